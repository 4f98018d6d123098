package com.brabelor.library.modules.emchat.rtc.base;

/**
 * 通话状态
 */
public enum EaseCallState {
    CALL_IDLE,      //空闲
    CALL_OUTGOING,  //呼出
    CALL_ALERTING,  //来电振铃
    CALL_ANSWERED   //通话中
}
