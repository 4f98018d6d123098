/*
 * Maps each call signalling action to the string stored in a message's action attribute and back.
 */
package com.brabelor.library.modules.emchat.rtc.base;

/**
 * 通话信令，作为IM消息扩展字段 action 的取值
 */
public enum EaseCallAction {
    CALL_INVITE("invite"),              //邀请
    CALL_ALERT("alert"),                //被叫振铃
    CALL_CONFIRM_RING("confirmRing"),   //主叫确认振铃
    CALL_CANCEL("cancelCall"),          //取消通话
    CALL_ANSWER("answerCall"),          //被叫应答
    CALL_CONFIRM_CALLEE("confirmCallee"), //主叫确认被叫设备
    CALL_VIDEO_TO_VOICE("videoToVoice"); //视频转语音

    public String state;

    EaseCallAction(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    /**
     * Linear search by wire string; an unknown, empty or null string returns null, which callers
     * must check.
     */
    public static EaseCallAction getfrom(String state) {
        for (EaseCallAction action : values()) {
            if (action.state.equals(state)) {
                return action;
            }
        }
        return null;
    }
}
