/*
 * Four message classes for contact screens: three wrap the FriendMember affected by special care,
 * blacklisting or removal of care, and the fourth wraps the UserMember chosen from a search list.
 * Each constructor stores its argument reference without copying, so receivers work on the very
 * object the sender holds, and a change made by either side is seen by the other.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.UserMember;

/**
 * 通讯录界面事件
 */

public class FriendEvent {

    /**
     * 关注事件
     */
    public static class FriendSpecialCareEvent {
        public FriendMember mFriendMember;

        public FriendSpecialCareEvent(FriendMember friendMember) {
            mFriendMember = friendMember;
        }
    }

    /**
     * 加入黑名单事件
     */
    public static class FriendAddBlackEvent {
        public FriendMember mFriendMember;

        public FriendAddBlackEvent(FriendMember friendMember) {
            mFriendMember = friendMember;
        }
    }

    /**
     * 删除关注事件
     */
    public static class FriendDeleteEvent {
        public FriendMember mFriendMember;

        public FriendDeleteEvent(FriendMember friendMember) {
            mFriendMember = friendMember;
        }
    }

    /**
     * 搜索列表选中mUserMember事件
     */
    public static class FriendCheckedBySearchEvent {
        public UserMember mUserMember;

        public FriendCheckedBySearchEvent(UserMember userMember) {
            mUserMember = userMember;
        }
    }
}
