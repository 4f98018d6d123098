/*
 * Singleton that holds the state of one one-to-one call at a time and exchanges call signalling as
 * text messages tagged with a msgType marker. Outgoing calls go through startSingleCall, which
 * creates the call id and channel name and opens the call screen; received signalling arrives from
 * EMHelper through handleCallMessage, which rings on invites and forwards answers and cancels to
 * EventBus when their call id matches. State, id, channel and peer are shared by all methods, and
 * setting the state to idle clears them.
 */
package com.brabelor.library.modules.emchat.rtc;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ag.common.helper.ActivityHelper;
import com.brabelor.library.modules.emchat.rtc.base.EaseCallAction;
import com.brabelor.library.modules.emchat.rtc.base.EaseCallState;
import com.brabelor.library.modules.emchat.rtc.base.EaseCallType;
import com.brabelor.library.modules.emchat.rtc.event.AnswerEvent;
import com.brabelor.library.modules.emchat.rtc.event.BaseEvent;
import com.brabelor.library.modules.emchat.rtc.event.CallCancelEvent;
import com.brabelor.library.modules.emchat.rtc.ui.RtcVideoCallActivity;
import com.brabelor.library.modules.emchat.rtc.ui.RtcVoiceCallActivity;
import com.brabelor.library.modules.emchat.rtc.utils.EaseCallKitUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;

import org.greenrobot.eventbus.EventBus;

/**
 * 1v1 音视频通话：通话状态和通过IM消息收发的通话信令
 */
public class EaseCallKit {
    private static final String TAG = "EaseCallKit";

    //信令消息的扩展字段
    public static final String CALL_MSG_TYPE = "msgType";
    public static final String CALL_MSG_INFO = "rtcCallWithAgora";
    public static final String CALL_ACTION = "action";
    public static final String CALL_ID = "callId";
    public static final String CALL_CHANNELNAME = "channelName";
    public static final String CALL_TYPE = "type";
    public static final String CALL_RESULT = "result";

    public static final String CALL_ANSWER_ACCEPT = "accept";
    public static final String CALL_ANSWER_REFUSE = "refuse";
    public static final String CALL_ANSWER_BUSY = "busy";

    private static final EaseCallKit instance = new EaseCallKit();

    private EaseCallState callState = EaseCallState.CALL_IDLE;
    private EaseCallType callType = EaseCallType.SINGLE_VOICE_CALL;
    private String callID;
    private String channelName;
    /**
     * Holds the other party in both directions: the callee for an outgoing call, the caller for an
     * incoming one.
     */
    private String fromUserId;

    public static EaseCallKit getInstance() {
        return instance;
    }

    public EaseCallState getCallState() {
        return callState;
    }

    public void setCallState(EaseCallState callState) {
        this.callState = callState;
        // Returning to idle clears the id, channel and peer, so late answers or cancels from that
        // call no longer match and showIncomingCall refuses to open.
        if (callState == EaseCallState.CALL_IDLE) {
            callID = null;
            channelName = null;
            fromUserId = null;
        }
    }

