// Stand-in for the Hyphenate IM SDK's EMGroup (native SDK not rebuilt): a group: its name, description, owner, members and blocks.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMGroup {
    private final String groupId;
    private final String owner;
    private final EMGroupOptions options;
    private String groupName;
    private String description;
    /**
     * Members and blocked users live only in these in-memory sets, changed by this package's
     * EMGroupManager, unlike the real SDK, whose groups are kept on its server.
     */
    final Set<String> members = new LinkedHashSet<>();
    final Set<String> blockedUsers = new LinkedHashSet<>();
    boolean msgBlocked;

    EMGroup(String groupId, String groupName, String description, String owner, EMGroupOptions options) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.options = options;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }

    public synchronized int getMemberCount() {
        return members.size();
    }

    public boolean isMsgBlocked() {
        return msgBlocked;
    }

    int maxUsers() {
        return options.maxUsers;
    }

    boolean membersCanInvite() {
        return options.style == EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite
                || options.style == EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
    }

    @Override
    public String toString() {
        return groupName;
    }
}
