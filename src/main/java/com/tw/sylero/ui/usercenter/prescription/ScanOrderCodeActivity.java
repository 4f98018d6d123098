/*
 * Scans a pharmacy order code and checks it with the server before opening the order detail. The
 * scan flow is the same as the barcode screen: camera callbacks and picked images both feed
 * scanCodeResult. A non-empty code is sent in a checkOrder request. On success, the screen builds
 * a CommitPrescriptionReq from the code and mPatientID and opens the detail page. This activity
 * stays open and re-arms the camera after every answer, so the user can scan again after
 * returning.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.image.ImageUtils;
import com.ag.common.other.AGActivity;
import com.ag.common.screen.ScreenUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.ag.zxing.activity.CaptureFragment;
import com.ag.zxing.activity.CodeUtils;
import com.ag.zxing.activity.ZXingLibrary;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.prescription.CheckOrderReq;
import com.brabelor.library.model.prescription.CommitPrescriptionReq;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.YssPermissionHelper;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * @Description:描述：扫描处方医嘱
 */
public class ScanOrderCodeActivity extends BaseActivity {

	@BindView(R.id.fl_my_container)
	FrameLayout mFlMyContainer;
	@BindView(R.id.layout_tv_tooltip)
	TextView mLayoutTvTooltip;

	CaptureFragment captureFragment;
	@BindView(R.id.layout_tv_input_ordercode)
	RoundTextView mLayoutTvInputOrdercode;
	/**
	 * Read in initPageView from "Key_Params", which is the same key showActivity writes its long
	 * argument to. It falls back to 0 when the key is absent.
	 */
	private long mPatientID;

	/**
	 * Opens this screen only after the permission dialog's callback, with request code 1.
	 */
	public static void showActivity(Activity activity, long PharmacyID) {
		YssPermissionHelper.showScanMarketDialog(activity, view -> {
			Bundle bundle = new Bundle();
			bundle.putLong("Key_Params", PharmacyID);
			AGActivity.showActivityForResult(activity, ScanOrderCodeActivity.class, 1, "Key_Bundle", bundle);
		});
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_scan_order_code;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		mPatientID = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		// The manual-entry button does not open an input screen here. It only calls backActivity.
		mLayoutTvInputOrdercode.setOnClickListener(view -> {
			backActivity();
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		super.process(savedInstanceState);

		//这里演示如何定制界面展示
		ZXingLibrary.initDisplayOpinion(this);

		initCustomView();

		captureFragment = new CaptureFragment();
		// 为二维码扫描界面设置定制化界面
		CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera2);
		captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
			@Override
			public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
				scanCodeResult(result);
			}

			@Override
			public void onAnalyzeFailed() {
			}
		});
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
	}

	private void initCustomView() {
		//设置tip样式
		mLayoutTvTooltip.setText(Html.fromHtml(getString(R.string.str_scan_order_code_tip)));
		// The offset is a dp part plus a screen-scaled part. For example, at density 2.0 the 420
		// dp give about 840 px, and AutoUtils' scaled 49 is added.
		int distance = ScreenUtils.dip2px(mContext, 420) + AutoUtils.getPercentWidthSize(49);
		AppHelper.setViewMargin(mLayoutTvTooltip, 0, 0, distance, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Acts only on request code 1 and ignores the result code. A decode failure and a thrown
		// exception both show the same toast.
		if (requestCode == 1) {
			if (data == null)
				return;
			Uri uri = data.getData();
			try {
				CodeUtils.analyzeBitmap(ImageUtils.getPath(this, uri), new CodeUtils.AnalyzeCallback() {
					@Override
					public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
						scanCodeResult(result);
					}

					@Override
					public void onAnalyzeFailed() {
						toast("解析二维码失败");
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				toast("解析二维码失败");
			}
		}

	}

	/**
	 * An empty code never reaches the server; it only re-arms the scanner. Every server answer,
	 * whether success, null body or error message, also re-arms the camera. The screen therefore
	 * never finishes on its own.
	 */
	protected void scanCodeResult(String data){
		if (TextUtils.isEmpty(data)) {
			toast("请重新扫一扫");
			captureFragment.onPause();
			captureFragment.onResume();
		} else {
			CheckOrderReq req = new CheckOrderReq();
			req.setDrugStoreOrderID(data);
			ServiceFactory.getInstance().getPrescriptionHttp().checkOrder(req, new ProgressSubscriber<>(healthy -> {
				captureFragment.onPause();
				captureFragment.onResume();
				if (healthy == null){
					toast("解析二维码失败");
				}else {
					// Order type 1 is sent together with the scanned order id and the patient id,
					// and this request is passed to the detail page along with the check result.
					CommitPrescriptionReq req1 = new CommitPrescriptionReq();
					req1.setDrugStorePatientID(mPatientID);
					req1.setOrderType(1);
					req1.setDrugStoreOrderID(data);
					PrescriptionOrderDetailNewActivity.showActivity(mContext, healthy, req1);
				}
			}, msg -> {
				toast(msg);
				captureFragment.onPause();
				captureFragment.onResume();
			}, mContext, mDialog));
		}
	}

}
