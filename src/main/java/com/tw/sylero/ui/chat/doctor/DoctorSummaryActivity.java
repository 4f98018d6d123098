/*
 * Older profile page for a doctor. It reads a user number from the intent, finishes at once if
 * that number is empty, and otherwise fetches DoctorInfo to fill the top view, the info widget and
 * a certification row. Tapping the certification row fetches a checked article address once,
 * caches it, and opens a web page with its URL and cookie. Tapping the account area of the top
 * view opens DoctorInfoActivity for the doctor's IM access value.
 */
package com.tw.sylero.ui.chat.doctor;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.VerifyState;
import com.brabelor.library.model.learning.CheckArticleUrl;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.widgets.DoctorInfoView;
import com.brabelor.library.widgets.UserTopView;

/**
 * function:医友基本信息页
 */
@Deprecated
public class DoctorSummaryActivity extends BaseActivity {

    @BindView(R.id.layout_top)
    UserTopView layout_top;
    @BindView(R.id.layout_doctor_view)
    DoctorInfoView layout_doctor_view;
    @BindView(R.id.layout_doctor_aptitude)
    NormalTextImageRightView layout_doctor_aptitude;
    @BindView(R.id.layout_img_back)
    ImageView layout_img_back;
    /**
     * Read from the intent in initDoctor; this is the key sent to the doctor info request.
     */
    private String mUserNumber;
    /**
     * Null until the first successful address check; once set, later taps on the certification row
     * reuse it without another request.
     */
    private CheckArticleUrl mCheckArticleUrl;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_doctor_summary;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        AppHelper.setUserTopViewHeight(layout_top);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_img_back.setOnClickListener(view -> {
            backActivity();
        });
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

    /**
     * Builds the launch extras; the key must match the one initDoctor reads.
     */
    public static Bundle setBundle(String userNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", userNumber);
        return bundle;
    }

    //region ➤initData || 数据初始化

    private void initDoctor() {
        mUserNumber = BundleHelper.getBundleString(getIntent(), "Key_Params");
        // A null or empty number closes the page without sending any request.
        if (TextUtils.isEmpty(mUserNumber)) {
            finishActivity();
            return;
        }
        ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(mUserNumber,
                new ProgressSubscriber<DoctorInfo>(doctorInfo -> {
                    if (doctorInfo == null) {
                        return;
                    }
                    mDoctorInfo = doctorInfo;
                    setDoctorViews(doctorInfo);
                }, this));
    }

    private void setDoctorViews(DoctorInfo doctorInfo) {
        layout_top.initDoctorInfo(doctorInfo);
        layout_doctor_view.setDoctorInfoView(doctorInfo);
        // The certification row becomes clickable only here, after mDoctorInfo is set, because
        // showDoctorAptitude reads mDoctorInfo.getAuthUrl().
        layout_doctor_aptitude.setOnClickListener(mDoubleClickListener);
        // Only a state equal to the Verify_Pass value shows str_certified; every other state shows
        // str_certified_no.
        if (doctorInfo.getState().equals(VerifyState.Verify_Pass.getVerifyValue())) {
            layout_doctor_aptitude.setRightValue(getString(R.string.str_certified));
        } else {
            layout_doctor_aptitude.setRightValue(getString(R.string.str_certified_no));
        }
        // ActivityHelper.finishAfterActivity is called for DoctorInfoActivity first, and then a
        // new DoctorInfoActivity opens with this doctor's IM access value.
        layout_top.setAccountViewClick(view -> {
            ActivityHelper.getInstance().finishAfterActivity(DoctorInfoActivity.class);
            DoctorInfoActivity.showActivity(DoctorSummaryActivity.this, doctorInfo.getIMAccess());
        });
    }

    //endregion ➤initData

    //region ➤↕Override || 继承的抽象函数等

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // The certification row is the only view this handler acts on.
        if (v.getId() == R.id.layout_doctor_aptitude) {
            showDoctorAptitude();
        }
    }

    private void showDoctorAptitude() {
        //已经获取到地址
        if (mCheckArticleUrl != null) {
            WebViewActivity.showActivity(this, new WebViewParams(mCheckArticleUrl.getUrl(), "医师资质", null, mCheckArticleUrl.getCookie()));
            return;
        }
        // The doctor's auth URL is checked first. A null result returns without caching, so the
        // next tap sends the request again.
        ServiceFactory.getInstance().getRxFoundHttp().checkArticleUrl(mDoctorInfo.getAuthUrl(), new
                ProgressSubscriber<CheckArticleUrl>(checkArticleUrl -> {
            if (checkArticleUrl == null) {
                return;
            }
            mCheckArticleUrl = checkArticleUrl;
            WebViewActivity.showActivity(DoctorSummaryActivity.this, new WebViewParams(mCheckArticleUrl.getUrl(), "医师资质", null, mCheckArticleUrl.getCookie()));
        }, this));
    }

    //endregion ➤↕Override
}
