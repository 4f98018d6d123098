/*
 * Event pairing a FriendType with one of five MessageRefreshControl reasons, both stored as passed
 * in public fields.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.enums.FriendType;

/**
 * 刷新会话列表事件
 */
public class RefreshConversationListEvent {

    public FriendType friendType;
    public MessageRefreshControl refreshControl;

    public RefreshConversationListEvent(FriendType friendType, MessageRefreshControl refreshControl) {
        this.friendType = friendType;
        this.refreshControl = refreshControl;
    }

    /**
     * 会话列表刷新的起因
     */
    public enum MessageRefreshControl {
        /**
         * These constants carry no extra data, so name() and ordinal() are the only values they
         * hold.
         */
        NewMessage,      //新消息
        HadReadMessage,  //消息已读
        AddFriend,       //新增好友
        DeleteFriend,    //删除好友
        DeleteGroup      //删除群组
    }
}
