/*
 * Shows a doctor's profile page for a user number passed in through the launch bundle. The number
 * is read in process, the friend record is fetched locally or from the server, and only then is
 * the doctor info requested; the friend's display name and the doctor info together fill the
 * views. A scroll listener switches the title bar between a white-on-transparent style and a
 * dark-on-white style as the page scrolls past a fixed height. The right title button opens a
 * one-item popup that starts a complaint report for the loaded friend.
 */
package com.tw.sylero.ui.chat.doctor;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.normalview.NormalStatusView;
import com.ag.controls.popupview.ActionItem;
import com.ag.controls.popupview.TitlePopup;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.learning.CheckArticleUrl;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.ui.usercenter.setting.ComplainReportActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.PopupHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.DoctorInfoNewView;
import com.brabelor.library.widgets.YssImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Locale;

/**
 * @describe 负责医生详情界面（新）
 */
public class DoctorSummaryNewActivity extends BaseActivity {
    @BindView(R2.id.layout_img_head)
    YssImageView mLayoutImgHead;
    @BindView(R2.id.layout_tv_name)
    TextView mLayoutTvName;
    @BindView(R2.id.layout_img_sex)
    ImageView mLayoutImgSex;
    @BindView(R2.id.layout_tv_account)
    TextView mLayoutTvAccount;
    @BindView(R2.id.layout_account)
    RelativeLayout mLayoutAccount;
    @BindView(R2.id.layout_user_info)
    RelativeLayout mLayoutUserInfo;
    @BindView(R2.id.layout_img_doctor_2)
    ImageView mLayoutImgDoctor2;
    @BindView(R2.id.layout_tv_doctor_2)
    TextView mLayoutTvDoctor2;
    @BindView(R2.id.layout_doctor_2)
    LinearLayout mLayoutDoctor2;
    @BindView(R2.id.layout_top_view)
    RelativeLayout mLayoutTopView;
    @BindView(R2.id.layout_doctor_view)
    DoctorInfoNewView mLayoutDoctorView;
    @BindView(R2.id.layout_scrollView)
    NestedScrollView mLayoutScrollView;
    @BindView(R2.id.layout_status_view)
    NormalStatusView mLayoutStatusView;

    /**
     * Raw "Key_Params" string; it is parsed to a long for the friend lookup but sent unparsed to
     * the doctor-info request.
     */
    private String mUserNumber;
    /**
     * Stays null until the friend lookup returns a record, so the click handlers that use it check
     * for null first.
     */
    private FriendMember mFriendMember;
    private CheckArticleUrl mCheckArticleUrl;
    /**
     * True while the title bar is in the dark-on-white style, so the listener restyles only when
     * the scroll crosses the threshold and not on every scroll event.
     */
    private boolean mScrollUpdate = false;
    /**
     * Built on first use and reused on later menu clicks.
     */
    TitlePopup mDoctorPopup2 = null;

    /**
     * Opens for result with request code 1; the parameter goes under "Key_Params" in a bundle
     * stored under "Key_Bundle", and initDoctor reads "Key_Params" back, so the keys must stay in
     * step.
     */
    public static void showActivity(Activity context, String param) {
        AGActivity.showActivityForResult(context, DoctorSummaryNewActivity.class, 1, "Key_Bundle", setBundle(param));
    }

