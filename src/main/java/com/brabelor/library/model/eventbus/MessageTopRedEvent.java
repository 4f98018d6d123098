/*
 * Event pairing a FriendType with an int unread count, both stored unchanged in public fields.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.enums.FriendType;

/**
 * 消息页顶部未读红点事件
 */
public class MessageTopRedEvent {

    public FriendType friendType;
    public int unReadCount;

    public MessageTopRedEvent(FriendType friendType, int unReadCount) {
        this.friendType = friendType;
        this.unReadCount = unReadCount;
    }
}
