/*
 * Funnels the app's group operations through one lazily created object that forwards each call to
 * the Hyphenate SDK's group manager: creating, adding, inviting, removing, leaving, destroying,
 * renaming, fetching, blocking and listing blocked users. Each method looks up
 * EMClient.getInstance().groupManager() anew and keeps no state besides the singleton reference.
 * Methods that declare HyphenateException pass failures to the caller. The rest catch it, print
 * the stack trace and return null or nothing, so a null result from them means the call failed.
 */
package com.brabelor.library.modules.emchat.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.exceptions.HyphenateException;
import com.brabelor.library.model.im_friend.GroupDesc;

import java.util.List;

/**
 * 环信群组管理实现类,创建，加群，删除群组，列表,禁言等操作
 */
public class EMGroupHelper {

    /**
     * Set once by getInstance and then shared by every caller; it is the class's only field.
     */
    private static EMGroupHelper instance = null;

    private EMGroupHelper() {
        // cannot be instantiated
    }

    //单例模式  双重加锁
    public static EMGroupHelper getInstance() {
        // The outer null check skips locking once the object exists; the inner one, under the
        // class lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (EMGroupHelper.class) {
                if (instance == null) {
                    instance = new EMGroupHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Reorders the arguments for the three-argument overload and passes an empty group name, so
     * the group gets no name while desc still fills the description.
     */
    public EMGroup createGroup(String[] targets, final GroupDesc desc) throws HyphenateException {
        String groupName = "";
        return createGroup(groupName, desc, targets);
    }


    /**
     * 创建群组
     *
     * @param groupName
     * @param desc
     * @param members
     * @return
     * @throws HyphenateException
     */
    public EMGroup createGroup(String groupName, GroupDesc desc, String[] members) throws HyphenateException {
        String reason = "";
        EMGroupOptions option = new EMGroupOptions();
        // Caps membership at 200 users.
        option.maxUsers = 200;

        // Private group whose ordinary members may invite others.
        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;

        // 群描述字段存放序列化后的群扩展信息
        String extMessage = "";
        // With desc null or its group type null or empty, the description stays empty; otherwise
        // the whole GroupDesc, not just its type, is stored as Gson JSON.
        if (desc != null && !TextUtils.isEmpty(desc.getGroupType())) {
            extMessage = new Gson().toJson(desc);
        }

        // The empty reason goes in as the SDK's reason argument; SDK failures reach the caller as
        // HyphenateException.
        return EMClient.getInstance().groupManager().createGroup(groupName, extMessage, members, reason, option);
    }

    /**
     * 直接添加多个群成员，仅管理员可调用
     *
     * @param groupid
     * @param members
     * @throws HyphenateException
     */
    public void addUsersToGroup(String groupid, String[] members) throws HyphenateException {
        EMClient.getInstance().groupManager().addUsersToGroup(groupid, members);
    }

    /**
     * 邀请多名新用户加群，有用户同意后才好群永久成员，在群组被设置为私有后，普通群成员也可以邀请
     *
     * @param groupid
     * @param members
     * @throws HyphenateException
     */
    public void inviteUser(String groupid, String[] members) throws HyphenateException {
        String reason = null;  //邀请理由
        EMClient.getInstance().groupManager().inviteUser(groupid, members, reason);
    }

    /**
     * 将单个群成员移出群组
     *
     * @param groupid
     * @param to_userid
     */
    public synchronized void removeUserFromGroup(String groupid, String to_userid) {
        // Locks the singleton, as getGroup and getGroupFromServer do, so these three never run at
        // once; a failed removal is only printed, and the caller cannot tell that it failed.
        try {
            EMClient.getInstance().groupManager().removeUserFromGroup(groupid, to_userid);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出群组
     *
     * @param groupid
     */
    public void leaveGroup(String groupid) throws HyphenateException {
        EMClient.getInstance().groupManager().leaveGroup(groupid);
    }

    /**
     * 群主可用调用此方法销毁群组
     *
     * @param groupid
     */
    public void destroyGroup(String groupid) throws HyphenateException {
        EMClient.getInstance().groupManager().destroyGroup(groupid);
    }

    /**
     * 请求服务器更新群列表
     *
     * @return
     */
    public List<EMGroup> getJoinedGroupsFromServer() {
        List<EMGroup> grouplist = null;
        try {
            // If this throws, grouplist stays null, so null tells the caller the server request
            // failed.
            grouplist = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        return grouplist;
    }

    /**
     * 需要用户登录后，才好从数据库获取群组列表
     */
    public List<EMGroup> getAllGroups() {
        return EMClient.getInstance().groupManager().getAllGroups();
    }

    /**
     * 修改群名称
     *
     * @param groupId
     * @param groupName
     * @throws HyphenateException
     */
    public void changeGroupName(String groupId, String groupName) throws HyphenateException {
        EMClient.getInstance().groupManager().changeGroupName(groupId, groupName);
    }

    public synchronized EMGroup getGroup(String groupId) {

        // Answers from the SDK's local group data without a server request; getGroupFromServer
        // fetches fresh data instead.
        return EMClient.getInstance().groupManager().getGroup(groupId);
    }

    public synchronized EMGroup getGroupFromServer(String groupId) {
        EMGroup group = null;
        try {
            // The true flag asks the SDK to fetch the member list along with the group; on failure
            // null is returned.
            group = EMClient.getInstance().groupManager().getGroupFromServer(groupId, true);
        } catch (HyphenateException e) {
            e.printStackTrace();

        }
        return group;
    }


    /**
     * 屏蔽群
     *
     * @param groupId
     */
    public void blockGroupMessage(String groupId) {
        try {
            // Failure is printed and swallowed here, as in unblockGroupMessage, blockUser and
            // unblockUser, so these calls report nothing back.
            EMClient.getInstance().groupManager().blockGroupMessage(groupId);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解除屏蔽群
     *
     * @param groupId
     */
    public void unblockGroupMessage(String groupId) {
        try {
            EMClient.getInstance().groupManager().unblockGroupMessage(groupId);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 禁言 某个人
     *
     * @param groupId    群id
     * @param members    群成员id
     */
    public void blockUser(String groupId, String members) {
        try {
            EMClient.getInstance().groupManager().blockUser(groupId,members);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解除禁言
     *
     * @param groupId    群id
     * @param members 群成员id
     */
    public void unblockUser(String groupId,String members) {
        try {
            EMClient.getInstance().groupManager().unblockUser(groupId,members);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取被禁言的名单
     *
     * @param groupId 群id
     */
    public List<String> getBlockedUsers(String groupId) {
        try {
            // Returns null only when the SDK call throws.
            return EMClient.getInstance().groupManager().getBlockedUsers(groupId);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        return null;
    }


}
