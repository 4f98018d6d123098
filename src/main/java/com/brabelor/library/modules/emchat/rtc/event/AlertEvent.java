/*
 * Event whose only setup is tagging callAction as CALL_ALERT; all other fields come from
 * BaseEvent, unset.
 */
package com.brabelor.library.modules.emchat.rtc.event;

import com.brabelor.library.modules.emchat.rtc.base.EaseCallAction;

/**
 * 提醒对方打电话事件
 */
public class AlertEvent extends BaseEvent {

    public AlertEvent(){
        this.callAction = EaseCallAction.CALL_ALERT;
    }
}
