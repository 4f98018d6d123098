/*
 * Shared payload for call signaling events: each subclass constructor sets callAction, and the
 * remaining public fields are filled and read directly by callers, with no checks.
 */
package com.brabelor.library.modules.emchat.rtc.event;

import com.brabelor.library.modules.emchat.rtc.base.EaseCallAction;

/**
 * 基础事件
 */
public class BaseEvent {
    /**
     * 事件类型
     */
    public EaseCallAction callAction;
    public String msgType;
    /**
     * 通话id
     */
    public String callId;
    /**
     * 对方userId
     */
    public String userId;
    /**
     * 时间戳
     */
    public long timeStramp;
    /**
     * 对方移动设备id() 是对方的
     */
    public String calleeDevId;

    /**
     * 本方移动设备id() 是我这方的
     */
    public String callerDevId;
}
