// Stand-in for the Hyphenate IM SDK's EMGroupManager (native SDK not rebuilt): the groups of this device kept in memory; "server" calls
// work on the same groups, and the owner/member rules are checked.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Groups exist only in this in-memory map, which clear() empties, unlike the real SDK, whose group
 * calls go to its server; here nothing reaches a server or other users.
 */
public class EMGroupManager {
    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite,
        EMGroupStylePrivateMemberCanInvite,
        EMGroupStylePublicJoinNeedApproval,
        EMGroupStylePublicOpenJoin
    }

    private final EMClient client;
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** Creates a group owned by the logged-in user, with the given members. */
    public synchronized EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option)
            throws HyphenateException {
        // The reason argument is ignored, and the group id is a random UUID without dashes made on
        // this device, not one assigned by a server.
        String me = currentUser();
        EMGroup group = new EMGroup(UUID.randomUUID().toString().replace("-", ""), groupName, desc, me,
                option != null ? option : new EMGroupOptions());
        group.members.add(me);
        addMembers(group, allMembers);
        groups.put(group.getGroupId(), group);
        return group;
    }

    /** Adds members at once; only the owner may. */
    public synchronized void addUsersToGroup(String groupId, String[] newmembers) throws HyphenateException {
        EMGroup group = joinedGroup(groupId);
        requireOwner(group);
        addMembers(group, newmembers);
    }

    /** Invites members; the owner may, and members too when the group lets them. */
    public synchronized void inviteUser(String groupId, String[] beInvited, String reason) throws HyphenateException {
        EMGroup group = joinedGroup(groupId);
        if (!group.getOwner().equals(currentUser()) && !group.membersCanInvite()) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "only the owner may invite");
        }
        addMembers(group, beInvited);
    }

    public synchronized void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        EMGroup group = joinedGroup(groupId);
        requireOwner(group);
        if (username.equals(group.getOwner())) throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "the owner cannot be removed");
        group.members.remove(username);
    }

    /** Leaves a group; the owner destroys it instead. */
    public synchronized void leaveGroup(String groupId) throws HyphenateException {
        EMGroup group = joinedGroup(groupId);
        if (group.getOwner().equals(currentUser())) throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "the owner cannot leave");
        group.members.remove(currentUser());
        groups.remove(groupId);
    }

    public synchronized void destroyGroup(String groupId) throws HyphenateException {
        requireOwner(joinedGroup(groupId));
        groups.remove(groupId);
    }

    public synchronized void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        requireOwner(joinedGroup(groupId));
        groups.get(groupId).setGroupName(changedGroupName);
    }

    /**
     * No server is asked: every group in the map is returned, as getAllGroups does.
     */
    public synchronized List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        currentUser();
        return getAllGroups();
    }

    /**
     * fetchMembers is ignored and no server is asked; the group is read from the map, or
     * GROUP_INVALID_ID is thrown.
     */
    public synchronized EMGroup getGroupFromServer(String groupId, boolean fetchMembers) throws HyphenateException {
        currentUser();
        EMGroup group = groups.get(groupId);
        if (group == null) throw new HyphenateException(EMError.GROUP_INVALID_ID, "no group " + groupId);
        return group;
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public synchronized void blockGroupMessage(String groupId) throws HyphenateException {
        joinedGroup(groupId).msgBlocked = true;
    }

    public synchronized void unblockGroupMessage(String groupId) throws HyphenateException {
        joinedGroup(groupId).msgBlocked = false;
    }

    /** Puts a member on the group's block list (out of the members); only the owner may. */
    public synchronized void blockUser(String groupId, String username) throws HyphenateException {
        EMGroup group = joinedGroup(groupId);
        requireOwner(group);
        group.members.remove(username);
        group.blockedUsers.add(username);
    }

    public synchronized void unblockUser(String groupId, String username) throws HyphenateException {
        EMGroup group = joinedGroup(groupId);
        requireOwner(group);
        group.blockedUsers.remove(username);
    }

    public synchronized List<String> getBlockedUsers(String groupId) throws HyphenateException {
        EMGroup group = joinedGroup(groupId);
        requireOwner(group);
        return new ArrayList<>(group.blockedUsers);
    }

    synchronized void clear() {
        groups.clear();
    }

    private String currentUser() throws HyphenateException {
        String me = client.getCurrentUser();
        if (me == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        return me;
    }

    private EMGroup joinedGroup(String groupId) throws HyphenateException {
        String me = currentUser();
        EMGroup group = groups.get(groupId);
        if (group == null) throw new HyphenateException(EMError.GROUP_INVALID_ID, "no group " + groupId);
        if (!group.members.contains(me)) throw new HyphenateException(EMError.GROUP_NOT_JOINED, "not a member of " + groupId);
        return group;
    }

    private void requireOwner(EMGroup group) throws HyphenateException {
        if (!group.getOwner().equals(currentUser())) throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "only the owner may");
    }

    private void addMembers(EMGroup group, String[] newMembers) throws HyphenateException {
        if (newMembers == null) return;
        List<String> toAdd = new ArrayList<>(Arrays.asList(newMembers));
        toAdd.removeAll(group.members);
        if (group.members.size() + toAdd.size() > group.maxUsers()) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "the group is full");
        }
        group.blockedUsers.removeAll(toAdd);
        group.members.addAll(toAdd);
    }
}
