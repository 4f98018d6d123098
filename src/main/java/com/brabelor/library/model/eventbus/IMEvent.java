/*
 * Message classes for group chat changes: join and exit events carry the group ID and the member's
 * IM account string, removal and destruction carry only the group ID, and the members-update event
 * carries nothing.
 */
package com.brabelor.library.model.eventbus;

/**
 * 和IM有关的事件
 */

public class IMEvent {

    /**
     * 群成员加入事件
     */
    public static class GroupMemberJoinedEvent{
        public String mGroupId;
        public String mIMAccess;
        public GroupMemberJoinedEvent(String groupId,String IMAccess) {
            mGroupId = groupId;
            mIMAccess = IMAccess;
        }
    }

    /**
     * 群成员退出事件
     */
    public static class GroupMemberExitedEvent{
        /**
         * Holds the same pair as the join event, so only the class tells joining from leaving.
         */
        public String mGroupId;
        public String mIMAccess;
        public GroupMemberExitedEvent(String groupId,String IMAccess) {
            mGroupId = groupId;
            mIMAccess = IMAccess;
        }
    }

    /**
     * 群成员被移出群聊事件
     */
    public static class GroupUserRemovedEvent{
        public String mGroupId;
        public GroupUserRemovedEvent(String groupId) {
            mGroupId = groupId;
        }
    }

    /**
     * 群成员变化事件
     */
    public static class GroupMembersUpdateEvent{

    }

    /**
     * 群会话被销毁事件
     */
    public static class GroupDestroyedEvent{
        public String mGroupId;
        public GroupDestroyedEvent(String groupId) {
            mGroupId = groupId;
        }
    }
}
