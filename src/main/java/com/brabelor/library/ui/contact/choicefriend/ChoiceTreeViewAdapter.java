/*
 * Backs a two-level contact picker in which each group row expands to the friends stored under
 * that group ID, with every child row and child count read from RealmHelper on each bind.
 * Selection lives in mCheckArray, a map from group ID to the selected members; two number lists
 * sit beside it, one for contacts shown as preselected and one for contacts that can never be
 * unticked. Taps on a child or a group checkbox edit that map and then call updateCheckCount,
 * which reports the total to the registered listener and redraws the tree. With checkboxes hidden,
 * a child tap goes straight to the listener instead of changing the selection. clear() must come
 * last, because it leaves mCheckArray null.
 */
package com.brabelor.library.ui.contact.choicefriend;

import android.content.Context;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.controls.treeview.BaseTreeViewAdapter;
import com.ag.controls.treeview.TreeView;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.GroupInfo;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChoiceTreeViewAdapter extends BaseTreeViewAdapter {

    private Context mContext;

    private LayoutInflater mInflater;
    private List<GroupInfo> mGroupInfos = new ArrayList<>();
    /**
     * Group ID to the members currently ticked in that group; it feeds the running count, the
     * group checkbox state and getCheckFriends.
     */
    private LongSparseArray<List<FriendMember>> mCheckArray;
    private OnChoiceFriendsResult onChoiceFriendsResult;
    /**
     * When false, tapping a child row reports the member through onItemChecked instead of toggling
     * it.
     */
    private boolean mShowCheckBox = true;//是否显示选择框,默认显示
    /**
     * Friend user numbers drawn with a grey tickbox and always treated as checked. Item toggles
     * ignore them, whole-group selection leaves them out, getGroupChecked adds them to the group's
     * tally, and getCheckFriends strips them.
     */
    private List<Long> mCheckedNoCalcel;//不可取消选择的联系人
    /**
     * Friend user numbers shown as ticked even before they reach mCheckArray; a number is dropped
     * when its member is unticked on its own or through its group.
     */
    private List<Long> mDefaultCheckedList;//展示需要选中的联系人

    public ChoiceTreeViewAdapter(Context context, TreeView treeView) {
        super(treeView);
        mCheckArray = new LongSparseArray<List<FriendMember>>();
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setChoiceFriendsResult(OnChoiceFriendsResult result) {
        this.onChoiceFriendsResult = result;
    }

    /**
     * Stores the caller's list itself; group positions index straight into it.
     */
    public void setData(List<GroupInfo> groupInfos) {
        this.mGroupInfos = groupInfos;
        notifyDataSetChanged();
    }

    /**
     * Only stores the list and does not redraw, so it should be set before the tree is shown.
     */
    public void setCheckedNoCancel(List<Long> checkedList) {
        this.mCheckedNoCalcel = checkedList;
    }

    public void setShowCheckBox(boolean isShow) {
        this.mShowCheckBox = isShow;
    }

    /**
     * Looks each number up in Realm and appends the found member to its group's list, creating the
     * list for the group's first member. A number with no record stays only in the default list.
     * This neither redraws the tree nor calls the listener.
     */
    public void setDefaultCheckedList(List<Long> defaultCheckedList){
        this.mDefaultCheckedList = defaultCheckedList;

        for(long checkedNumber : defaultCheckedList){
            FriendMember member = RealmHelper.getInstance().getFriendByNumber(checkedNumber);
            if(member != null){
                if (mCheckArray.indexOfKey(member.getGroupID()) >= 0) {
                    List<FriendMember> members = mCheckArray.get(member.getGroupID());
                    members.add(member);
                    mCheckArray.put(member.getGroupID(), members);
                } else {
                    List<FriendMember> members = new ArrayList<>();
                    members.add(member);
                    mCheckArray.put(member.getGroupID(), members);
                }
            }
        }
    }

    /**
     * Does nothing for a non-cancellable number. Otherwise it records the number once in the
     * default list and adds the member to its group unless one with the same friend user number is
     * already there. It then redraws but does not call onResult.
     */
    public void addCheckedItem(long default_user_number) {
        if(this.mCheckedNoCalcel != null && this.mCheckedNoCalcel.contains(default_user_number)){
            return;
        }
        if(mDefaultCheckedList == null){
            mDefaultCheckedList = new ArrayList<>();
        }
        if(!mDefaultCheckedList.contains(default_user_number)){
            mDefaultCheckedList.add(default_user_number);
        }

        // When the lookup finds nothing, the number has already gone into the default list but
        // mCheckArray is left unchanged.
        FriendMember member = RealmHelper.getInstance().getFriendByNumber(default_user_number);
        if(member == null){
            return;
        }
        if (mCheckArray.indexOfKey(member.getGroupID()) >= 0) {
            List<FriendMember> members = mCheckArray.get(member.getGroupID());
            if (!containsFriend(members, member)) {
                members.add(member);
            }
            mCheckArray.put(member.getGroupID(), members);
        } else {
            List<FriendMember> members = new ArrayList<>();
            members.add(member);
            mCheckArray.put(member.getGroupID(), members);
        }
        notifyDataSetChanged();
    }

    @Override
    public FriendMember getChild(int groupPosition, int childPosition) {
        GroupInfo gqunEntity = mGroupInfos.get(groupPosition);
        long groupID = gqunEntity.getID();
        return RealmHelper.getInstance().getFriendByTree(groupID, childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A negative position yields no children instead of indexing the list.
        if (groupPosition < 0) {
            return 0;
        }
        GroupInfo gqunEntity = mGroupInfos.get(groupPosition);
        long groupID = gqunEntity.getID();
        // Realm returns the count as a long; it is narrowed to int for the adapter API.
        long childCount = RealmHelper.getInstance().getFriendCountByGroup(groupID);
        return (int) childCount;
    }

    @Override
    public GroupInfo getGroup(int groupPosition) {
        return mGroupInfos.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mGroupInfos.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View child = convertView;
        if (child == null) {
            child = mInflater.inflate(R.layout.item_contact_menu_content, null);
        }
        final FriendMember tempFriendMember = getChild(groupPosition, childPosition);
        ChildHolder holder = getChildHolder(child);
        holder.name.setText(AppHelper.getShowName(tempFriendMember));
        ImageHelper.setHeadImage(tempFriendMember == null ? "" : tempFriendMember.getHeadPortrait(), holder.item_img_head);
        holder.mCheckBox.setVisibility(mShowCheckBox ? View.VISIBLE : View.INVISIBLE);
        //1,判断是否已选中
        boolean isCheck = getItemChecked(tempFriendMember);
        //2，判断是否不可取消
        boolean isNoChecked = getNoChecked(tempFriendMember);
        // A non-cancellable contact wins over the checked state. For example, a member in both
        // lists gets list_tickbox_grey, not list_tickbox_on.
        holder.mCheckBox.setImageResource(isNoChecked ? R.drawable.list_tickbox_grey
                : isCheck ? R.drawable.list_tickbox_on : R.drawable.list_tickbox_off);
        child.setOnClickListener(v -> {
            //当不展示单个checkBox时，走选择结果
            if (!mShowCheckBox) {
                if (onChoiceFriendsResult != null) {
                    onChoiceFriendsResult.onItemChecked(tempFriendMember);
                }
            } else {
                addOrRemoveItem(tempFriendMember);
            }
        });
        return child;
    }

    /**
     * Caches the view lookups in the row's tag so recycled rows skip findViewById.
     */
    private ChildHolder getChildHolder(View child){
        ChildHolder holder = (ChildHolder) child.getTag();
        if(holder == null){
            holder = new ChildHolder(child);
            child.setTag(holder);
        }
        return holder;
    }

    private class ChildHolder{
        ImageView item_img_head;
        TextView name;
        ImageView mCheckBox;
        ChildHolder(View child){
            item_img_head = child.findViewById(R.id.item_img_head);
            name = child.findViewById(R.id.item_tv_name);
            mCheckBox = child.findViewById(R.id.item_checkbox);
            // Made visible once here; each bind then sets visibility from mShowCheckBox.
            mCheckBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View headerView = convertView;
        if (headerView == null) {
            headerView = mInflater.inflate(R.layout.item_contact_menu, null);
        }
        final GroupInfo groupInfo = getGroup(groupPosition);
        GroupHolder holder = getGroupHolder(headerView);
        holder.mCheckBox.setVisibility(mShowCheckBox ? View.VISIBLE : View.INVISIBLE);
        holder.name.setText(groupInfo.getGroupName());
        // A group with 5 friends in Realm shows "(5)".
        holder.onlineNum.setText(String.format(Locale.CHINA, "(%d)", getChildrenCount(groupPosition)));
        if (isExpanded) {
            holder.indicator.setImageResource(R.mipmap.list_dot_d);
        } else {
            holder.indicator.setImageResource(R.mipmap.list_dot_l);
        }
        holder.mCheckBox.setOnClickListener(v -> addOrRemoveGroup(groupInfo));
        boolean isChecked = getGroupChecked(groupInfo);
        holder.mCheckBox.setImageResource(isChecked ? R.drawable.list_tickbox_on : R.drawable.list_tickbox_off);
        return headerView;
    }

    private GroupHolder getGroupHolder(View view) {
        GroupHolder holder = (GroupHolder) view.getTag();
        if (holder == null) {
            holder = new GroupHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

    @Override
    public void updateHeader(View headerView, int groupPosition, int childPosition, int alpha) {
        TextView groupnameTextView = headerView.findViewById(R.id.item_tv_name);
        groupnameTextView.setText(getGroup(groupPosition).getGroupName());
        TextView onLineNumTextview = headerView.findViewById(R.id.item_tv_num);
        onLineNumTextview.setText(String.format(Locale.CHINA, "(%d)",
                getChildrenCount(groupPosition)));
        headerView.setAlpha(alpha);
    }

    private class GroupHolder {
        TextView name, onlineNum;
        ImageView indicator;
        ImageView mCheckBox;

        GroupHolder(View view) {
            name = view.findViewById(R.id.item_tv_name);
            indicator = view.findViewById(R.id.item_img);
            onlineNum = view.findViewById(R.id.item_tv_num);
            mCheckBox = view.findViewById(R.id.layout_checkbox);
            mCheckBox.setVisibility(View.VISIBLE);
        }

    }

    //实时更新选择数目
    public void updateCheckCount() {
        // Sums the list sizes of every group entry. For example, 2 ticked in one group and 3 in
        // another gives onResult(5).
        int count = 0;//选中的
        if (mCheckArray.size() > 0) {
            for (int i = 0; i < mCheckArray.size(); i++) {
                List<FriendMember> members = mCheckArray.valueAt(i);
                count = count + members.size();
            }
        }
        int noCancelCount = 0;//不需要取消
        if (this.mCheckedNoCalcel != null) {
            noCancelCount = mCheckedNoCalcel.size();
        }

        if (onChoiceFriendsResult != null) {
            onChoiceFriendsResult.onResult(count);
        }
        // Redraws so tickboxes and group checkbox states reflect the change just made.
        notifyDataSetChanged();
    }


    //分组的选择  1.如果分组全选(包括不限购的)，则分组结果
    //          2.如果分组没有全选，则将不限购的排除
    private void addOrRemoveGroup(GroupInfo groupInfo) {
        // If the group already counts as checked, its entry is removed and its numbers leave the
        // default list. Otherwise every friend Realm holds for the group, minus the
        // non-cancellable ones, replaces whatever partial selection was there.
        long groupId = groupInfo.getID();
        //已经是选中的要删除
        boolean isChecked = getGroupChecked(groupInfo);
        if (isChecked) {
            // Cannot be null here, because getGroupChecked returns true only when the group's list
            // holds at least one member.
            List<FriendMember> members = mCheckArray.get(groupId);
            if (mDefaultCheckedList != null) {
                for(FriendMember friend : members){
                    mDefaultCheckedList.remove(friend.getFriendUserNumber());
                }
            }
            mCheckArray.remove(groupId);
            updateCheckCount();
            return;
        }
        List<FriendMember> friendMembers = RealmHelper.getInstance().getFriendList(groupId);
        if (this.mCheckedNoCalcel != null && this.mCheckedNoCalcel.size() > 0 && friendMembers != null && friendMembers.size() > 0) {
            // Walks backwards so each removal does not shift entries that are still to be visited.
            for (int i = friendMembers.size() - 1; i >= 0; i--) {
                FriendMember friendMember = friendMembers.get(i);
                if (this.mCheckedNoCalcel.contains(friendMember.getFriendUserNumber())) {
                    friendMembers.remove(friendMember);
                }
            }
        }
        // Overwrites any partial selection. For example, a group with 2 of 5 ticked and one
        // non-cancellable friend ends up holding 4.
        mCheckArray.put(groupId, friendMembers);
        updateCheckCount();
    }

    private boolean getGroupChecked(GroupInfo groupInfo) {
        long groupId = groupInfo.getID();
        List<FriendMember> members = mCheckArray.get(groupId);
        int groupSize = members == null ? 0 : members.size();
        // A group counts as checked only when it has at least one selected member and the
        // selection, together with the group's non-cancellable contacts, covers its friend
        // count. An empty group never shows as checked, e.g.
        // friendCount 0 with 0 selected gives false, and friendCount 5 with 3 selected gives
        // false.
        return groupSize > 0 && groupSize + getNoCheckCount(groupId) >= groupInfo.getFriendCount();
    }

    /**
     * Does one Realm lookup per non-cancellable number and counts the ones that belong to groupId.
     * It runs each time a group header is bound.
     */
    private int getNoCheckCount(long groupId) {
        int noCheckCount = 0;
        if (this.mCheckedNoCalcel != null && this.mCheckedNoCalcel.size() != 0) {
            for (Long userId : this.mCheckedNoCalcel) {
                FriendMember friendMember = RealmHelper.getInstance().getFriendByNumber(userId);
                if (friendMember != null && friendMember.getGroupID() == groupId) {
                    noCheckCount++;
                }
            }
        }
        return noCheckCount;
    }

    //即可添加，又可删除
    public void addOrRemoveItem(FriendMember friendMember) {
        // Non-cancellable contacts cannot be toggled.
        if (getNoChecked(friendMember)) {
            return;
        }
        long groupId = friendMember.getGroupID();
        friendMember.getIMAccess();
        // Matching is by friend user number, so a different instance of the same contact still
        // counts as already ticked and is removed.
        if (mCheckArray.indexOfKey(groupId) >= 0) {//已经初始化
            List<FriendMember> members = mCheckArray.get(groupId);
            if(containsFriend(members, friendMember)){
                // Builds a new list with every entry of that number filtered out, and drops the
                // number from the default list as it goes.
                List<FriendMember> newMembers = new ArrayList<>();
                for(FriendMember m : members){
                    if(m.getFriendUserNumber() != friendMember.getFriendUserNumber()){
                        newMembers.add(m);
                    }else if (mDefaultCheckedList != null) {
                        mDefaultCheckedList.remove(m.getFriendUserNumber());
                    }
                }
                members =newMembers;
            }else{
                members.add(friendMember);
            }
            mCheckArray.put(groupId, members);
            updateCheckCount();
        } else {
            // The first tick in a group creates the group's entry.
            List<FriendMember> friendMembers = new ArrayList<>();
            friendMembers.add(friendMember);
            mCheckArray.put(groupId, friendMembers);
            updateCheckCount();
        }
    }

    private boolean containsFriend(List<FriendMember> friends, FriendMember friendMember) {
        // Returns false for a null member or an empty or null list; otherwise it compares friend
        // user numbers, not object identity.
        if (friendMember == null || friends == null || friends.size() == 0) {
            return false;
        }
        for (FriendMember friend : friends) {
            if (friend.getFriendUserNumber() == friendMember.getFriendUserNumber()) {
                return true;
            }
        }
        return false;
    }

    //获取分组好友数量
    private int getGroupChildCount(long groupid) {
        // Linear scan of the loaded groups; returns 0 when no group has that ID.
        for (GroupInfo groupInfo : mGroupInfos) {
            if (groupInfo.getID() == groupid) {
                return groupInfo.getFriendCount();
            }
        }
        return 0;
    }

    private boolean getNoChecked(FriendMember friendMember) {
        List<Long> noCheckedList = this.mCheckedNoCalcel;
        // A null or empty list means nothing is locked.
        if (noCheckedList == null || noCheckedList.size() == 0) {
            return false;
        }
        return noCheckedList.contains(friendMember.getFriendUserNumber());
    }

    private boolean getDefaultChecked(FriendMember friendMember) {
        List<Long> checkedList = this.mDefaultCheckedList;
        // A null or empty default list means no member is preticked this way.
        if (checkedList == null || checkedList.size() == 0) {
            return false;
        }
        return checkedList.contains(friendMember.getFriendUserNumber());
    }


    private boolean getItemChecked(FriendMember friendMember) {
        // Locked or preticked numbers count as checked before mCheckArray is consulted, so they
        // show ticked even when they are absent from the map.
        if (getNoChecked(friendMember) || getDefaultChecked(friendMember)) {
            return true;
        }
        if (mCheckArray.indexOfKey(friendMember.getGroupID()) >= 0) {
            List<FriendMember> friendMembers = mCheckArray.get(friendMember.getGroupID());
            if (friendMembers == null || friendMembers.size() <= 0) {
                return false;
            }
            for (FriendMember fm : friendMembers) {
                if (fm.getFriendUserNumber() == friendMember.getFriendUserNumber()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Flattens every group's selection into a new list, then removes the non-cancellable contacts.
     * Preticked numbers with no Realm record never appear here.
     */
    public ArrayList<FriendMember> getCheckFriends() {
        ArrayList<FriendMember> checkFriends = new ArrayList<>();
        if (mCheckArray != null && mCheckArray.size() > 0) {
            for (int i = 0; i < mCheckArray.size(); i++) {
                checkFriends.addAll(mCheckArray.valueAt(i));
            }
        }
        // Iterates from the end so remove does not skip the element after the one taken out.
        for (int i = checkFriends.size() - 1; i >= 0; i--) {
            FriendMember friendMember = checkFriends.get(i);
            if (this.mCheckedNoCalcel != null && this.mCheckedNoCalcel.size() > 0) {
                if (this.mCheckedNoCalcel.contains(friendMember.getFriendUserNumber())) {
                    checkFriends.remove(friendMember);
                }
            }
        }
        return checkFriends;
    }

    /**
     * onResult receives the total ticked after each change; onItemChecked receives the tapped
     * member when checkboxes are hidden.
     */
    public interface OnChoiceFriendsResult {
        void onResult(int count);

        void onItemChecked(FriendMember member);
    }

    /**
     * Leaves mCheckArray null, so any later call that reads it throws NullPointerException, except
     * getCheckFriends, which then returns an empty list. This must therefore be the final call.
     */
    public void clear() {
        mCheckArray.clear();
        mCheckArray = null;
    }

}
