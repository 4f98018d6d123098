/*
 * Lets the user pick friends from a grouped tree and hands them back to the caller as an ArrayList
 * of FriendMember under "Key_Object" with result code 300. initPageView reads the
 * ChoiceFriendParams parcel and fails at once without it, then process builds the
 * ChoiceTreeViewAdapter from those params and loads the groups. Adapter callbacks keep the confirm
 * button's label and state in step with the checked count, or return a single pick at once. When
 * maxCheckedCount is 1, there are no checkboxes and no confirm button, and tapping a friend
 * returns immediately. Picks made on the search screen arrive through an EventBus event.
 */
package com.brabelor.library.ui.contact.choicefriend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.treeview.TreeView;
import com.brabelor.library.R;
import com.brabelor.library.model.enums.SearchType;
import com.brabelor.library.model.eventbus.FriendEvent;
import com.brabelor.library.model.im_friend.ChoiceFriendParams;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.GroupInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.index.SearchFriendsActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.dialog.ChooseFriendsDialog;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择好友界面
 */
public class ChoiceFriendsActivity extends BaseActivity {

    /**
     * These fields are filled by ChoiceFriendsActivity_ViewBinding; the tree view hosts mAdapter
     * once initFriends sets it.
     */
    @BindView(R.id.layout_treeview)
    TreeView layout_treeview;
    @BindView(R.id.layout_btn_confirm)
    Button layout_btn_confirm;

    @BindView(R.id.layout_search_top)
    RelativeLayout mLayoutSearch;

