/*
 * Profile header that shows an avatar, a display name, an account line, a sex icon, a title line
 * and a code button. One of several init methods fills it, depending on the data model passed in.
 * Each init method stores the avatar address in mUserImageUrl, which the default avatar click
 * reads to open the image in a full-screen viewer; an empty address makes that click do nothing.
 * The init methods set only the views they handle and leave the rest as they were, so two calls on
 * one view can mix their states. The online-state views are looked up only when
 * initOrderDoctorInfo runs; all others are looked up once in init.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.prescription.OrderDoctorListRes;
import com.brabelor.library.model.usercenter.GrassrootsClinicDetailInfo;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.rxjava.model.OrderDoctorInfo;
import com.brabelor.library.ui.usercenter.userinfo.UserCodeDialog;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @描述 自定义控件
 **/

public class UserTopView extends AutoRelativeLayout {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ImageView layout_img_head;
    private RelativeLayout layout_info_tran;
    private TextView layout_tv_nickname;
    private TextView layout_tv_account;
    private LinearLayout layout_account;
    private ImageView layout_img_code;
    private TextView layout_tv_profess;
    private ImageView layout_img_user;
    private RelativeLayout layout_top_userinfo_root;
    private ImageView layout_image_bg;
    private RelativeLayout layout_user_info;
    /**
     * Avatar address shared by every init method and by setUserHeadImage. The default avatar click
     * listener reads it.
     */
    private String mUserImageUrl;