    public static Bundle setBundle(String param) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", param);
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_doctor_summary_new;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        ViewAdapterHelper.disableAutoScrollToBottom(mLayoutScrollView);
        setScrollViewListener();
    }

    private void setScrollViewListener() {
        // Threshold scaled by AutoUtils from a base width value of 230; scrollY is compared
        // against it in the same units.
        int blueHeight = AutoUtils.getPercentWidthSize(230);
        mLayoutScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // Example: starting with the flag false, scrolling below the threshold changes
                    // nothing; reaching it applies the dark style and sets the flag; scrolling
                    // back under it restores the white style and clears the flag.
                    if (scrollY < blueHeight) {
                        if (mScrollUpdate) {
                            mNormalTitleView.setLeftImage(R.mipmap.navigationbar_back_w);
                            mNormalTitleView.setRightImage(R.mipmap.navigationbar_menu_w);
                            mNormalTitleView.setTitleColor(getResources().getColor(R.color.color_white));
                            mNormalTitleView.setTitleBackgroundColor(getResources().getColor(R.color.transparent));
                            mLayoutStatusView.setVisibility(View.VISIBLE);
                            // Flipping the flag here means this branch runs once per crossing
                            // rather than on every scroll event.
                            mScrollUpdate = !mScrollUpdate;
                        }
                    } else {
                        if (!mScrollUpdate) {
                            mNormalTitleView.setLeftImage(R.mipmap.navigationbar_back_b);
                            mNormalTitleView.setRightImage(R.mipmap.navigationbar_menu);
                            mNormalTitleView.setTitleColor(getResources().getColor(R.color.color_font_light_black));
                            mNormalTitleView.setTitleBackgroundColor(getResources().getColor(R.color.color_white));
                            mLayoutStatusView.setVisibility(View.GONE);
                            mScrollUpdate = !mScrollUpdate;
                        }
                    }
                });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Starts with the white menu icon to match the unscrolled style the scroll listener
        // assumes.
        mNormalTitleView.setRightImage(R.mipmap.navigationbar_menu_w, view -> showPopupDialog());
        // Head clicks go through the shared double-click listener, which calls
        // setOnDoubleClickListener below.
        mLayoutImgHead.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initDoctor();
    }

    private void initDoctor() {
        mUserNumber = BundleHelper.getBundleString(getIntent(), "Key_Params");
        // A missing or empty parameter closes the page before any request is made.
        if (TextUtils.isEmpty(mUserNumber)) {
            finishActivity();
            return;
        }
        // A value that does not parse becomes 0, and the lookup still runs with 0.
        long number = StringUtils.safeLong(mUserNumber, 0L);
        NewFriendHelper.getInstance().getFriendByLocalOrServer(number, (FriendMember friend) -> {
            // No friend record means no doctor request, so the page keeps its layout defaults.
            if (friend == null) {
                return;
            }
            initDoctor(friend);
        });
    }

    private void initDoctor(FriendMember friendMember) {
        mFriendMember = friendMember;
        // The friend is stored before the request so that setDoctorViews can read its display
        // name; a null DoctorInfo is ignored and the views stay unfilled.
        ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(mUserNumber, new ProgressSubscriber<DoctorInfo>(doctorInfo -> {
            if (doctorInfo == null) {
                return;
            }
            setDoctorViews(doctorInfo);
        }, this, mDialog));
    }

    private void setDoctorViews(DoctorInfo doctorInfo) {
        mDoctorInfo = doctorInfo;
        // Title and name come from the friend record, but the head image and the remaining fields
        // come from doctorInfo.
        mNormalTitleView.setTitleName(String.format("%s主页", AppHelper.getShowName(mFriendMember)));
        ImageHelper.setHeadImage(doctorInfo.getHeadPortrait(), mLayoutImgHead);
        mLayoutTvName.setText(AppHelper.getShowName(mFriendMember));
        // The %d conversion requires getUserNumber to return an integral type; any other type
        // throws at format time.
        mLayoutTvAccount.setText(String.format(Locale.CHINA, "%s：%d", getString(R.string.str_number_app), doctorInfo.getUserNumber()));
        String sex = doctorInfo.getSex();
        // An empty sex leaves the icon as the layout sets it; any value other than "男" gets the
        // woman icon.
        if (!TextUtils.isEmpty(sex)) {
            mLayoutImgSex.setVisibility(View.VISIBLE);
            mLayoutImgSex.setImageResource(sex.equals("男") ? R.mipmap.medical_record_sex_man : R.mipmap.medical_record_sex_woman);
        }
        if (!doctorInfo.isCertificationPassed()) {
            mLayoutImgDoctor2.setVisibility(View.GONE);
            mLayoutTvDoctor2.setText("未完成资质认证");
        } else {
            // Certified with an empty licensed place leaves the text as the layout sets it.
            if (!TextUtils.isEmpty(doctorInfo.getLicensedPlace())) {
                mLayoutTvDoctor2.setText(String.format("%s%s", doctorInfo.getLicensedPlace(), doctorInfo.getLicensedScope()));
            }
        }
        mLayoutDoctorView.hidenMoreView();
        mLayoutDoctorView.setDoctorInfoView(mDoctorInfo);
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        // Acts only after the friend record has loaded, and shows the friend's head portrait
        // rather than the doctor info's.
        if (view.getId() == R.id.layout_img_head && mFriendMember != null) {
            ImageHelper.showBigImageActivity(mContext, mFriendMember.getHeadPortrait());
        }
    }

    /**
     * 显示医师资质
     */
    private void showDoctorAptitude() {
        if (mCheckArticleUrl != null) {
            WebViewActivity.showActivity(this, new WebViewParams(mCheckArticleUrl.getUrl(), "医师资质", null, mCheckArticleUrl.getCookie()));
            return;
        }
        ServiceFactory.getInstance().getRxFoundHttp().checkArticleUrl(mDoctorInfo.getAuthUrl(), new ProgressSubscriber<>(checkArticleUrl -> {
            if (checkArticleUrl == null) {
                return;
            }
            this.mCheckArticleUrl = checkArticleUrl;
            WebViewActivity.showActivity(this, new WebViewParams(mCheckArticleUrl.getUrl(), "医师资质", null, mCheckArticleUrl.getCookie()));
        }, this, mDialog));
    }

    /**
     * 显示举报
     */
    private void showPopupDialog() {
        if (mDoctorPopup2 == null) {
            mDoctorPopup2 = PopupHelper.getInstance().getTitlePopup(mContext, 120, 20, 15, R.mipmap.more_tri_b, R.color.color_popup_black, new ActionItem[]{new ActionItem(mContext, "投诉举报", R.mipmap.more_complaint)});
        }
        // The listener is set again on every show; it matches the item by its title text and does
        // nothing until the friend has loaded.
        mDoctorPopup2.setOnPopupItemListener((item, position) -> {
            if (item.mTitle.equals("投诉举报") && mFriendMember != null) {
                launchActivity(ComplainReportActivity.class, ComplainReportActivity.setBundle(String.valueOf(mFriendMember.getFriendUserNumber())));
            }
        });
        mDoctorPopup2.show(mNormalTitleView.getRightImageView());
    }

    @Override
    protected void setStatusBar() {
        // A translucent status bar lets the transparent title bar of the unscrolled style sit over
        // the top of the page.
        setStatusBarTranslucent();
    }
}