    /**
     * Set in initPageView, which throws when it is null, so initFriends and event can dereference
     * it freely.
     */
    private ChoiceFriendParams mChoiceFriendParams;
    private ChoiceTreeViewAdapter mAdapter;
    /**
     * Replaced by params.buttonName when that is non-empty; also the base of the "label(count)"
     * text in onResult.
     */
    private String buttonName = "确认";

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_choice_friends;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Uses the same "Key_Object" key that setBundle writes.
        mChoiceFriendParams = (ChoiceFriendParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object" , getClass());
        if (mChoiceFriendParams == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        // Needed so event() receives picks made on the search screen.
        registerEventBus();
        mNormalTitleView.setTitleName(getString(R.string.str_choose_friends));
        if(mChoiceFriendParams.maxCheckedCount == 1){
            layout_btn_confirm.setVisibility(View.GONE);
        } else {
            // mAdapter only exists after initFriends runs, so this action relies on process having
            // run before a tap; the dialog's callback toggles the member in the adapter, which
            // keeps the tree in step with removals made in the dialog.
            mNormalTitleView.setRightText(getString(R.string.str_choose_has), view -> {
                List<FriendMember> checkedFriends = mAdapter.getCheckFriends();
                if(checkedFriends != null && checkedFriends.size() != 0){
                    new ChooseFriendsDialog(this).addData(checkedFriends).build()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true).setIChooseFriendsResult(member -> mAdapter.addOrRemoveItem(member)).show();
                }
            });
            layout_btn_confirm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Result code 300 carries the list under "Key_Object"; finishActivity is called after
     * setResult so the result is set first.
     */
    private void returnListResult(ArrayList<FriendMember> friendMembers){
        Intent intent = new Intent();
        intent.putExtra("Key_Object", friendMembers);
        setResult(300, intent);
        finishActivity();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Both views share mDoubleClickListener, which routes clicks by view id to
        // setOnDoubleClickListener.
        layout_btn_confirm.setOnClickListener(mDoubleClickListener);
        mLayoutSearch.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initFriends();
    }

    /**
     * The adapter gets its default checks before setAdapter, and updateCheckCount runs only when
     * defaults exist; with two defaults the button starts as "确认(2)" instead of disabled-looking
     * text.
     */
    private void initFriends() {
        if(!TextUtils.isEmpty(mChoiceFriendParams.title)){
            mNormalTitleView.setTitleName(mChoiceFriendParams.title);
        }

        if(!TextUtils.isEmpty(mChoiceFriendParams.buttonName)){
            buttonName = mChoiceFriendParams.buttonName;
        }
        layout_btn_confirm.setText(buttonName);
        mAdapter = new ChoiceTreeViewAdapter(this, layout_treeview);
        mAdapter.setCheckedNoCancel(mChoiceFriendParams.checkedNoCancel);
        mAdapter.setDefaultCheckedList(mChoiceFriendParams.defaultCheckedList);
        // Checkboxes appear only when more than one friend may be picked.
        mAdapter.setShowCheckBox(mChoiceFriendParams.maxCheckedCount != 1);
        mAdapter.setChoiceFriendsResult(new ChoiceTreeViewAdapter.OnChoiceFriendsResult() {
            @Override
            public void onResult(int checkCount) {
                // Zero checks disables and grays the button and restores the plain label.
                if (checkCount <= 0) {
                    layout_btn_confirm.setEnabled(false);
                    layout_btn_confirm.setText(buttonName);
                    layout_btn_confirm.setBackgroundResource(R.drawable.button_gray);
                } else {
                    layout_btn_confirm.setEnabled(true);
                    // For example, buttonName "确认" with checkCount 3 gives "确认(3)".
                    layout_btn_confirm.setText(String.format(Locale.CHINA,"%s(%d)",buttonName, checkCount));
                    layout_btn_confirm.setBackgroundResource(R.drawable.button_blue_style);
                }
            }

            @Override
            public void onItemChecked(FriendMember memberInfo) {
                // Single-choice path: the tapped friend is returned as a one-element list.
                ArrayList<FriendMember> friendMembers = new ArrayList<>();
                friendMembers.add(memberInfo);
                returnListResult(friendMembers);
            }
        });

        layout_treeview.setAdapter(mAdapter);
        if (mChoiceFriendParams.defaultCheckedList != null && mChoiceFriendParams.defaultCheckedList.size() > 0) {
            mAdapter.updateCheckCount();
        }
        getGroupList();
    }

    /**
     * Holds the last non-empty group list loaded by getGroupList.
     */
    List<GroupInfo> mDataList = null;

    private void getGroupList() {
        // A null or empty list leaves the tree untouched. The disabled group is dropped by ID, and
        // the break stops the loop right after the removal so it never steps over the changed
        // list. Every remaining group is then expanded, last to first.
        NewFriendHelper.getInstance().getGroupListFromLocalOrServer(this, mChoiceFriendParams.friendType, dataList -> {
            if (dataList != null && dataList.size() != 0) {
                if (mChoiceFriendParams.disableGroup != null) {
                    for (GroupInfo groupInfo : dataList) {
                        if (groupInfo.getID() == mChoiceFriendParams.disableGroup.getID()) {
                            dataList.remove(groupInfo);
                            break;
                        }
                    }
                }
                mDataList = dataList;
                mAdapter.setData(dataList);
                for (int i = dataList.size() - 1; i >= 0; i--) {
                    layout_treeview.expandGroup(i);
                }
            }
        });
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_btn_confirm) {
            returnCheckFriends();
        } else if (id == R.id.layout_search_top) {
            SearchFriendsActivity.SearchFriendsParams searchFriendsParams = new SearchFriendsActivity.SearchFriendsParams();
            searchFriendsParams.mFriendType = mChoiceFriendParams.friendType;
            searchFriendsParams.mSearchType = SearchType.Friend;
            // Opens the friend search for the same friendType with request code 1; its picks come
            // back via event().
            launchActivity(SearchFriendsActivity.class, 1, SearchFriendsActivity.setBundle(searchFriendsParams));
        }
    }

    /**
     * Checks run in order: nothing checked shows a toast; with maxCheckedCount above 0, too many
     * checked shows a toast (max 5 with 6 checked gives "at most 5", naming friendStr or "好友");
     * otherwise the list is returned.
     */
    private void returnCheckFriends() {
        ArrayList<FriendMember> friendMembers = mAdapter.getCheckFriends();
        if(friendMembers == null || friendMembers.size() == 0){
            toast(getString(R.string.str_please_choice_friend));
            return;
        }
        if(mChoiceFriendParams.maxCheckedCount > 0 && friendMembers.size() > mChoiceFriendParams.maxCheckedCount){
            toast(String.format(Locale.CHINA,"您最多只能选择%d位%s",mChoiceFriendParams.maxCheckedCount,
                    !TextUtils.isEmpty(mChoiceFriendParams.friendStr)?mChoiceFriendParams.friendStr:"好友"));
            return;
        }
        
        if (mChoiceFriendParams.disableGroup == null) {
            returnListResult(friendMembers);
        } else {
            //如果禁用分组存在，我们弹框提示，是否要将选中好友移动进禁用分组
            DialogHelper.getInstance().showConfirmDialog(this, String.format("是否要将所选好友移入[%s]分组", mChoiceFriendParams.disableGroup.getGroupName()),
                    null, getString(R.string.str_ok), getString(R.string.str_cancel),
                    getResources().getColor(R.color.color_font_dark_gray), false, new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onOKClick() {
                    returnListResult(friendMembers);
                }

                @Override
                public void onCancelClick() {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mAdapter != null){
            mAdapter.clear();
        }
    }

    /**
     * Stores the params under "Key_Object", the key initPageView reads back.
     */
    public static Bundle setBundle(ChoiceFriendParams choiceFriendParams) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", choiceFriendParams);
        return bundle;
    }

    public static void showActivity(Activity activity, ChoiceFriendParams choiceFriendParams) {
        // Starts this screen for a result with request code 1, passing the bundle under
        // "Key_Bundle".
        AGActivity.showActivityForResult(activity, ChoiceFriendsActivity.class, 1, "Key_Bundle", setBundle(choiceFriendParams));
    }

    /**
     * Runs on the main thread. Single choice looks up the full FriendMember by user number and
     * returns it at once; otherwise the user number is marked checked and the count refreshed so
     * the button updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(FriendEvent.FriendCheckedBySearchEvent event) {
        //从搜索界面，将选中的好友传递进来
        if(event == null || event.mUserMember == null){
            return;
        }
        if(mChoiceFriendParams.maxCheckedCount == 1){
            NewFriendHelper.getInstance().getFriendByLocalOrServer(event.mUserMember.getUserNumber(), friendMember -> {
                ArrayList<FriendMember> friendMembers = new ArrayList<>();
                friendMembers.add(friendMember);
                returnListResult(friendMembers);
            });
            return;
        }
        mAdapter.addCheckedItem(event.mUserMember.getUserNumber());
        mAdapter.updateCheckCount();
    }
}
