/*
 * Scans a drug barcode, either live through the camera or from a picked image, and returns the
 * decoded text to the caller. process sets up the ZXing display, styles the tooltip, and puts a
 * CaptureFragment into the container. Both the live callback and the image path in
 * onActivityResult feed scanCodeResult. If the text is empty, scanCodeResult re-arms the camera.
 * Otherwise it ends with result code 99 and the text under "Key_Object".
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

import com.ag.common.image.ImageUtils;
import com.ag.common.other.AGActivity;
import com.ag.common.screen.ScreenUtils;
import com.ag.zxing.activity.CaptureFragment;
import com.ag.zxing.activity.CodeUtils;
import com.ag.zxing.activity.ZXingLibrary;
import com.tw.sylero.R;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.YssPermissionHelper;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * @Description:描述：扫描
 */
public class ScanBarCodeActivity extends BaseActivity {

	@BindView(R.id.fl_my_container)
	FrameLayout mFlMyContainer;
	@BindView(R.id.layout_tv_tooltip)
	TextView mLayoutTvTooltip;

	CaptureFragment captureFragment;

	/**
	 * Opens this screen only through the callback of the permission dialog, with request code 1.
	 * The given id is stored under "Key_Params" inside the "Key_Bundle" bundle.
	 */
	public static void showActivity(Activity activity, long PharmacyID) {
		YssPermissionHelper.showScanMarketDialog(activity, view -> {
			Bundle bundle = new Bundle();
			bundle.putLong("Key_Params", PharmacyID);
			AGActivity.showActivityForResult(activity, ScanBarCodeActivity.class, 1, "Key_Bundle", bundle);
		});
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_scan_bar_code;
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
		// A failed live frame does nothing, so the camera simply keeps scanning.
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
		mLayoutTvTooltip.setText(Html.fromHtml("请扫描药品条形码<br/><small>(仅支持已经录入系统药品)</small>"));
		// The pixel offset is a dp part plus a screen-scaled part. For example, at density 2.0 the
		// 420 dp give about 840 px, and the 49 scaled by AutoUtils is added on top.
		int distance = ScreenUtils.dip2px(mContext, 420) + AutoUtils.getPercentWidthSize(49);
		AppHelper.setViewMargin(mLayoutTvTooltip, 0, 0, distance, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only request code 1 and ignores the result code. It decodes the picked image's
		// file path, and a decode error or a thrown exception both end in the same failure toast.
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
	 * With empty or null text, the fragment's onPause and onResume are called back to back so
	 * scanning starts again. With real text, the camera is paused once before the result is set
	 * and the screen closes.
	 */
	protected void scanCodeResult(String data){
		if (TextUtils.isEmpty(data)) {
			toast("请重新扫一扫");
			captureFragment.onPause();
			captureFragment.onResume();
		} else {
			captureFragment.onPause();

			Intent intent = new Intent();
			intent.putExtra("Key_Object", data);
			setResult(99, intent);
			finishActivity();
		}
	}
}
