/*
 * Decides whether a voice or video call may start from a chat. A blacklist flag or a group
 * conversation shows a tooltip dialog and stops. On the doctor side the call starts at once; on
 * the patient side the server is first asked whether the friend has blacklisted the user. Calls go
 * through EMChatUtil with an OrderAudioReq, which defaults to one with order type "聊天".
 */
package com.brabelor.library.utils.helper;

import android.app.Activity;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.OrderAudioReq;
import com.brabelor.library.modules.emchat.helper.EMChatUtil;
import com.brabelor.library.modules.emchat.widget.EaseChatInputMenu;

/**
 * 响铃辅助类
 *
 */

public class RingHelper {

    /**
     * 群聊中的语音视频入口，提示暂不支持群聊模式
     *
     * @param currentActivity 当前activity
     */
    public static void ringByGroup(Activity currentActivity) {
        // With isConversationGroup true, ring shows the group tooltip and returns before any
        // lookup, so the null arguments are never read.
        ring(AppType.Doctor, RingType.Voice, currentActivity, null, null, false, true, null);
    }

    public static void ringByNormal(AppType appType, RingType ringType, Activity currentActivity,
                                    EaseChatInputMenu currentActivityFragment, String hxId, boolean inBlacklist, OrderAudioReq orderReq) {
        ring(appType, ringType, currentActivity, currentActivityFragment, hxId, inBlacklist, false, orderReq);
    }

    private static void ring(AppType appType, RingType ringType, Activity currentActivity,
                             EaseChatInputMenu currentActivityFragment, String hxId, boolean inBlacklist, boolean isConversationGroup, OrderAudioReq orderReq) {
        // The caller's blacklist flag is checked before the group flag.
        if (inBlacklist) {
            DialogHelper.showVoiceAndVideoByTooltip(currentActivity, "医生把你加入了黑名单\n不能使用此功能");
            return;
        }
        if (isConversationGroup) {
            DialogHelper.showVoiceAndVideoByTooltip(currentActivity, "抱歉，该功能暂不支持群聊模式！敬请谅解！");
            return;
        }
        // The friend is looked up by hxId; its user number is used only by the server check below.
        FriendMember member = NewFriendHelper.getInstance().getFriendMember(hxId);
        if (appType == AppType.Doctor) {
            ringVoiceOrVoice(ringType, currentActivity, currentActivityFragment, hxId, orderReq);
            return;
        }
        // Asynchronous: the call starts only in the callback, and only when the server says the
        // user is not blacklisted; a null response does nothing.
        ServiceFactory.getInstance().getRxIMFriendHttp().blackInFriend(member.getFriendUserNumber(), new ProgressSubscriber<>(blackInFriend -> {
            if (blackInFriend == null) {
                return;
            }
            if (blackInFriend.isBlack()) {
                DialogHelper.showVoiceAndVideoByTooltip(currentActivity, "医生把你加入了黑名单\n" + "不能使用此功能");
            } else {
                ringVoiceOrVoice(ringType, currentActivity, currentActivityFragment, hxId, orderReq);
            }
        }));
    }

    private static void ringVoiceOrVoice(RingType ringType, Activity currentActivity, EaseChatInputMenu currentActivityFragment, String hxId, OrderAudioReq orderReq) {
        // A default request is built only when the caller passes none.
        if (orderReq == null) {
            orderReq = new OrderAudioReq();
            orderReq.setOrderType("聊天");
        }
        // Voice starts a voice call; any other RingType starts a video call.
        if (ringType == RingType.Voice) {
            EMChatUtil.startVoiceCall(currentActivity, currentActivityFragment, hxId, orderReq);
        } else {
            EMChatUtil.startVideoCall(currentActivity, currentActivityFragment, hxId, orderReq);
        }
    }

    public enum AppType {
        Doctor,
        Patient
    }

    public enum RingType {
        Voice,
        Video
    }
}
