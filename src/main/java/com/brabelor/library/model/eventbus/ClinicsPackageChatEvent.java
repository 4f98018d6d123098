/*
 * Event object holding one public string, which the constructor sets and later code can reassign.
 */
package com.brabelor.library.model.eventbus;

/**
 * 专家诊单聊天通知事件
 */
public class ClinicsPackageChatEvent {

    public String fromIMAccess; //发送通知的好友IM账号

    public ClinicsPackageChatEvent(String fromIMAccess) {
        this.fromIMAccess = fromIMAccess;
    }
}
