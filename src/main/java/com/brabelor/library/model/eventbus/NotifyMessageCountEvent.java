/*
 * Event carrying one int count, copied from the constructor into a public field.
 */
package com.brabelor.library.model.eventbus;

/**
 * 未读消息总数变化事件
 */
public class NotifyMessageCountEvent {

    public int mUnReadCount;

    public NotifyMessageCountEvent(int unReadCount) {
        this.mUnReadCount = unReadCount;
    }
}
