/*
 * Cancel or hang-up event tagged CALL_CANCEL; a new instance starts with cancel true and
 * remoteTimeout false, so senders change only what differs.
 */
package com.brabelor.library.modules.emchat.rtc.event;

import com.brabelor.library.modules.emchat.rtc.base.EaseCallAction;

/**
 * 请求方和被请求方取消通话事件(取消，挂断)
 */
public class CallCancelEvent extends BaseEvent {
    /**
     * 发送取消事件
     */
    public boolean cancel = true;
    /**
     * 通话过程中超时了
     */
    public boolean remoteTimeout = false;

    public CallCancelEvent(){this.callAction = EaseCallAction.CALL_CANCEL;}

}
