/*
 * Routes the user to screens from notification taps, avatar clicks, adverts, QR scans and clinic
 * consults, and holds a few display helpers for URLs, distances and medicine tags. Most methods
 * are static entry points that pick a target Activity from the data passed in, sometimes after an
 * asynchronous friend lookup or server call whose callback finishes the routing. The avatar-click
 * overloads all end in the FriendMember version, and the notification handler reuses it for
 * shared-user launches. The only shared state is the tag-width cache kept on MyApplication, which
 * calculateTag reads and fills.
 */
package com.tw.sylero.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.hyphenate.chat.EMClient;
import com.tw.sylero.ui.cases.CasesOpenHelper;
import com.tw.sylero.ui.cases.ui.CaseDemoDetailActivity;
import com.tw.sylero.ui.cases.ui.CaseMavinDetailActivity;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.chat.doctor.DoctorInfoNewActivity;
import com.tw.sylero.ui.chat.doctor.DoctorSimpleNewActivity;
import com.tw.sylero.ui.chat.doctor.DoctorSummaryNewActivity;
import com.tw.sylero.ui.chat.suffer.SufferInfoActivity;
import com.tw.sylero.ui.chat.suffer.SufferSimpleActivity;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.index.QRScanActivity;
import com.tw.sylero.ui.patient.BuyMedicineWebViewActivity;
import com.tw.sylero.utils.config.MyApplication;
import com.yanzhenjie.permission.Action;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.Advertisement;
import com.brabelor.library.model.clinic_mall.ClinicMallEvent;
import com.brabelor.library.model.clinic_mall.MallMedicineData;
import com.brabelor.library.model.clinics.ClinicsStateReq;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.enums.AppLaunchActionType;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.MainTabPosition;
import com.brabelor.library.model.eventbus.RefreshConversationListEvent;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.NewChatParams;
import com.brabelor.library.model.usercenter.AppLaunchParams;
import com.brabelor.library.modules.emchat.helper.EMChatUtil;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.modules.player.ui.MusicPlayerActivity;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.MusicPlayerHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.utils.helper.YssPermissionHelper;
import com.brabelor.library.widgets.dialog.AdvertDialog;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ViewController {
    public static void toMessageFragment(FriendType friendType) {
        // Does nothing when MainActivity is not alive, so a notification that arrives before the
        // main screen exists cannot switch tabs.
        Activity activity = ActivityHelper.getInstance().getExistActivity(MainActivity.class);
        if (activity == null) {
            return;
        }

        ((MainActivity) activity).setItemViewStyle(MainTabPosition.Tab_Message);
        ((MainActivity) activity).toMessageFragment(friendType);

        // The refresh event is posted after the tab switch, so the message list is showing when it
        // reloads for this friend type.
        EventBus.getDefault().post(new RefreshConversationListEvent(friendType, RefreshConversationListEvent.MessageRefreshControl.NewMessage));
    }

    /**
     * 扫描二维码
     */
    public static void scan(Fragment fragment) {
        // Delegates to the Activity overload. The fragment must be attached, or getActivity
        // supplies null.
        scan(fragment.getActivity());
    }

    public static void scan(Activity activity) {
        // The scanner starts only from the dialog's confirm callback, with request code 1, so
        // callers match that code in onActivityResult.
        YssPermissionHelper.showScanMarketDialog(activity, view -> AGActivity.showActivityForResult(activity, QRScanActivity.class, 1));
    }

    /**
     * 显示扫描权限提示，确认后回调
     *
     * @param action 确认回调
     */
    public static void startQRScanActivity(Activity activity, Action<List<String>> action) {
        // The callback receives null rather than a list of granted permissions, so actions must
        // not read their argument.
        YssPermissionHelper.showScanMarketDialog(activity, view -> action.onAction(null));
    }

    /**
     * 头像点击
     */
    public static void showMessageAvatarClick(Activity activity, String imAccount, String sourceFrom, String sourceType) {
        // Resolves the member asynchronously, locally or from the server, and then routes through
        // the FriendMember overload.
        NewFriendHelper.getInstance().getFriendByLocalOrServer(imAccount, member -> ViewController.showMessageAvatarClick(activity, member, sourceFrom, sourceType));
    }

    public static void showMessageAvatarClick(Activity activity, long userId, String sourceFrom, String sourceType) {
        NewFriendHelper.getInstance().getFriendByLocalOrServer(userId, member -> ViewController.showMessageAvatarClick(activity, member, sourceFrom, sourceType));
    }

    public static void showMessageAvatarClick(Activity activity, FriendMember member, String sourceFrom, String sourceType) {
        // A null member means the lookup failed. When the source is a scan, the toast asks for a
        // doctor's or patient's QR code instead of saying the user was not found.
        if (member == null) {
            String toast = "找不到该用户";
            if (sourceFrom != null && sourceFrom.equals(FriendSourceType.Scan.getTypeValue()))
                toast = "请扫描医生或病友的二维码";

            BaseApplication.getInstance().toast(toast);
            return;
        }

        // Compares the member's IM account with the logged-in user so a user cannot open their own
        // profile.
        if (member.getIMAccess().equals(EMClient.getInstance().getCurrentUser())) {
            BaseApplication.getInstance().toast("这是你自己哦");
            return;
        }

        if (member.getFriendType().equals(FriendType.Doctor.getTypeValue())) {
            // A groupID of zero or less opens the simplified page for both doctors and patients,
            // and a positive groupID opens the full page. A doctor whose role type is "药师" opens
            // the summary page keyed by user number instead of the IM account.
            if (member.getGroupID() <= 0) {
                DoctorSimpleNewActivity.showActivity(activity, 1, new DoctorSimpleNewActivity.DoctorSimpleParams(member.getFriendUserNumber() + "", sourceFrom, sourceType));
            } else {
                if (member.getRoleType().equals("药师")) {
                    DoctorSummaryNewActivity.showActivity(activity, member.getFriendUserNumber() + "");
                } else {
                    DoctorInfoNewActivity.showActivity(activity, member.getIMAccess());
                }
            }
        } else {
            if (member.getGroupID() <= 0)
                SufferSimpleActivity.showActivity(activity, member.getFriendUserNumber(), sourceFrom, sourceType);
            else
                SufferInfoActivity.showActivity(activity, member.getIMAccess());
        }
    }

    /**
     * 通知栏点击跳转
     */
    public static void toTargetActivityByParams(Activity activity, Intent intent) {
        // Checks run in priority order and each one returns when it matches: music player first,
        // then notice accounts, then action type and value, then chat type. A launch with several
        // flags set only takes the first match.
        Bundle bundle = intent.getBundleExtra("Key_Bundle");
        if (bundle == null)
            return;

        AppLaunchParams params = bundle.getParcelable("Key_Object");

        if (params == null)
            return;

        if (params.isOpenMusicPlayer()) {
            // Finishes any existing player before starting a new one, so only one player Activity
            // stays on the stack.
            ActivityHelper.getInstance().finishActivity(MusicPlayerActivity.class);
            MusicPlayerActivity.showActivity(activity, null);
            return;
        }

        //通知类账号：显示启动引导广告
        if (!TextUtils.isEmpty(params.getToChatUsername()) && DataHelper.getInstance().getNoticeIMList().contains(params.getToChatUsername())) {
            // Stores "1" under the launch-guide key before the dialog opens. A chosen advert in
            // the dialog is then routed through showViewFlowActivity.
            AGSharedPreferences.setSharePReferencesValue(AdvertDialog.getLaunchGuideKey(), "1", activity.getApplicationContext());
            AdvertDialog.showDialog(activity, AdvertDialog.getLaunchGuideKey(), viewFlow -> {
                showViewFlowActivity(activity, viewFlow, MusicPlayerHelper.getInstance());
            });

            return;
        }

        if (!TextUtils.isEmpty(params.getActionType()) && !TextUtils.isEmpty(params.getActionValue())) {
            // A non-numeric action value falls back to id 0. An action type that matches none of
            // the three branches still returns, so chat handling is skipped.
            long id = StringUtils.safeLong(params.getActionValue(), 0);
            if (params.getActionType().equalsIgnoreCase(AppLaunchActionType.AddUser.getType())) {
                ViewController.showMessageAvatarClick(activity, id, FriendSourceType.Share.getTypeValue(), null);
            } else if (params.getActionType().equalsIgnoreCase(AppLaunchActionType.AudioPlayer.getType())) {
                CasesOpenHelper.getInstance().showAudioActivity(activity, id, MusicPlayerHelper.getInstance());
            } else if (params.getActionType().equalsIgnoreCase(AppLaunchActionType.CaseDemo.getType())) {
                CaseDemoDetailActivity.showActivity(activity, id);
            }

            return;
        }

        int chatType = params.getChatType();
        String toChatUsername = params.getToChatUsername();
        IMPushInfo pushInfo = params.getImPushInfo();
        // A negative chat type or an empty username skips every chat route. Chat type 5 starts a
        // video call and 4 a voice call before any other check.
        if (chatType > -1 && !TextUtils.isEmpty(toChatUsername)) {
            if (chatType == 5) {
                EMChatUtil.startVideoCall(activity, null, toChatUsername);
                return;
            } else if (chatType == 4) {
                EMChatUtil.startVoiceCall(activity, null, toChatUsername);
                return;
            }

            // The "systemmessage" account opens nothing.
            if (toChatUsername.equals("systemmessage")) {
                return;
            }

            if (pushInfo != null) {
                // When push details are attached, they decide the destination instead of opening a
                // plain chat.
                ExpandMessageHelper.jumpByIMPushInfo(pushInfo, true);
                return;
            }

            NewChatActivity.showActivity(activity, new NewChatParams(toChatUsername, NewChatActivity.getNewChatType(chatType), 0L));
        }
    }

    public static void showDrugApp(Context context, String url, String title, UserHealthy userHealthy) {
        WebViewParams params = new WebViewParams(url, title);
        params.referer = getDomain(url);
        params.setRegisterJS(true);
        // The context is cast to Activity, so callers must pass an Activity.
        BuyMedicineWebViewActivity.showActivity((Activity) context, userHealthy, params);
    }

    public static String getDomain(String url) {
        int count = 0;
        int index = url.length();
        for (int i = 0; i < url.length(); i++) {
            if (url.charAt(i) == '/') {
                count++;

                if (count == 2) {

                } else if (count == 3) {
                    index = i;
                }
            }
        }

        return url.substring(0, index);
    }

    public static String getDistanceFormat(double distance) {
        // Below 1000 the value is shown in metres with one decimal, so 950 gives "950.0m".
        // Otherwise it is divided into kilometres with two decimals, so 1234 gives "1.23km".
        if (distance < 1000)
            return String.format(Locale.CHINA, "%.1fm", distance);

        return String.format(Locale.CHINA, "%.2fkm", distance / 1000);
    }

    public static void showViewFlowActivity(Context context, Advertisement advertisement, MusicPlayerHelper musicPlayerHelper) {
        // Type labels are compared case-insensitively against the link, case, audio and expert
        // labels. Any other type does nothing. Only the link type uses the URL, and the other
        // types use the advert ID.
        if (advertisement.getType().equalsIgnoreCase("链接")) {
            WebViewActivity.showActivity((Activity) context, new WebViewParams(advertisement.getUrlData(), advertisement.getTitle()));
        } else if (advertisement.getType().equalsIgnoreCase("病例")) {
            CaseDemoDetailActivity.showActivity((Activity) context, advertisement.getID());
        } else if (advertisement.getType().equalsIgnoreCase("音频")) {
            CasesOpenHelper.getInstance().showAudioActivity((Activity) context, advertisement.getID(), musicPlayerHelper);
        } else if (advertisement.getType().equalsIgnoreCase("专家")) {
            CaseMavinDetailActivity.showActivity((Activity) context, advertisement.getID());
        }
    }

    public static void clinicConsult(Activity activity, long userNumber, String sourceFrom, String sourceType) {
        // Defaults to checking the clinic's service state before choosing chat or profile.
        clinicConsult(activity, userNumber, sourceFrom, sourceType, true);
    }

    public static void clinicConsult(Activity activity, long userNumber, String sourceFrom, String sourceType, boolean needChecked) {
        // The friend is fetched or added automatically first, so the routing below always has an
        // IM account to open.
        NewFriendHelper.getInstance().getFriendOrAutoAdd(userNumber, sourceFrom, sourceType, member -> {
            // Adding from the "名片" source changes the clinic mall contents, so an event asks it to
            // refresh.
            if (sourceFrom.equals("名片")) {
                EventBus.getDefault().post(new ClinicMallEvent.RefreshClinicMallByAutoAddEvent());
            }

            if (!needChecked){
                DoctorInfoNewActivity.showActivity(activity, member.getIMAccess());
                return;
            }
            ClinicsStateReq req = new ClinicsStateReq();
            req.setUserNumber(userNumber);
            // The service-state request runs with a progress subscriber tied to the activity. A
            // null response or a missing service field leaves the user where they are.
            ServiceFactory.getInstance().getRxClinicsFreeHttp().getClinicsServiceState(req, new ProgressSubscriber<>(res -> {
                if (res == null || res.getCanUseService() == null)
                    return;

                // Any one of text, video or voice being available opens the chat. Otherwise the
                // doctor's profile opens with no message.
                if (res.getCanUseService().isText() || res.getCanUseService().isVideo() || res.getCanUseService().isVoice()) {
                    NewChatActivity.showActivity(activity, new NewChatParams(member.getIMAccess()));
                } else {
                    //门诊未开通，不提示
                    DoctorInfoNewActivity.showActivity(activity, member.getIMAccess());
                }
            }, activity));
        });
    }

    public static void calculateTag(View tag, int tagWidth, TextView textView, String title, MallMedicineData data) {
        // Posting with zero delay runs the work on the view's message queue, after the current
        // layout pass has been queued.
        tag.postDelayed(() -> {
            boolean prescription = data.getPrescription().equals("是");
            // The second tag is decided by a non-empty retail price, and with neither tag the
            // title is shown unchanged.
            boolean medicarePayment = !TextUtils.isEmpty(data.getRetailPrice());

            if (!prescription && !medicarePayment) {
                textView.setText(title);
                return;
            }

            StringBuilder pc = new StringBuilder();
            if (prescription)
                pc.append("1");

            if (medicarePayment)
                pc.append("2");

            // The cache key lists the shown tags: "1", "2" or "12". A value of -1 means this
            // combination has not been measured yet.
            int width = MyApplication.getMyApplication().getMallTag(pc.toString());
            if (width != -1) {
                // The span width is the measured tag width plus the caller's extra tagWidth.
                textView.setText(ViewAdapterHelper.getSpannableString(width + tagWidth, title));
                return;
            }

            // On a cache miss, the width is read just before drawing, when layout has given the
            // tag its real size.
            tag.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int width = tag.getWidth();

                    SpannableString sp = ViewAdapterHelper.getSpannableString(width + tagWidth, title);

                    textView.setText(sp);
                    // The measured width is stored under the same key, so later rows with this tag
                    // combination skip the measurement.
                    MyApplication.getMyApplication().addMallTag(pc.toString(), width);

                    // Removing the listener makes the measurement run once. Returning true lets
                    // the current frame draw.
                    tag.getViewTreeObserver().removeOnPreDrawListener(this);

                    return true;
                }
            });
        }, 0);
    }
}