    public EaseCallType getCallType() {
        return callType;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    /**
     * 发起 1v1 通话：生成房间号并打开通话界面，界面再发出邀请
     */
    public boolean startSingleCall(Context context, EaseCallType type, String user) {
        // Only one call at a time: any non-idle state refuses, and the caller gets false with
        // nothing changed.
        if (callState != EaseCallState.CALL_IDLE || TextUtils.isEmpty(user)) {
            return false;
        }
        callType = type;
        fromUserId = user;
        // Ten random alphanumeric characters each; the channel name travels in the invite so both
        // sides get the same channel.
        callID = EaseCallKitUtils.getRandomString(10);
        channelName = EaseCallKitUtils.getRandomString(10);
        // The state moves to outgoing before the screen starts, so a second tap or an arriving
        // invite already sees the line as busy.
        callState = EaseCallState.CALL_OUTGOING;
        context.startActivity(getCallIntent(context, user, false));
        return true;
    }

    private Intent getCallIntent(Context context, String user, boolean isComingCall) {
        // Any type other than video opens the voice screen.
        Class<?> cls = callType == EaseCallType.SINGLE_VIDEO_CALL ? RtcVideoCallActivity.class : RtcVoiceCallActivity.class;
        Intent intent = new Intent(context, cls)
                .putExtra("username", user)
                .putExtra("isComingCall", isComingCall)
                .putExtra("channelName", channelName)
                .putExtra("callType", callType.code);
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * 打开待接听的来电界面
     */
    public boolean showIncomingCall(Context context) {
        if (callState != EaseCallState.CALL_ALERTING || TextUtils.isEmpty(fromUserId)) {
            return false;
        }
        // Prefers the top activity tracked by ActivityHelper, falling back to the given context
        // when there is none.
        android.app.Activity activity = ActivityHelper.getInstance().getLastActivity();
        Context starter = activity != null ? activity : context;
        starter.startActivity(getCallIntent(starter, fromUserId, true));
        return true;
    }

    /**
     * 收到的信令是否为视频邀请
     */
    public static boolean isVideoInvite(EMMessage message) {
        // A missing type attribute reads as 0, the voice code, so an invite without a type counts
        // as a voice invite and never as a video one.
        return EaseCallAction.CALL_INVITE.getState().equals(message.getStringAttribute(CALL_ACTION, ""))
                && message.getIntAttribute(CALL_TYPE, 0) == EaseCallType.SINGLE_VIDEO_CALL.code;
    }

    /**
     * 收到的信令是否为语音邀请
     */
    public static boolean isVoiceInvite(EMMessage message) {
        return EaseCallAction.CALL_INVITE.getState().equals(message.getStringAttribute(CALL_ACTION, ""))
                && message.getIntAttribute(CALL_TYPE, 0) == EaseCallType.SINGLE_VOICE_CALL.code;
    }

    /**
     * 发送邀请
     */
    public void sendInviteMessage(String to) {
        String text = callType == EaseCallType.SINGLE_VIDEO_CALL ? "邀请你进行视频通话" : "邀请你进行语音通话";
        EMMessage message = createCallMessage(text, to, EaseCallAction.CALL_INVITE);
        // The receiver reads the channel name and type code from these attributes in
        // handleCallMessage.
        message.setAttribute(CALL_CHANNELNAME, channelName);
        message.setAttribute(CALL_TYPE, callType.code);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 应答：accept / refuse / busy
     */
    public void sendAnswerMessage(String to, String result) {
        EMMessage message = createCallMessage("通话应答", to, EaseCallAction.CALL_ANSWER);
        message.setAttribute(CALL_RESULT, result);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 取消通话
     */
    public void sendCancelMessage(String to) {
        EMMessage message = createCallMessage("通话已取消", to, EaseCallAction.CALL_CANCEL);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Every signalling message carries the marker isCallMessage checks and the current call id, or
     * an empty string when there is none.
     */
    private EMMessage createCallMessage(String text, String to, EaseCallAction action) {
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        message.setAttribute(CALL_MSG_TYPE, CALL_MSG_INFO);
        message.setAttribute(CALL_ACTION, action.getState());
        message.setAttribute(CALL_ID, callID == null ? "" : callID);
        return message;
    }

    /**
     * 是否为通话信令消息
     */
    public static boolean isCallMessage(EMMessage message) {
        return CALL_MSG_INFO.equals(message.getStringAttribute(CALL_MSG_TYPE, ""));
    }

    /**
     * 处理收到的信令消息
     */
    public void handleCallMessage(Context context, EMMessage message, boolean foreground) {
        // Unknown or missing actions map to null and are ignored after logging.
        EaseCallAction action = EaseCallAction.getfrom(message.getStringAttribute(CALL_ACTION, ""));
        String from = message.getFrom();
        String id = message.getStringAttribute(CALL_ID, "");
        EMLog.d(TAG, "call message: " + action + " from " + from);
        if (action == null) {
            return;
        }
        switch (action) {
            case CALL_INVITE:
                // The busy reply reuses the incoming call id so the caller can match it; the
                // current call is left untouched.
                if (callState != EaseCallState.CALL_IDLE) {
                    //通话中，回复忙线
                    EMMessage busy = EMMessage.createTxtSendMessage("通话应答", from);
                    busy.setAttribute(CALL_MSG_TYPE, CALL_MSG_INFO);
                    busy.setAttribute(CALL_ACTION, EaseCallAction.CALL_ANSWER.getState());
                    busy.setAttribute(CALL_ID, id);
                    busy.setAttribute(CALL_RESULT, CALL_ANSWER_BUSY);
                    EMClient.getInstance().chatManager().sendMessage(busy);
                    return;
                }
                callID = id;
                fromUserId = from;
                channelName = message.getStringAttribute(CALL_CHANNELNAME, "");
                // An unknown type code falls back to voice.
                callType = EaseCallType.getfrom(message.getIntAttribute(CALL_TYPE, 0));
                callState = EaseCallState.CALL_ALERTING;
                //后台时由通知栏进入来电界面
                if (foreground) {
                    showIncomingCall(context);
                }
                break;
            case CALL_ANSWER:
                // Answers for any call but the current one are dropped; when idle callID is null,
                // so every answer is ignored.
                if (!TextUtils.equals(id, callID)) return;
                AnswerEvent answerEvent = new AnswerEvent();
                answerEvent.result = message.getStringAttribute(CALL_RESULT, "");
                postEvent(answerEvent, id, from);
                break;
            case CALL_CANCEL:
                if (!TextUtils.equals(id, callID)) return;
                postEvent(new CallCancelEvent(), id, from);
                //来电界面未打开时也结束这通电话
                setCallState(EaseCallState.CALL_IDLE);
                break;
            // Alert, ring confirmation, callee confirmation and video-to-voice actions are not
            // handled here.
            default:
                break;
        }
    }

    /**
     * Stamps the call id, sender and current time on the event before posting it to the default
     * EventBus.
     */
    private void postEvent(BaseEvent event, String id, String from) {
        event.callId = id;
        event.userId = from;
        event.timeStramp = System.currentTimeMillis();
        EventBus.getDefault().post(event);
    }
}
