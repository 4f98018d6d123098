/*
 * Shows a bottom-anchored consent dialog that asks the user to accept the app's protocols and
 * permission notes, at most once per preference key. showProtocolDialog checks the key, shows the
 * dialog, and then fills the message text. The text comes from the cached protocol config, or from
 * the system config fetched from the server when no cache exists. Each protocol name in the text
 * is a clickable link that opens its page in WebViewActivity. Agreeing records the choice in
 * preferences and notifies the optional listener, while rejecting finishes every tracked activity.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.res.AGPackage;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.ProtocolRes;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.ui.found.newshare.spannable.SpannableClickable;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DataHelper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProtocolDialog extends BaseDialog {

    @BindView(R.id.layout_img_title)
    ImageView mLayoutImgTitle;
    @BindView(R.id.layout_tv_title)
    TextView mLayoutTvTitle;
    @BindView(R.id.layout_tv_msg)
    TextView mLayoutTvMsg;
    @BindView(R.id.layout_tv_reject)
    RoundTextView mLayoutTvReject;
    @BindView(R.id.layout_tv_agree)
    RoundTextView mLayoutTvAgree;
    @BindView(R.id.layout_bottom_view)
    LinearLayout mLayoutBottomView;
    /**
     * Preference key that showProtocolDialog assigns and the agree button writes to, so the dialog
     * must be shown through showProtocolDialog before agree is clicked.
     */
    private String mLocalKey;
    private View.OnClickListener onClickListener;

    /**
     * Overwritten by both getUserConfigInfos and getStringBuilders with the same lookup, so it
     * holds the most recent read of the protocol config.
     */
    UserConfigInfo mUserConfigInfo;

    public ProtocolDialog(Context context) {
        super(context, R.style.DialogNormalStyle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_protocol;
    }

    @Override
    protected void initPageView() {
        getWindow().setGravity(Gravity.BOTTOM);
        setBackCancel(false);
        mLayoutTvAgree.setOnClickListener(mClickListener);
        mLayoutTvReject.setOnClickListener(mClickListener);
    }

    /**
     * Routes taps on the agree and reject buttons.
     */
    NoDoubleClickListener mClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            int id = view.getId();
            // On agree, the dialog closes and then stores "1" both under the caller's key and
            // under "protocol_main_" followed by the package version string. The listener runs
            // last, so it already sees both stored values.
            if (id == R.id.layout_tv_agree) {
                dismiss();
                AGSharedPreferences.setSharePReferencesValue(mLocalKey, "1", mContext);
                AGSharedPreferences.setSharePReferencesValue("protocol_main_" + AGPackage.getPackageVersion(mContext), "1", mContext);
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
            } else if (id == R.id.layout_tv_reject) {
                // Reject writes nothing and leaves the dialog undismissed, so the dialog appears
                // again on the next showProtocolDialog call with the same key.
                ActivityHelper.getInstance().finishAllActivity();
            }
        }
    };

    /**
     * Builds the doctor-brand message, which adds a clause about uploading treatment activity and
     * names hospitals in the location note. Otherwise it matches setPatientData, with the protocol
     * links inserted after the agreement sentence.
     */
    private void setDoctorData() {
        String app_name = BaseApplication.getInstance().getString(R.string.yss_app);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("感谢您选择" + app_name + "App!").append(getLineStr());
        builder.append("为了您更加放心的使用，请务必审慎阅读理解条款内容，再点击同意，以便您能够更好的行使个人权利及保护个人信息。")
                .append(getLineStr());
        builder.append("如果您点击同意即表示您已阅读并同意");
        builder.append(getStringBuilders());
        builder.append("，并同意将您的诊疗行为上传至医疗监管平台。");
        builder.append(getLineStr()).append(getLineStr());
        builder.append("下列权限仅在您使用对应业务功能时弹窗明示您启用，均不会默认或强制开启进行信息收集");
        builder.append(getLineStr()).append(getLineStr());
        //位置信息权限
        builder.append("允许访问您位置信息权限")
                .append(getLineStr());
        builder.append("我们访问您的位置信息，根据您的位置信息为您推荐医院、药房等信息，优化您的搜索等信息展示");
        builder.append(getLineStr()).append(getLineStr());
        //麦克风权限
        builder.append("允许访问您麦克风权限")
                .append(getLineStr());
        builder.append("我们访问您的麦克风权限，为您提供视频问诊、发送语音等服务");
        builder.append(getLineStr()).append(getLineStr());
        //相册权限
        builder.append("允许访问您相册权限")
                .append(getLineStr());
        builder.append("我们访问您的相册权限，为您提供问诊、扫描等功能，帮助您实现图片和文件的保存和读取，帮助您实现手机中的照片、图片的取用和上传");
        builder.append(getLineStr()).append(getLineStr());
        //相机权限
        builder.append("允许访问您相机权限")
                .append(getLineStr());
        builder.append("我们访问您的相机权限，为您进行扫码、拍摄、用于视频问诊等功能，帮助您拍摄并上传照片");
        builder.append(getLineStr()).append(getLineStr());
        //通知权限
        builder.append("允许访问您通知权限")
                .append(getLineStr());
        builder.append("我们访问您的通知权限，为您提供问诊、支付结果、患者问诊等各类消息");
        builder.append(getLineStr());

        mLayoutTvMsg.setText(builder);
        // Clickable spans only react to taps when the TextView has a LinkMovementMethod, so this
        // must follow setText for the protocol links to work.
        mLayoutTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the patient-brand message with the same structure as setDoctorData, but without the
     * upload clause and with different location and notification wording.
     */
    private void setPatientData() {
        String app_name = BaseApplication.getInstance().getString(R.string.yss_app);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("感谢您选择" + app_name + "App!").append(getLineStr());
        builder.append("为了您更加放心的使用，请务必审慎阅读理解条款内容，再点击同意，以便您能够更好的行使个人权利及保护个人信息。")
                .append(getLineStr());
        builder.append("如果您点击同意即表示您已阅读并同意");
        builder.append(getStringBuilders());
        builder.append("。");
        builder.append(getLineStr()).append(getLineStr());

        builder.append("下列权限仅在您使用对应业务功能时弹窗明示您启用，均不会默认或强制开启进行信息收集");
        builder.append(getLineStr()).append(getLineStr());
        //位置信息权限
        builder.append("允许访问您位置信息权限")
                .append(getLineStr());
        builder.append("我们访问您的位置信息，根据您的位置信息为您推荐药房等信息，优化您的搜索等信息展示");
        builder.append(getLineStr()).append(getLineStr());
        //麦克风权限
        builder.append("允许访问您麦克风权限")
                .append(getLineStr());
        builder.append("我们访问您的麦克风权限，为您提供视频问诊、发送语音等服务");
        builder.append(getLineStr()).append(getLineStr());
        //相册权限
        builder.append("允许访问您相册权限")
                .append(getLineStr());
        builder.append("我们访问您的相册权限，为您提供问诊、扫描等功能，帮助您实现图片和文件的保存和读取，帮助您实现手机中的照片、图片的取用和上传");
        builder.append(getLineStr()).append(getLineStr());
        //相机权限
        builder.append("允许访问您相机权限")
                .append(getLineStr());
        builder.append("我们访问您的相机权限，为您进行扫码、拍摄、用于视频问诊等功能，帮助您拍摄并上传照片");
        builder.append(getLineStr()).append(getLineStr());
        //通知权限
        builder.append("允许访问您通知权限")
                .append(getLineStr());
        builder.append("我们访问您的通知权限，为您提供医生回复、支付结果等各类消息");
        builder.append(getLineStr());

        mLayoutTvMsg.setText(builder);
        mLayoutTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Parses the cached config value as a JSON list of ProtocolRes and turns each name into a
     * clickable span in the theme color. If the config is missing, empty or an empty list, it
     * returns an empty builder, so the message has no links. A malformed JSON value makes Gson
     * throw, and the exception reaches the caller.
     */
    private SpannableStringBuilder getStringBuilders() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        mUserConfigInfo = DataHelper.getInstance()
                .getUserConfigInfo(ModularType.UserProtocolPermission, ModularKeyType.InternetRecordConfig_Protocol);
        if (mUserConfigInfo != null && !TextUtils.isEmpty(mUserConfigInfo.getValue())) {
            List<ProtocolRes> protocolResList = new Gson().fromJson(mUserConfigInfo.getValue(),
                    new TypeToken<List<ProtocolRes>>() {
                    }.getType());
            if (protocolResList != null && protocolResList.size() != 0) {
                int select_color = BaseApplication.getInstance().getResources().getColor(R.color.color_main_theme);
                for (int i = 0; i < protocolResList.size(); i++) {
                    ProtocolRes protocolRes = protocolResList.get(i);
                    String msg = protocolRes.getName();
                    // Every name except the last gets a trailing "、". For names A, B and C the
                    // result is "A、B、C".
                    if (i != protocolResList.size() - 1)
                        msg = msg + "、";
                    SpannableString spanString = new SpannableString(msg);
                    SpannableClickable spannableClickable = new SpannableClickable(select_color) {
                        @Override
                        public void onClick(View widget) {
                            showWebViewActivity(protocolRes);
                        }
                    };
                    // The span covers the whole of msg, including the trailing separator, so
                    // tapping the "、" also opens that protocol.
                    spanString.setSpan(spannableClickable, 0, msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(spanString);
                }
            }
        }
        return builder;
    }

    /**
     * 显示WebViewActivity
     *
     * @param protocolRes
     */
    private void showWebViewActivity(ProtocolRes protocolRes) {
        // Casts the constructor's context to Activity, so this dialog must be built with an
        // Activity context or a link tap throws ClassCastException.
        WebViewActivity.showActivity((Activity) mContext, new WebViewParams(protocolRes.getUrl(), protocolRes.getName()));
    }

    /**
     * Line break used between paragraphs of the message; two in a row leave a blank line.
     */
    private String getLineStr() {
        return "\r\n";
    }

    /**
     * Returns true only when nothing, or an empty string, is stored under protocolKey. It reads
     * through the application instance, so it needs no dialog or activity.
     */
    public static boolean isCanShowDialog(String protocolKey) {
        String agree = AGSharedPreferences.getValueBySharePreference(protocolKey, BaseApplication.getInstance());
        if (!TextUtils.isEmpty(agree)) {
            return false;
        }
        return true;
    }

    /**
     * Returns this so the call can be chained with showProtocolDialog.
     */
    public ProtocolDialog setOnAgreeClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * Does nothing if ActivityHelper tracks no activity. An already visible dialog is dismissed
     * before the agreement check, so a key that was already agreed closes the dialog without
     * reopening it. The message is filled only after show(), so the dialog may appear briefly
     * empty while the config loads.
     */
    public void showProtocolDialog(String localKey) {
        Activity lastActivity = ActivityHelper.getInstance().getLastActivity();
        if (lastActivity == null) return;
        mLocalKey = localKey;
        String agree = AGSharedPreferences.getValueBySharePreference(mLocalKey, lastActivity);
        if (isShowing()) dismiss();
        if (!TextUtils.isEmpty(agree)) return;
        show();
        // A brand equal to "doctor" selects the doctor wording, and any other brand selects the
        // patient wording.
        getUserConfigInfos(HttpHelper.getBrand().equals("doctor"));
    }

    /**
     * With a cached, non-empty config the text is built at once. Otherwise the system config is
     * fetched and results are observed on the main thread, because the TextView is updated there.
     * The response is cached only when its code is above zero and its data is present. The text is
     * built either way, so a rejected response still yields the message without protocol links.
     */
    private void getUserConfigInfos(boolean isDoctor) {
        mUserConfigInfo = DataHelper.getInstance()
                .getUserConfigInfo(ModularType.UserProtocolPermission, ModularKeyType.InternetRecordConfig_Protocol);
        if (mUserConfigInfo != null && !TextUtils.isEmpty(mUserConfigInfo.getValue())) {
            if (isDoctor) {
                setDoctorData();
            } else {
                setPatientData();
            }
        } else {
            ServiceFactory.getInstance().getRxUserHttp().getSystemConfig()
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<CommonJson<List<UserConfigInfo>>>(json -> {
                        if (json.getCode() > 0 && json.getData() != null)
                            DataHelper.getInstance().setUserConfigInfos(json.getData());
                        if (isDoctor) {
                            setDoctorData();
                        } else {
                            setPatientData();
                        }
                    }, mContext));
        }
    }
}
