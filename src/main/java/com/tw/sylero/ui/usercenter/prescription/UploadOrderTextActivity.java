/*
 * Lets the user type a pharmacy order number for a patient and checks it with the server before
 * moving on. showActivity passes the patient id in a bundle, initPageView reads it back with 0 as
 * the default, and the shared double-click listener routes taps on the next button and the
 * scan-code link. A confirmed order is packed with the patient id and order number into a
 * CommitPrescriptionReq and handed to the order detail screen together with the server's reply.
 * The scan-code link hands the same patient id to the scanning screen instead.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.customview.NoShadowButton;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.prescription.CheckOrderReq;
import com.brabelor.library.model.prescription.CommitPrescriptionReq;
import com.brabelor.library.ui.common.BaseActivity;

/**
 * @desc 输入订单编号
 */
public class UploadOrderTextActivity extends BaseActivity {
    @BindView(R.id.layout_et_content)
    EditText mLayoutEtContent;
    @BindView(R.id.layout_btn_next)
    NoShadowButton mLayoutBtnNext;
    @BindView(R.id.layout_tv_scancode)
    TextView mLayoutTvScancode;

    /**
     * Patient id from the launch bundle; 0 when the caller supplied none.
     */
    private long mPatientID;

    public static void showActivity(Activity activity, long patientID){
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params",patientID);
        // Started for a result with request code 1; the bundle travels under the Key_Bundle extra.
        AGActivity.showActivityForResult(activity, UploadOrderTextActivity.class,
                1,"Key_Bundle",bundle);
    }

    
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_upload_order_text;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mPatientID = BundleHelper.getBundleLong(getIntent(),"Key_Params",0);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutBtnNext.setOnClickListener(mDoubleClickListener);
        mLayoutTvScancode.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        int viewId = view.getId();
        if (viewId == R.id.layout_btn_next) {//选择订单
            // Trimmed so input of only spaces counts as empty and stops here with a prompt.
            String drupStoreOrderID = mLayoutEtContent.getText().toString().trim();
            if (TextUtils.isEmpty(drupStoreOrderID)){
                toast(getString(R.string.str_input_scan_order_code));
                return;
            }
            CheckOrderReq req = new CheckOrderReq();
            req.setDrugStoreOrderID(drupStoreOrderID);
            ServiceFactory.getInstance().getPrescriptionHttp().checkOrder(req,
                    new ProgressSubscriber<>(healthy -> {
                        // A null reply is treated as a wrong order number: a toast is shown and
                        // the user stays on this screen.
                        if (healthy == null){
                            toast("订单编号有误");
                            return;
                        }
                        CommitPrescriptionReq mRequest = new CommitPrescriptionReq();
                        mRequest.setDrugStorePatientID(mPatientID);
                        // Order type 1 here; the album upload path in UploadPrescriptionActivity
                        // uses 2.
                        mRequest.setOrderType(1);
                        mRequest.setDrugStoreOrderID(drupStoreOrderID);
                        PrescriptionOrderDetailNewActivity.showActivity(mContext,
                                healthy,mRequest);
                    },mContext,mDialog));

        } else if (viewId == R.id.layout_tv_scancode) {
            ScanOrderCodeActivity.showActivity(mContext,mPatientID);

        }
    }
}
