/*
 * Shows one doctor's profile and lets the user go on to add that doctor. showActivity packs a
 * DoctorSimpleParams into the intent, and initPageView reads it back, failing at once if it is
 * absent. initPageView also wires a scroll listener that restyles the title bar when the page
 * scrolls past a fixed height. process then fetches DoctorInfo by the params' user number and
 * fills the header, sex icon, certification line and info widget. Taps on the avatar or the submit
 * button go through the shared double-click handler, either to the avatar image or to the
 * authentication step.
 */
package com.tw.sylero.ui.chat.doctor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.normalview.NormalStatusView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.friend.ApplyFriendActivity;
import com.tw.sylero.ui.chat.friend.AuthenticationActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.DoctorInfoNewView;
import com.brabelor.library.widgets.YssImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Locale;

/**
 * function: doctor simple page
 */

public class DoctorSimpleNewActivity extends BaseActivity {

    @BindView(R.id.layout_img_head)
    YssImageView mLayoutImgHead;
    @BindView(R.id.layout_tv_name)
    TextView mLayoutTvName;
    @BindView(R.id.layout_img_sex)
    ImageView mLayoutImgSex;
    @BindView(R.id.layout_account)
    RelativeLayout mLayoutAccount;
    @BindView(R.id.layout_tv_account)
    TextView mLayoutTvAccount;
    @BindView(R.id.layout_user_info)
    RelativeLayout mLayoutUserInfo;
    @BindView(R.id.layout_img_doctor_2)
    ImageView mLayoutImgDoctor2;
    @BindView(R.id.layout_tv_doctor_2)
    TextView mLayoutTvDoctor2;
    @BindView(R.id.layout_doctor_2)
    LinearLayout mLayoutDoctor2;
    @BindView(R.id.layout_top_view)
    RelativeLayout mLayoutTopView;
    @BindView(R.id.layout_doctor_view)
    DoctorInfoNewView mLayoutDoctorView;
    @BindView(R.id.layout_scrollView)
    NestedScrollView mLayoutScrollView;
    @BindView(R.id.layout_tv_submit)
    TextView mLayoutTvSubmit;
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.layout_status_view)
    NormalStatusView mLayoutStatusView;

    /**
     * Filled in initPageView and read later by initDoctor and addDoctor, which dereference it
     * without checking, so it must be non-null before process runs.
     */
    private DoctorSimpleParams mDoctorSimpleParams;
    /**
     * False while the title bar has its transparent, white-icon style and true once it has the
     * white-background style; it flips only when the scroll crosses the threshold, so the
     * restyling calls run once per crossing.
     */
    private boolean mScrollUpdate = false;

    /**
     * The params are nested under "Key_Object" inside a bundle passed as "Key_Bundle", and
     * initPageView reads "Key_Object" back through BundleHelper, so the key names on both sides
     * must stay in step; the started page reports back to activity under requestCode.
     */
    public static void showActivity(Activity activity, int requestCode,DoctorSimpleParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object",params);
        AGActivity.showActivityForResult(activity, DoctorSimpleNewActivity.class,requestCode,"Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_doctor_simple_new;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // A missing or unreadable params object fails here with the str_param_error message,
        // rather than later inside initDoctor or addDoctor.
        mDoctorSimpleParams = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        if (mDoctorSimpleParams == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        ViewAdapterHelper.disableAutoScrollToBottom(mLayoutScrollView);
        setScrollViewListener();
    }

    private void setScrollViewListener() {
        // The threshold is 230 in layout design units, which AutoUtils scales against the screen
        // width, so the title switch happens at a size relative to the screen rather than a fixed
        // pixel count.
        int blueHeight = AutoUtils.getPercentWidthSize(230);
        mLayoutScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Back above the threshold: the style is restored only if it was switched earlier.
                // Example: scrolling from 0 to 100 while the flag is false changes nothing, but
                // returning to 100 after passing the threshold brings back the white icons, the
                // transparent background and the status view, and clears the flag.
                if (scrollY < blueHeight) {
                    if (mScrollUpdate) {
                        mNormalTitleView.setLeftImage(R.mipmap.navigationbar_back_w);
                        mNormalTitleView.setRightImage(R.mipmap.navigationbar_menu_w);
                        mNormalTitleView.setTitleColor(getResources().getColor(R.color.color_white));
                        mNormalTitleView.setTitleBackgroundColor(getResources().getColor(R.color.transparent));
                        mLayoutStatusView.setVisibility(View.VISIBLE);
                        mScrollUpdate = !mScrollUpdate;
                    }
                } else {
                    // First scroll past the threshold: switch to dark icons, a white bar and a
                    // hidden status view, then set the flag so later scroll events past the
                    // threshold skip this block.
                    if (!mScrollUpdate) {
                        mNormalTitleView.setLeftImage(R.mipmap.navigationbar_back_b);
                        mNormalTitleView.setRightImage(R.mipmap.navigationbar_menu);
                        mNormalTitleView.setTitleColor(getResources().getColor(R.color.color_font_light_black));
                        mNormalTitleView.setTitleBackgroundColor(getResources().getColor(R.color.color_white));
                        mLayoutStatusView.setVisibility(View.GONE);
                        mScrollUpdate = !mScrollUpdate;
                    }
                }
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Both views share mDoubleClickListener, and setOnDoubleClickListener below tells them
        // apart by view id.
        mLayoutImgHead.setOnClickListener(mDoubleClickListener);
        mLayoutTvSubmit.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initDoctor();
    }

    private void initDoctor() {
        // The call is keyed by the params' user number and shows mDialog while it runs; a null
        // result returns early, so the views keep their layout defaults.
        ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(mDoctorSimpleParams.mUserNumber,
                new ProgressSubscriber<DoctorInfo>(doctorInfo -> {
                    if (doctorInfo == null) {
                        return;
                    }
                    // mDoctorInfo is the field that setOnDoubleClickListener reads for the avatar
                    // image.
                    mDoctorInfo = doctorInfo;
                    setDoctorViews(doctorInfo);
                }, this, mDialog));
    }

    private void setDoctorViews(DoctorInfo doctorInfo) {
        mDoctorInfo = doctorInfo;
        // The title is the doctor's display name followed by a fixed suffix.
        mNormalTitleView.setTitleName(String.format("%s主页",AppHelper.getShowName(doctorInfo)));
        ImageHelper.setHeadImage(doctorInfo.getHeadPortrait(), mLayoutImgHead);
        mLayoutTvName.setText(AppHelper.getShowName(doctorInfo));
        // Gives the str_number_app label, a full-width colon, then the number, for example
        // "label：12345"; %d means getUserNumber must yield an integer type.
        mLayoutTvAccount.setText(String.format(Locale.CHINA, "%s：%d", getString(R.string.str_number_app), doctorInfo.getUserNumber()));
        //性别
        String sex = doctorInfo.getSex();
        // A null or empty sex leaves the icon as the layout set it; a value equal to the literal
        // shows medical_record_sex_man, and any other non-empty value shows
        // medical_record_sex_woman.
        if (!TextUtils.isEmpty(sex)) {
            mLayoutImgSex.setVisibility(View.VISIBLE);
            mLayoutImgSex.setImageResource(sex.equals("男") ? R.mipmap.medical_record_sex_man : R.mipmap.medical_record_sex_woman);
        }
        //资质认证
        if (!doctorInfo.isCertificationPassed()) {
            mLayoutImgDoctor2.setVisibility(View.GONE);
            mLayoutTvDoctor2.setText("未完成资质认证");
        } else {
            if (!TextUtils.isEmpty(doctorInfo.getLicensedPlace())) {
                mLayoutTvDoctor2.setText(String.format("%s%s", doctorInfo.getLicensedPlace(), doctorInfo.getLicensedScope()));
            }
        }
        // The extra section of the info widget is hidden before the widget is filled from
        // doctorInfo.
        mLayoutDoctorView.hidenMoreView();
        mLayoutDoctorView.setDoctorInfoView(doctorInfo);
    }


    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_img_head) {
            ImageHelper.showBigImageActivity(mContext, mDoctorInfo.getHeadPortrait());
        } else if (id == R.id.layout_tv_submit) {
            addDoctor();
        }
    }

    /**
     * If ApplyFriendActivity is still running, this page just finishes, which returns toward it.
     * Otherwise AuthenticationActivity opens with the user number, FriendType.Doctor, source type
     * and recommend extension, all from the launch params.
     */
    void addDoctor() {
        boolean iSContactsMainOpen = ActivityHelper.getInstance().getExistRunningActivity(ApplyFriendActivity.class);
        //已打开
        if (iSContactsMainOpen) {
            finishActivity();
            return;
        }
        launchActivity(AuthenticationActivity.class, AuthenticationActivity.setBundle(mDoctorSimpleParams.mUserNumber, FriendType.Doctor,mDoctorSimpleParams.mSourceType,mDoctorSimpleParams.mRecommendExt));
    }

    @Override
    protected void setStatusBar() {
        // The status bar is translucent here; mLayoutStatusView, shown or hidden by the scroll
        // listener, sits in that area of the layout.
        setStatusBarTranslucent();
    }

    /**
     * 请求参数
     */
    public static class DoctorSimpleParams implements Parcelable {

        /**
         * 要加的医生接口ID
         */
        public String mUserNumber;

        /**
         * 来源类型
         */
        public String mSourceType;

        /**
         * 推荐拓展值
         */
        public String mRecommendExt;

        /**
         * Only the user number is set; source type and recommend extension stay null and are
         * written to the parcel as null strings.
         */
        public DoctorSimpleParams(String mUserNumber) {
            this.mUserNumber = mUserNumber;
        }

        public DoctorSimpleParams(String userNumber,String sourceType, String recommendExt) {
            mUserNumber = userNumber;
            mSourceType = sourceType;
            mRecommendExt = recommendExt;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor; swapping any
            // two lines would put values into the wrong fields on the receiving side.
            dest.writeString(this.mUserNumber);
            dest.writeString(this.mSourceType);
            dest.writeString(this.mRecommendExt);
        }

        /**
         * Leaves all three fields null.
         */
        public DoctorSimpleParams() {}

        protected DoctorSimpleParams(Parcel in) {
            this.mUserNumber = in.readString();
            this.mSourceType = in.readString();
            this.mRecommendExt = in.readString();
        }

        /**
         * Parcelable needs this static CREATOR so that a Bundle can rebuild the params from the
         * parcel.
         */
        public static final Parcelable.Creator<DoctorSimpleParams> CREATOR = new Parcelable.Creator<DoctorSimpleParams>() {
            @Override
            public DoctorSimpleParams createFromParcel(Parcel source) {return new DoctorSimpleParams(source);}

            @Override
            public DoctorSimpleParams[] newArray(int size) {return new DoctorSimpleParams[size];}
        };
    }
}
