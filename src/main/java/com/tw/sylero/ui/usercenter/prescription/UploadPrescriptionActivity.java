/*
 * Lets a patient supply a prescription either by entering an online order number or by picking
 * images from the album. The album path runs as a chain: a tap launches AlbumActivity, and
 * onActivityResult takes the returned paths. uploadImage then sends them to the server, and
 * commitVisit wraps the returned image addresses with the patient id into a CommitPrescriptionReq
 * for choosing a doctor. The patient id comes from the launch bundle read in initPageView and
 * defaults to 0.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.prescription.CommitPrescriptionReq;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 上传处方
 */
public class UploadPrescriptionActivity extends BaseActivity {
    @BindView(R.id.layout_tv_tooltip)
    TextView mLayoutTvTooltip;
    @BindView(R.id.layout_img_online_order)
    ImageView mLayoutImgOnlineOrder;
    @BindView(R.id.layout_img_camera)
    ImageView mLayoutImgCamera;
    @BindView(R.id.layout_img_album)
    ImageView mLayoutImgAlbum;

    /**
     * Patient id from the launch bundle, 0 if absent; forwarded both to the order-number screen
     * and to the commit request.
     */
    private long mPatientID;

    public static void showActivity(Activity activity,long patientID){
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params",patientID);
        AGActivity.showActivityForResult(activity, UploadPrescriptionActivity.class,
                1,"Key_Bundle",bundle);
    }

    
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_upload_prescription;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mPatientID = BundleHelper.getBundleLong(getIntent(),"Key_Params",0);
        
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutImgOnlineOrder.setOnClickListener(mDoubleClickListener);
        mLayoutImgCamera.setOnClickListener(mDoubleClickListener);
        mLayoutImgAlbum.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        int viewId = view.getId();
        if (viewId == R.id.layout_img_online_order) {//网上订单
            UploadOrderTextActivity.showActivity(mContext,mPatientID);

        } else if (viewId == R.id.layout_img_camera) {//拍照：无操作
        } else if (viewId == R.id.layout_img_album) {//相册
            // The album bundle is built from the choose-images title string, the number 5 and a
            // finish label; the album's selection comes back through onActivityResult.
            launchActivity(AlbumActivity.class, AppHelper.getAlbumBundle(getString(R.string.str_choice_images),5,"完成"));

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 116 with non-null data is handled here; other result codes are left to
        // the base class call above.
        if (resultCode == 116 && data != null) {//相册
            ArrayList<String> mValue = data.getStringArrayListExtra("Album_Key");
            // An empty or missing path list starts no upload.
            if (mValue != null && mValue.size() > 0){
                uploadImage(mValue);
            }
        }
    }

    /************************************************************************************************
     **************************************** 相关接口 **********************************************
     ***********************************************************************************************/


    private void uploadImage(List<String> mList){
        // Uploads all local paths in one request. The subscriber receives mContext and mDialog
        // and, on success, passes the returned image list to commitVisit.
        ServiceFactory.getInstance().getRxCommonHttp()
                .uploadImageList(mList,new ProgressSubscriber<>(netImgList->{
                    commitVisit(netImgList);
                },mContext,mDialog));
    }

    /**
     * 用已上传的处方图片进入选择问诊医生
     * @param netImgList 上传后的图片地址
     */
    private void commitVisit(List<String> netImgList){
        // Built fresh for each upload, so no state from an earlier attempt carries over.
        CommitPrescriptionReq mRequest = new CommitPrescriptionReq();
        mRequest.setPrescriptionImgs(netImgList);//上传处方
        mRequest.setDrugStorePatientID(mPatientID);
        mRequest.setOrderType(2);//处方单
        ChoiceVisitDoctorActivity.showActivity(mContext,mRequest);
    }
}
