/*
 * Shows the profile of a patient who is not yet a friend, with a button to add them. The user
 * number, source type and recommend extension are read from the intent extras, and the page closes
 * if the number is empty. Otherwise the base user info fills the header, age and area rows. The
 * add button passes the three values with FriendType.Suffer on to AuthenticationActivity.
 */
package com.tw.sylero.ui.chat.suffer;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.friend.AuthenticationActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.widgets.UserTopView;

/**
 * 描述：非好友患者信息
 */
public class SufferSimpleActivity extends BaseActivity {
    @BindView(R.id.layout_top)
    UserTopView layout_top;
    @BindView(R.id.layout_age)
    NormalTextImageRightView layout_age;
    @BindView(R.id.layout_area)
    NormalTextImageRightView layout_area;
    @BindView(R.id.layout_img_back)
    ImageView layout_img_back;
    @BindView(R.id.layout_add_suffer)
    NoShadowButton mLayoutAddSuffer;

    /**
     * Starts as an empty string and is replaced by the "Key_Params" extra in initSuffer.
     */
    private String mUserNumber = "";
    /**
     * The source type and recommend extension are only passed through to AuthenticationActivity;
     * either may be null.
     */
    private String mSourceType;
    private String mRecommendExt;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_suffer_simple;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        AppHelper.setUserTopViewHeight(layout_top);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_img_back.setOnClickListener(view -> backActivity());
        mLayoutAddSuffer.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initSuffer();
    }

    /**
     * Sets only "Key_Params", so "Key_1" and "Key_2" are read back as absent.
     */
    public static Bundle setBundle(String userNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", userNumber);
        return bundle;
    }

    /**
     * The keys here must match the ones initSuffer reads: "Key_Params", "Key_1" and "Key_2".
     */
    private static Bundle setBundle(String userNumber, String sourceType, String recommendExt) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", userNumber);
        bundle.putString("Key_1", sourceType);
        bundle.putString("Key_2", recommendExt);
        return bundle;
    }

    private void initSuffer() {
        mUserNumber = BundleHelper.getBundleString(getIntent(), "Key_Params");
        mSourceType = BundleHelper.getBundleString(getIntent(), "Key_1");
        mRecommendExt = BundleHelper.getBundleString(getIntent(), "Key_2");
        // An empty user number means nothing can be shown, so the page closes before any request
        // is made.
        if (TextUtils.isEmpty(mUserNumber)) {//缺少参数
            finishActivity();
            return;
        }
        ServiceFactory.getInstance().getRxUserHttp().getUserBaseInfo(mUserNumber, new
                ProgressSubscriber<UserBaseInfo>(info -> {
            // A null info leaves the rows unfilled, and no error is shown.
            if (info == null) {
                return;
            }
            setUserViews(info);
        }, this, mDialog));
    }

    private void setUserViews(UserBaseInfo info) {
        layout_top.initUserBaseInfo(info);
        layout_age.setRightValue(String.valueOf(info.getAge()));
        layout_area.setRightValue(StringUtils.SafeString(info.getAreasName()));
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        if (view.getId() == R.id.layout_add_suffer) {
            clickSuffer();
        }
    }

    void clickSuffer() {
        // Sends the raw extras along unchanged, including a null recommend extension.
        launchActivity(AuthenticationActivity.class, AuthenticationActivity.setBundle(mUserNumber,
                FriendType.Suffer, mSourceType, mRecommendExt));
    }

    public static void showActivity(Activity activity, long userNumber, String sourceType) {
        // Passes a null recommend extension for callers that have none.
        showActivity(activity, userNumber, sourceType, null);
    }

    public static void showActivity(Activity activity, long userNumber, String sourceType,
                                    String recommendExt) {
        // The long user number becomes text; for example 42 becomes "42". The bundle goes under
        // "Key_Bundle" with request code 1.
        AGActivity.showActivityForResult(activity, SufferSimpleActivity.class, 1,
                "Key_Bundle", setBundle(String.valueOf(userNumber), sourceType, recommendExt));
    }

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }
}
