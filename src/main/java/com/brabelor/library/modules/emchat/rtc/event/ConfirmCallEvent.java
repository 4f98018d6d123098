/*
 * Tagged CALL_CONFIRM_CALLEE by its constructor; it adds only a result string to BaseEvent's
 * fields.
 */
package com.brabelor.library.modules.emchat.rtc.event;

import com.brabelor.library.modules.emchat.rtc.base.EaseCallAction;

/**
 * 主叫方告知对方收到接受事件
 */
public class ConfirmCallEvent extends BaseEvent {
    public String result;
    public ConfirmCallEvent(){this.callAction = EaseCallAction.CALL_CONFIRM_CALLEE;}
}
