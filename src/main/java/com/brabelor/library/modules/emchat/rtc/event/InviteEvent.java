/*
 * Invite event tagged CALL_INVITE; it adds the EaseCallType in type, which remains null until it
 * is assigned.
 */
package com.brabelor.library.modules.emchat.rtc.event;

import com.brabelor.library.modules.emchat.rtc.base.EaseCallAction;
import com.brabelor.library.modules.emchat.rtc.base.EaseCallType;

/**
 * 该事件代表收到或者发送给被叫方的请求事件
 */
public class InviteEvent extends BaseEvent {
    public EaseCallType type;

    public InviteEvent(){this.callAction = EaseCallAction.CALL_INVITE;}
}
