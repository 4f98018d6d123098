/*
 * Loads one doctor's details by user number and shows the verification data and credential photos.
 * process calls initDoctor, which reads the number from the intent and requests the doctor from
 * the server. On a non-null result it stores the doctor and calls updateUserView. A doctor whose
 * state is not the verified value gets the empty-data view instead of the details.
 */
package com.tw.sylero.ui.chat.doctor;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.StringUtils;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.VerifyState;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.PhotoGridView;

/**
 * 医生资质证书
 */
@Deprecated
public class DoctorAptitudeActivity extends BaseActivity {

    //------------------------------Other

    public static Bundle setBundle(long userNumber) {
        // The number is stored under "Key_Params", the same key initDoctor reads it back from.
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", userNumber);
        return bundle;
    }

    /**
     * User number read from the intent; it stays 0 until initDoctor runs.
     */
    private long mUserNumber;

    //-----------------------------------Views

    @BindView(R.id.layout_certified)
    RelativeLayout layout_certified;
    @BindView(R.id.layout_truename)
    NormalTextImageRightView layout_truename;
    @BindView(R.id.layout_institute)
    NormalTextImageRightView layout_institute;
    @BindView(R.id.layout_department)
    NormalTextImageRightView layout_department;
    @BindView(R.id.layout_professor)
    NormalTextImageRightView layout_professor;
    @BindView(R.id.layout_gridview)
    PhotoGridView layout_gridview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layout_null_data_view;
    @BindView(R.id.layout_scrollView)
    ScrollView layout_scrollView;

    //-------------------------Init

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_doctor_aptitude;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_doctor_aptitude));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initDoctor();
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    //-------------------------------------Custom Methods

    /**
     * 初始化信息
     */
    private void initDoctor(){
        // A missing value defaults to 0, so a missing, zero or negative number closes the screen
        // before any request is made.
        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_Params",0);
        if(mUserNumber <= 0){
            finishActivity();
            return;
        }
        // The request runs asynchronously with a progress subscriber tied to this activity; views
        // change only in the success callback.
        ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(String.valueOf(mUserNumber),new ProgressSubscriber<DoctorInfo>(mDoctorInfo -> {
            // A null doctor leaves the screen as laid out, with neither the details nor the
            // empty-data view shown by this code.
            if(mDoctorInfo == null){
                return;
            }
            this.mDoctorInfo = mDoctorInfo;
            updateUserView();
        },this));
    }

    private void updateUserView(){
        // This match against the verified value ignores case. Any other state hides the scroll
        // view, shows the empty-data view and fills nothing else.
        if(!mDoctorInfo.getState().equalsIgnoreCase(VerifyState.Verify_Pass.getVerifyValue())){
            layout_scrollView.setVisibility(View.GONE);
            layout_null_data_view.showNullDataView();
            return;
        }
        layout_null_data_view.hideNullDataView();
        // The badge is hidden first and shown again only on an exact, case-sensitive match. A
        // state that passed the check above only by ignoring case, e.g. a lower-cased form of the
        // verified value, leaves the badge hidden.
        layout_certified.setVisibility(View.GONE);
        if(mDoctorInfo.getState().equals(VerifyState.Verify_Pass.getVerifyValue())){
            layout_certified.setVisibility(View.VISIBLE);
        }
        layout_truename.setRightValue(StringUtils.SafeString(mDoctorInfo.getTrueName()));
        layout_institute.setRightValue(StringUtils.SafeString(mDoctorInfo.getLicensedPlace()));
        layout_department.setRightValue(StringUtils.SafeString(mDoctorInfo.getLicensedScope()));
        layout_professor.setRightValue(StringUtils.SafeString(mDoctorInfo.getProfessionalTitles()));
        layout_gridview.setPhotoGridView(3,12,60,99,false);
        // Photos are added only when the credential list is non-null and has at least one entry;
        // otherwise the grid is configured but stays empty.
        if(mDoctorInfo.getCredentials() != null && mDoctorInfo.getCredentials().size() > 0){
            layout_gridview.addPhotos(mDoctorInfo.getCredentials());
        }
    }
}
