/*
 * Shows a doctor's profile page for a user number from the launch bundle: it fetches the doctor's
 * details, fills the top view and info view, and labels the aptitude row as certified or not. Only
 * after a non-null fetch result does the aptitude row become clickable; a tap loads a page URL
 * once, caches it and opens it in a web view. The add button either closes this page, when the
 * friend-application screen is already running, or opens authentication with the number, doctor
 * type, source type and recommendation extra.
 */
package com.tw.sylero.ui.chat.doctor;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.friend.ApplyFriendActivity;
import com.tw.sylero.ui.chat.friend.AuthenticationActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.VerifyState;
import com.brabelor.library.model.learning.CheckArticleUrl;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.widgets.DoctorInfoView;
import com.brabelor.library.widgets.UserTopView;

/**
 * @desc 医生详情
 */

@Deprecated
public class DoctorSimpleActivity extends BaseActivity {


    @BindView(R.id.layout_top)
    UserTopView layout_top;
    @BindView(R.id.layout_doctor_view)
    DoctorInfoView layout_doctor_view;
    @BindView(R.id.layout_doctor_aptitude)
    NormalTextImageRightView layout_doctor_aptitude;
    @BindView(R.id.layout_img_back)
    ImageView layout_img_back;
    @BindView(R.id.layout_add_doctor)
    RelativeLayout mLayoutAddDoctor;


    /**
     * @param userNumber 医生的用户编号
     */
    public static Bundle setBundle(String userNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", userNumber);
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_doctor_simple;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        AppHelper.setUserTopViewHeight(layout_top);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_img_back.setOnClickListener(v -> backActivity());
        // Clicks on this view are handled by id in the setOnDoubleClickListener override below.
        mLayoutAddDoctor.setOnClickListener(mDoubleClickListener);
    }

    /**
     * Filled from the launch intent in initDoctor; mUserNumber must be non-empty or the page
     * closes, while the other two may be null and are passed on unchanged to authentication.
     */
    private String mUserNumber, mSourceType, mRecommendExt;
    /**
     * Cached aptitude page result; null until the first successful check.
     */
    private CheckArticleUrl mCheckArticleUrl;

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initDoctor();
    }

    private void initDoctor() {
        mUserNumber = BundleHelper.getBundleString(getIntent(), "Key_Params");
        mSourceType = BundleHelper.getBundleString(getIntent(), "Key_1");
        mRecommendExt = BundleHelper.getBundleString(getIntent(), "Key_2");
        // An empty or missing number finishes the page before any request is made.
        if (TextUtils.isEmpty(mUserNumber)){
            finishActivity();
            return;
        }
        ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(mUserNumber,
                new ProgressSubscriber<>(mDoctorInfo -> {
                    // A null response leaves the views unfilled and the aptitude row without a
                    // click listener.
                    if (mDoctorInfo == null){
                        return;
                    }
                    // The lambda parameter shadows the field, so the qualifier is needed to keep
                    // the result for showDoctorAptitude.
                    this.mDoctorInfo = mDoctorInfo;
                    setDoctorViews(mDoctorInfo);
                }, this));
    }

    private void setDoctorViews(DoctorInfo mDoctorInfo) {
        layout_top.initDoctorInfo(mDoctorInfo);
        layout_doctor_view.setDoctorInfoView(mDoctorInfo);
        // Attached only here, after details arrive, so showDoctorAptitude can read the auth URL
        // from a loaded doctor.
        layout_doctor_aptitude.setOnClickListener(v -> {
            showDoctorAptitude();
        });
        // A state equal to the Verify_Pass value shows the certified label; any other state shows
        // the not-certified label.
        if (mDoctorInfo.getState().equals(VerifyState.Verify_Pass.getVerifyValue())){
            layout_doctor_aptitude.setRightValue(getString(R.string.str_certified));
        }else {
            layout_doctor_aptitude.setRightValue(getString(R.string.str_certified_no));
        }
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        switch (view.getId()) {
            case R.id.layout_add_doctor://添加好友
                addDoctor();
                break;
        }
    }


    /**
     * 添加好友
     */
    void addDoctor() {
        if (ActivityHelper.getInstance().getExistRunningActivity(ApplyFriendActivity.class)) {
            //已在申请页面了，所以关闭此页面即可
            finishActivity();
            return;
        }
        // Passes the stored number and the intent extras together with the doctor friend type.
        launchActivity(AuthenticationActivity.class, AuthenticationActivity.setBundle(mUserNumber,
                FriendType.Doctor, mSourceType, mRecommendExt));
    }

    public static void showActivity(Activity mActivity, long userNumber, String sourceType) {
        // This form leaves the recommendation extra null.
        showActivity(mActivity, userNumber, sourceType, null);
    }

    public static void showActivity(Activity mActivity, long userNumber, String sourceType, String recommendExt) {
        // The long number becomes a decimal string, for example 1024 becomes "1024", and the page
        // starts for a result with request code 1 under "Key_Bundle".
        AGActivity.showActivityForResult(mActivity, DoctorSimpleActivity.class, 1, "Key_Bundle",
                setBundle(String.valueOf(userNumber), sourceType, recommendExt));
    }

    private static Bundle setBundle(String userNumber, String sourceType, String recommendExt) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", userNumber);
        bundle.putString("Key_1", sourceType);
        bundle.putString("Key_2", recommendExt);
        return bundle;
    }

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }

    private void showDoctorAptitude() {
        // Reuses the cached URL and cookie, so only the first successful tap sends a request.
        if(mCheckArticleUrl!=null){
            WebViewActivity.showActivity(this, new WebViewParams(mCheckArticleUrl.getUrl(), "\u533b\u751f\u8d44\u8d28", null,
                    mCheckArticleUrl.getCookie()));
            return;
        }
        ServiceFactory.getInstance().getRxFoundHttp().checkArticleUrl(mDoctorInfo.getAuthUrl(),
                new ProgressSubscriber<>(mCheckArticleUrl -> {
                    // A null result leaves the cache empty, so the next tap requests again.
                    if (mCheckArticleUrl == null){
                        return;
                    }
                    this.mCheckArticleUrl = mCheckArticleUrl;
                    WebViewActivity.showActivity(this, new WebViewParams(this.mCheckArticleUrl.getUrl(), "\u533b\u751f\u8d44\u8d28", null,
                            this.mCheckArticleUrl.getCookie()));
                }, this));
    }
}
