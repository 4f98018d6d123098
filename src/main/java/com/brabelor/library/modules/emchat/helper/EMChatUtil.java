/*
 * Static helpers between app screens and the Hyphenate chat SDK: logout and silent re-login with
 * stored IM credentials, conversation deletion, text sending, contact index letters and sorting,
 * and starting one-to-one voice or video calls. Login state comes from the EMHelper singleton and
 * call state from the EaseCallKit singleton. Contacts must pass through setUserInitialLetter
 * before sortFriendMembers, whose comparator reads that letter.
 */
package com.brabelor.library.modules.emchat.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.IMInfo;
import com.brabelor.library.model.im_friend.OrderAudioReq;
import com.brabelor.library.modules.emchat.rtc.EaseCallKit;
import com.brabelor.library.modules.emchat.rtc.base.EaseCallType;
import com.brabelor.library.modules.emchat.widget.EaseChatInputMenu;
import com.brabelor.library.utils.helper.DataHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.HanziToPinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 环信聊天工具类
 */
public class EMChatUtil {
    private static final String TAG = "EMChatUtil";

    /**
     * 登出环信
     */
    public static void EMLogout() {
        // Passing true unbinds the push device token; with a null callback the logout result is
        // dropped.
        EMHelper.getInstance().logout(true, null);
    }

    /**
     * 环信掉线时用保存的账号重新登录
     */
    public static void relogin() {
        if (EMHelper.getInstance().isLoggedIn()) {
            return;
        }
        IMInfo imInfo = DataHelper.getInstance().getIMInfo();
        // Without a stored IM account there is nothing to log in with; a failed attempt below is
        // only logged and never retried here.
        if (imInfo == null || TextUtils.isEmpty(imInfo.getIMAccess())) {
            return;
        }
        EMHelper.getInstance().login(imInfo.getIMAccess(), imInfo.getIMPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
                EMLog.d(TAG, "relogin success");
            }

            @Override
            public void onError(int code, String error) {
                EMLog.e(TAG, "relogin error: " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * 删除会话及其消息
     */
    public static void deleteEMConversation(String username) {
        if (TextUtils.isEmpty(username)) {
            return;
        }
        EMClient.getInstance().chatManager().deleteConversation(username, true);
    }

    /**
     * 发送文本消息；callBack 收到发送结果
     */
    public static EMMessage sendTextMessage(String content, String toChatUsername, EMCallBack callBack) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // Attached before sendMessage so this send's status reaches the caller; the returned
        // message lets the caller show or track it.
        if (callBack != null) {
            message.setMessageStatusCallback(callBack);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        return message;
    }

    /**
     * 设置好友名称的拼音首字母，非字母归为 #
     */
    public static void setUserInitialLetter(FriendMember member) {
        final String defaultLetter = "#";
        // Name priority is remark, then real name, then nickname.
        String name = member.getRemarks();
        if (TextUtils.isEmpty(name)) name = member.getTrueName();
        if (TextUtils.isEmpty(name)) name = member.getNickName();
        if (TextUtils.isEmpty(name)) {
            member.setInitialLetter(defaultLetter);
            return;
        }
        String letter = defaultLetter;
        // Only the first character is converted: a first token whose target is "zhang" gives "Z";
        // with no token or an empty target, the raw first character is upper-cased instead.
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(name.substring(0, 1));
        if (tokens != null && tokens.size() > 0 && !TextUtils.isEmpty(tokens.get(0).target)) {
            letter = tokens.get(0).target.substring(0, 1).toUpperCase();
        } else {
            letter = name.substring(0, 1).toUpperCase();
        }
        // Anything outside A to Z after upper-casing, such as "7", becomes #, so each member ends
        // with one capital letter or #.
        char c = letter.charAt(0);
        member.setInitialLetter(c >= 'A' && c <= 'Z' ? letter : defaultLetter);
    }

    /**
     * 按首字母排序，# 排在最后
     */
    public static List<FriendMember> sortFriendMembers(List<FriendMember> members) {
        // Sorts a copy and leaves the caller's list alone; null yields an empty list. Letters must
        // be set first, since a null letter can make the comparator throw.
        List<FriendMember> list = members == null ? new ArrayList<>() : new ArrayList<>(members);
        // The sort is stable, so members sharing a letter keep their incoming order. Example: "B",
        // "#", "A" becomes "A", "B", "#".
        Collections.sort(list, (lhs, rhs) -> {
            String l = lhs.getInitialLetter(), r = rhs.getInitialLetter();
            if (l.equals(r)) {
                return 0;
            }
            if ("#".equals(l)) {
                return 1;
            }
            if ("#".equals(r)) {
                return -1;
            }
            return l.compareTo(r);
        });
        return list;
    }

    public static void startVoiceCall(Activity activity, EaseChatInputMenu inputMenu, String toChatUsername) {
        startCall(activity, inputMenu, toChatUsername, EaseCallType.SINGLE_VOICE_CALL, null);
    }

    public static void startVoiceCall(Activity activity, EaseChatInputMenu inputMenu, String toChatUsername, OrderAudioReq orderReq) {
        startCall(activity, inputMenu, toChatUsername, EaseCallType.SINGLE_VOICE_CALL, orderReq);
    }

    public static void startVideoCall(Activity activity, EaseChatInputMenu inputMenu, String toChatUsername) {
        startCall(activity, inputMenu, toChatUsername, EaseCallType.SINGLE_VIDEO_CALL, null);
    }

    public static void startVideoCall(Activity activity, EaseChatInputMenu inputMenu, String toChatUsername, OrderAudioReq orderReq) {
        startCall(activity, inputMenu, toChatUsername, EaseCallType.SINGLE_VIDEO_CALL, orderReq);
    }

    /**
     * 对方正在呼叫我时打开来电界面，否则发起通话；有订单时通知服务端
     */
    private static void startCall(Activity activity, EaseChatInputMenu inputMenu, String toChatUsername,
                                  EaseCallType type, OrderAudioReq orderReq) {
        if (activity == null || TextUtils.isEmpty(toChatUsername)) {
            return;
        }
        if (inputMenu != null) {
            inputMenu.hideKeyboard();
        }
        // When the target is the caller whose invite is still ringing, the incoming-call screen
        // opens instead of dialing back, which startSingleCall would refuse because the state is
        // not idle.
        if (toChatUsername.equals(EaseCallKit.getInstance().getFromUserId())
                && EaseCallKit.getInstance().showIncomingCall(activity)) {
            return;
        }
        if (!EMHelper.getInstance().isLoggedIn()) {
            EMLog.e(TAG, "startCall: not logged in");
            return;
        }
        if (!EaseCallKit.getInstance().startSingleCall(activity, type, toChatUsername)) {
            return;
        }
        if (orderReq != null) {
            // Must follow startSingleCall, which creates the channel name used here as the order's
            // conference id; the server response is ignored.
            orderReq.setConfrID(EaseCallKit.getInstance().getChannelName());
            ServiceFactory.getInstance().getRxIMFriendHttp().orderAudio(orderReq, new ProgressSubscriber<>(json -> {
            }));
        }
    }
}
