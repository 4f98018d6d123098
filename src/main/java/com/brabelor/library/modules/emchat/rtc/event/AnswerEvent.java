/*
 * The constructor tags this event CALL_ANSWER, and it adds a result string and the transVoice flag
 * to BaseEvent's fields.
 */
package com.brabelor.library.modules.emchat.rtc.event;

import com.brabelor.library.modules.emchat.rtc.base.EaseCallAction;

/**
 * 被叫方发送通话许可
 */
public class AnswerEvent extends BaseEvent {

    public String result;

    /**
     * 是否是语音接通
     */
    public boolean transVoice;

    public AnswerEvent(){
        this.callAction = EaseCallAction.CALL_ANSWER;
    }
}
