/*
 * Tagged CALL_CONFIRM_RING; valid is a boxed Boolean, so it stays null until a caller sets it.
 */
package com.brabelor.library.modules.emchat.rtc.event;

import com.brabelor.library.modules.emchat.rtc.base.EaseCallAction;

/**
 * 主叫方告知对方收到提示事件
 */
public class ConfirmRingEvent extends BaseEvent {
    public Boolean valid;
    public ConfirmRingEvent(){this.callAction=EaseCallAction.CALL_CONFIRM_RING;}
}
