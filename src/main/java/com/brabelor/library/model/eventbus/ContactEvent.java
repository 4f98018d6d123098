/*
 * Message classes asking contact and conversation views to refresh; the two that carry data say
 * which friend category changed.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.enums.FriendType;

/**
 * 通讯录界面事件
 */

public class ContactEvent {
    /**
     * 刷新联系人和会话事件（加关注、加黑名单、拉入黑名单、拉出黑名单、长按置顶、取消置顶）
     */
    public static class RefreshContactAndConversationEvent{
    }

    /**
     * 刷新通讯录页面联系人已读事件（免打扰，标记已查看）
     */
    public static class RefreshContactUIRedEvent{
        public FriendType friendType;

        public RefreshContactUIRedEvent(FriendType type) {
            friendType = type;
        }
    }


    /**
     * 刷新联系人事件（加关注、取消关注、加黑名单、拉入黑名单、拉出黑名单）
     */
    public static class RefreshContactEvent {
        public FriendType friendType;

        public RefreshContactEvent(FriendType type) {
            friendType = type;
        }
        /**
         * Set only by the boolean constructor; the FriendType constructor leaves both false, while
         * this one leaves friendType null, so a receiver must read whichever fields its sender
         * filled.
         */
        public boolean isDoctor;
        public boolean isSuffer;
        public RefreshContactEvent(boolean doctor, boolean suffer) {
            this.isDoctor = doctor;
            this.isSuffer = suffer;
        }
    }
}
