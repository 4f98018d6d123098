/*
 * Shows one doctor from an order's doctor list and returns that entry to the caller when the user
 * confirms. showActivity packs the list entry and a button label. initPageView reads them back
 * and, for the video consultation label, enables the button only when the entry's online flag is
 * 1. process loads the full doctor profile from the server, which fills the header, the
 * certification value and the profile view and is kept for the qualification page. Confirming puts
 * the entry back into the result intent under Key_Object with result code 118 and finishes.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.VerifyState;
import com.brabelor.library.model.learning.CheckArticleUrl;
import com.brabelor.library.model.prescription.OrderDoctorListRes;
import com.brabelor.library.rxjava.model.OrderDoctorInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.widgets.DoctorInfoView;
import com.brabelor.library.widgets.UserTopView;

public class VisitDoctorInfoActivity extends BaseActivity {
    @BindView(R.id.layout_img_back)
    ImageView layout_img_back;
    @BindView(R.id.layout_top)
    UserTopView mLayoutTop;
    @BindView(R.id.layout_doctor_aptitude)
    NormalTextImageRightView mLayoutDoctorAptitude;
    @BindView(R.id.layout_doctor_view)
    DoctorInfoView mLayoutDoctorView;
    @BindView(R.id.layout_btn_add)
    NoShadowButton mLayoutBtnAdd;

    /**
     * The list entry from the launch bundle; read in initPageView before process uses it, and sent
     * back unchanged on confirm.
     */
    private OrderDoctorListRes mOrderDoctorListRes;
    /**
     * Null until the profile request succeeds; showDoctorAptitude does nothing while it is null.
     */
    private DoctorInfo mDoctorInfo;
    /**
     * Cached result of the qualification URL check, so later taps open the page without another
     * request.
     */
    private CheckArticleUrl mCheckArticleUrl;

    public static void showActivity(Activity activity,int requestCode, OrderDoctorListRes orderDoctorListRes,String operate){
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object",orderDoctorListRes);
        bundle.putString("Key_1",operate);
        AGActivity.showActivityForResult(activity, VisitDoctorInfoActivity.class,
                requestCode,"Key_Bundle",bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_visit_doctor_info;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        AppHelper.setUserTopViewHeight(mLayoutTop);
        mOrderDoctorListRes = (OrderDoctorListRes) BundleHelper.getBundleParcelable(getIntent(),"Key_Object",getClass());
        String operate = BundleHelper.getBundleString(getIntent(), "Key_1");
        // The caller's label becomes the button text. Only the exact string compared below changes
        // the button's enabled state and background; any other label leaves the button as laid
        // out.
        mLayoutBtnAdd.setText(operate);
        if (operate.equals("视频问诊")){
            mLayoutBtnAdd.setEnabled(mOrderDoctorListRes.getOnline() == 1);
            if (mOrderDoctorListRes.getOnline() == 1){
                mLayoutBtnAdd.setBackgroundResource(R.drawable.button_blue_style);
            } else {
                mLayoutBtnAdd.setBackgroundResource(R.drawable.button_gray);
            }
        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_img_back.setOnClickListener(v -> backActivity());
        mLayoutDoctorAptitude.setOnClickListener(mDoubleClickListener);
        mLayoutBtnAdd.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initDoctor();
    }

    /**
     * 网络请求：初始化医生信息
     */
    private void initDoctor(){
        // The doctor's user number is sent as a string to fetch the full profile.
        OrderDoctorInfo doctorInfo = mOrderDoctorListRes.getDoctor();
        ServiceFactory.getInstance().getRxDoctorHttp().
                getDoctorInfo(String.valueOf(doctorInfo.getUserNumber()),
                        new ProgressSubscriber<>(mDoctorInfo->{
                            // On a null reply the header, certification value and profile view
                            // stay unfilled and mDoctorInfo stays null.
                            if (mDoctorInfo == null){
                                return;
                            }
                            this.mDoctorInfo = mDoctorInfo;
                            mLayoutTop.initOrderDoctorInfo(mOrderDoctorListRes);
                            // Only the pass state from VerifyState shows as certified; any other
                            // state shows as not certified.
                            if (mDoctorInfo.getState().equals(VerifyState.Verify_Pass.getVerifyValue())){
                                mLayoutDoctorAptitude.setRightValue(getString(R.string.str_certified));
                            } else {
                                mLayoutDoctorAptitude.setRightValue(getString(R.string.str_certified_no));
                            }
                            mLayoutDoctorView.setOrderDoctorView(mDoctorInfo);
                        },mContext,mDialog));
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        int viewId = view.getId();

        if (viewId == R.id.layout_btn_add) {//去选择
            commit();
        } else if (viewId == R.id.layout_doctor_aptitude) {//医生资质
            showDoctorAptitude();
        }
    }

    private void commit(){
        Intent mIntent = new Intent();
        mIntent.putExtra("Key_Object", mOrderDoctorListRes);
        setResult(118,mIntent);
        finishActivity();
    }

    /**
     * 网络请求：医生资质（跳转到H5页面）
     */
    private void showDoctorAptitude(){
        // Reuses the checked URL and cookie from a previous tap.
        if (mCheckArticleUrl != null){
            WebViewActivity.showActivity(VisitDoctorInfoActivity.this,new WebViewParams(mCheckArticleUrl.getUrl(),"医生资质",null,mCheckArticleUrl.getCookie()));
            return;
        }
        // 医生信息尚未加载成功
        if (mDoctorInfo == null) return;

        // Checks the doctor's auth URL, caches the reply and opens it in the web view with its
        // cookie. A null reply opens nothing and leaves the cache empty, so the next tap retries.
        ServiceFactory.getInstance().getRxFoundHttp().checkArticleUrl(mDoctorInfo.getAuthUrl(),new ProgressSubscriber<>(mCheckArticleUrl -> {
            if (mCheckArticleUrl == null) return;
            this.mCheckArticleUrl = mCheckArticleUrl;
            WebViewActivity.showActivity(VisitDoctorInfoActivity.this, new WebViewParams(VisitDoctorInfoActivity.this.mCheckArticleUrl.getUrl(),"医生资质",null, this.mCheckArticleUrl.getCookie()));
        },this));
    }

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }
}
