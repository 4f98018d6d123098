/*
 * Event identifying a conversation by a FriendType plus an account string, both kept in public
 * fields as passed.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.enums.FriendType;

/**
 * 刷新单个会话事件（好友资料变化）
 */
public class RefreshConversationItemEvent {

    public FriendType friendType;
    public String imAccess;

    public RefreshConversationItemEvent(FriendType friendType, String imAccess) {
        this.friendType = friendType;
        this.imAccess = imAccess;
    }
}