    public UserTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public UserTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UserTopView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Inflates into this view, so the findViewById lookups below resolve against the inflated
        // children.
        mLayoutInflater.inflate(R.layout.layout_top_userinfo, this);
        layout_top_userinfo_root = findViewById(R.id.layout_top_userinfo_root);
        layout_img_head = findViewById(R.id.layout_img_head);
        layout_info_tran = findViewById(R.id.layout_info_tran);
        layout_tv_nickname = findViewById(R.id.layout_tv_nickname);
        layout_img_user = findViewById(R.id.layout_img_user);
        layout_tv_account = findViewById(R.id.layout_tv_account);
        layout_img_code = findViewById(R.id.layout_img_code);
        layout_tv_profess = findViewById(R.id.layout_tv_profess);
        layout_account = findViewById(R.id.layout_account);
        layout_user_info= findViewById(R.id.layout_user_info);
        layout_image_bg = findViewById(R.id.layout_image_bg);
        layout_img_head.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Reads the field at click time, so the latest init call or setUserHeadImage
                // decides which image opens.
                if (TextUtils.isEmpty(mUserImageUrl)) {
                    return;
                }
                ArrayList<String> imgs = new ArrayList<>();
                imgs.add(mUserImageUrl);
                // Opens the viewer from the activity that ActivityHelper reports as last, passing
                // the tapped view and starting at index 0 of the one-item list.
                ShowBigImageActivity.showActivity(ActivityHelper.getInstance().getLastActivity(),
                        v,new ShowImageParams(imgs,0));
            }
        });
    }

    /**
     * 设置头像点击事件
     * @param v
     */
    public void setImageHeadClick(OnClickListener v) {
        // Replaces the built-in full-screen viewer listener.
        layout_img_head.setOnClickListener(v);
    }

    /**
     * 设置用户昵称
     *
     * @param nickName
     */
    public void setUserNickName(String nickName) {
        //获取对象
        NewFriendHelper.getInstance().getFriendByLocalOrServer(nickName, friendMember -> {
            // The passed value is used as an IM account to look up the member, not shown as-is.
            // The label is set when the helper delivers the member.
            layout_tv_nickname.setText(AppHelper.getShowName(friendMember));
        });
    }

    /**
     * 用户信息
     *
     * @param userBaseInfo
     */
    public void initUserBaseInfo(UserBaseInfo userBaseInfo) {
        mUserImageUrl = userBaseInfo.getHeadPortrait();
        ImageHelper.setHeadImage(userBaseInfo.getHeadPortrait(), layout_img_head);
        // The nickname is resolved from the IM account through setUserNickName.
        setUserNickName(userBaseInfo.getIMAccess());
        layout_img_user.setVisibility(View.VISIBLE);
        // Any value other than the localized male string gets the female icon.
        if (userBaseInfo.getSex().equals(mContext.getString(R.string.str_man))) {
            layout_img_user.setImageResource(R.mipmap.profiles_sex_man);
        } else {
            layout_img_user.setImageResource(R.mipmap.profiles_sex_woman);
        }
        // With the label L and the number 1024 this yields "L:1024". Locale.CHINA fixes how the
        // digits are formatted.
        layout_tv_account.setText(String.format(Locale.CHINA,
                "%s:%d", mContext.getString(R.string.str_number_app), userBaseInfo.getUserNumber()));
    }

    /**
     * 医生信息
     *
     * @param doctorInfo
     */
    public void initDoctorInfo(DoctorInfo doctorInfo) {
        mUserImageUrl = doctorInfo.getHeadPortrait();
        ImageHelper.setHeadImage(doctorInfo.getHeadPortrait(), layout_img_head);
        setUserNickName(doctorInfo.getIMAccess());
        layout_img_user.setVisibility(View.VISIBLE);
        if (doctorInfo.getSex().equals(mContext.getString(R.string.str_man))) {
            layout_img_user.setImageResource(R.mipmap.profiles_sex_man);
        } else {
            layout_img_user.setImageResource(R.mipmap.profiles_sex_woman);
        }
        layout_tv_account.setText(String.format(Locale.CHINA,
                "%s:%d", mContext.getString(R.string.str_number_app), doctorInfo.getUserNumber()));
        // The title line is only ever made visible here. An empty title leaves the line's
        // visibility and text as they were.
        if (!TextUtils.isEmpty(doctorInfo.getProfessionalTitles())) {
            layout_tv_profess.setVisibility(View.VISIBLE);
            layout_tv_profess.setText(doctorInfo.getProfessionalTitles());
        }
    }

    /**
     * 我的信息
     *
     * @param userBaseInfo
     */
    public void initMineInfo(UserBaseInfo userBaseInfo) {
        mUserImageUrl = userBaseInfo.getHeadPortrait();
        ImageHelper.setHeadImage(userBaseInfo.getHeadPortrait(), layout_img_head);
        // Unlike the other-user variants, the name comes straight from the model rather than
        // through the IM lookup.
        layout_tv_nickname.setText(AppHelper.getShowName(userBaseInfo));
        // For the user's own card, the sex icon is hidden and the code button shown.
        layout_img_user.setVisibility(View.GONE);
        layout_img_code.setVisibility(View.VISIBLE);
        layout_tv_account.setText(String.format(Locale.CHINA,
                "%s:%d", mContext.getString(R.string.str_number_app), userBaseInfo.getUserNumber()));
        // Only this overload makes the info area open the user's code dialog. The DoctorInfo
        // overload leaves the area's click handler as it was.
        layout_info_tran.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //弹出二维码
                UserCodeDialog userCodeDialog = new UserCodeDialog(UserTopView.this.getContext());
                userCodeDialog.show();
            }
        });
    }

    /**
     * 我的信息
     *
     * @param doctorInfo
     */
    public void initMineInfo(DoctorInfo doctorInfo) {
        mUserImageUrl = doctorInfo.getHeadPortrait();
        ImageHelper.setHeadImage(doctorInfo.getHeadPortrait(), layout_img_head);
        layout_tv_nickname.setText(AppHelper.getShowName(doctorInfo));
        layout_img_user.setVisibility(View.GONE);
        layout_img_code.setVisibility(View.VISIBLE);
        layout_tv_account.setText(String.format(Locale.CHINA,
                "%s:%d", mContext.getString(R.string.str_number_app), doctorInfo.getUserNumber()));
    }

    /**
     * 制药处方及视频医生信息
     *
     * @param doctorInfo
     */
    public void initOrderDoctorInfo(OrderDoctorListRes doctorInfo) {
        // Switches the header background for this variant. Everything except the online flag is
        // read from the nested doctor object.
        layout_image_bg.setImageResource(R.mipmap.pharmacy_video_profiles_bg);
        OrderDoctorInfo orderDoctorInfo = doctorInfo.getDoctor();
        mUserImageUrl = orderDoctorInfo.getHeadPortrait();
        ImageHelper.setHeadImage(orderDoctorInfo.getHeadPortrait(), layout_img_head);
        layout_tv_nickname.setText(orderDoctorInfo.getTrueName());
        if (!TextUtils.isEmpty(orderDoctorInfo.getProfessionalTitles())) {
            layout_tv_profess.setVisibility(View.VISIBLE);
            layout_tv_profess.setText(orderDoctorInfo.getProfessionalTitles());
        }
        layout_img_user.setVisibility(View.GONE);
        // Here the account line holds the licensed scope instead of a user number.
        layout_tv_account.setText(orderDoctorInfo.getLicensedScope());
        // 初始化在线状态
        LinearLayout layout_online_state = findViewById(R.id.layout_online_state);
        ImageView item_img_online = findViewById(R.id.item_img_online);
        TextView item_tv_online = findViewById(R.id.item_tv_online);
        // The online block is shown only by this method. An online value of 1 means online; any
        // other value is shown as offline.
        layout_online_state.setVisibility(View.VISIBLE);
        if (doctorInfo.getOnline() == 1) {
            // 在线
            item_img_online.setImageResource(R.mipmap.pharmacy_video_online);
            item_tv_online.setText("在线");
            item_tv_online.setTextColor(mContext.getResources().getColor(R.color.color_main_theme));
        } else {
            // 离线
            item_img_online.setImageResource(R.mipmap.pharmacy_video_offline);
            item_tv_online.setText("离线");
            item_tv_online.setTextColor(mContext.getResources().getColor(R.color.color_font_light_gray));
        }
    }

    /**
     * 初始化诊所信息
     *
     * @param clinicDetails
     */
    public void initClinicDetail(GrassrootsClinicDetailInfo clinicDetails) {
        // The clinic logo becomes the avatar, so tapping it opens the logo in the viewer.
        mUserImageUrl = clinicDetails.getLogoImg();
        ImageHelper.setHeadImage(mUserImageUrl, layout_img_head);
        layout_tv_nickname.setText(StringUtils.SafeString(clinicDetails.getName()));
        layout_img_user.setVisibility(View.GONE);
        // Both the sex icon and the code button are hidden for a clinic.
        layout_img_code.setVisibility(View.GONE);
        layout_tv_account.setText(StringUtils.SafeString(clinicDetails.getAreasName()));
    }

    /**
     * 初始化右边按钮
     *
     * @param imageId
     * @param onclick
     */
    public void setImageCode(int imageId, View.OnClickListener onclick) {
        // Always makes the button visible. An id of 0 or less keeps the current image, and a null
        // listener keeps the current click handler.
        layout_img_code.setVisibility(View.VISIBLE);
        if (imageId > 0) {
            layout_img_code.setImageResource(imageId);
        }
        if (onclick != null)
            layout_img_code.setOnClickListener(onclick);
    }

    /**
     * 设置头像
     * 非 http 地址按本地文件处理，加上 file:/// 前缀
     *
     * @param headImageUrl
     */
    public void setUserHeadImage(String headImageUrl) {
        // The path is converted inside an Observable subscribed on the main thread. The lambda
        // given to ProgressSubscriber stores the result in mUserImageUrl and loads it into the
        // avatar.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Null or empty input emits an empty string, which clears mUserImageUrl so the
                // avatar click does nothing.
                if (TextUtils.isEmpty(headImageUrl)) {
                    subscriber.onNext("");
                } else {
                    subscriber.onNext(headImageUrl.contains("http:") || headImageUrl.contains("https:") ? headImageUrl : "file:///" + headImageUrl);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(userImagePath -> {
                    mUserImageUrl = userImagePath;
                    ImageHelper.setHeadImage(userImagePath, layout_img_head);
                }, null));
    }

    public void setAccountViewClick(OnClickListener onClickListener){
        // Returns quietly if the layout has no account area.
        if(layout_user_info== null){
            return;
        }
        // Wraps the caller's listener in NoDoubleClickListener. The passed listener must be
        // non-null, because it is called without a check.
        layout_user_info.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onClickListener.onClick(v);
            }
        });
    }

    public ImageView getLayout_img_code() {
        // Exposes the code button so callers can change it beyond what setImageCode offers.
        return layout_img_code;
    }
}
