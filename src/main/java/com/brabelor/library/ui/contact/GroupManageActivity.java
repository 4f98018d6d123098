/*
 * Lets the user add, rename, reorder and delete friend groups for one friend type, and add friends
 * to a group. initData reads the type from the intent, builds a draggable list and loads groups
 * from the server through getData. Each edit first changes the adapter and then calls setGroup.
 * setGroup sends the full ordered list of non-default groups to the server and reloads from the
 * server on success or failure, so the list shows the stored state. A successful save sets
 * isUpdate, and onBackListener then posts a refresh event for the contact list.
 */
package com.brabelor.library.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import butterknife.BindView;
import butterknife.OnClick;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.dragsortlistview.DragSortController;
import com.ag.controls.dragsortlistview.DragSortListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.ContactEvent;
import com.brabelor.library.model.im_friend.ChoiceFriendParams;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.GroupInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.contact.choicefriend.ChoiceFriendsActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.dialog.EditDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 好友分组管理.
 */
public class GroupManageActivity extends BaseActivity {
    /*================================内部变量================================*/
    @BindView(R2.id.layout_listview)
    DragSortListView layout_listview;
    private DragSortController mController;
    private FriendType mFriendType;
    private QuickAdapter<GroupInfo> mAdapter;
    /**
     * True once any server change has succeeded; decides whether leaving the page triggers a
     * refresh.
     */
    private boolean isUpdate;
    private EditDialog editDialog, groupAddDialog;
    /**
     * ID of the default group from the last load; friends of a deleted group are moved there
     * locally.
     */
    private long mDefaultGroupID;
    /**
     * Group whose add button was tapped last. 0 means none, and updateFriendGroup then does
     * nothing.
     */
    private long checkGroupID;

    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // Drops onto position 0 are ignored, so no row can be moved into the first slot.
            if (to == 0) return;
            if (from != to) {
                GroupInfo item = mAdapter.getItem(from);
                mAdapter.remove(item);
                // Reinserts the row at the target index and saves. For example, dragging row 3 to
                // row 1 moves it up and shifts the old rows 1 and 2 down by one.
                mAdapter.add(item, to);
                setGroup();
            }
        }
    };
    private DragSortListView.RemoveListener onRemove = new DragSortListView.RemoveListener() {
        @Override
        public void remove(int which) {
            // Swipe-remove drops the row and sends the delete to the server at once.
            GroupInfo item = mAdapter.getItem(which);
            mAdapter.remove(item);
            // A default group is sent as a plain reorder, since setGroup never sends default
            // groups anyway. Any other group is passed in, so it is left out of the saved list and
            // removed locally after success.
            setGroup(item.isDefault() ? null : item);
        }
    };
    /*================================内部方法================================*/

    /**
     * 初始化界面布局
     *
     * @return 布局资源文件
     */
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_group_list;
    }

    /**
     * 手动绑定控件
     */
    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_group_manage));
        // The drop and remove listeners must be set before the controller starts dragging rows.
        layout_listview.setDropListener(onDrop);
        layout_listview.setRemoveListener(onRemove);

        mController = buildController(layout_listview);
        layout_listview.setFloatViewManager(mController);
        // The same controller draws the dragged row and reads the touches that start drags and
        // flings.
        layout_listview.setOnTouchListener(mController);
    }

    /**
     * 手动绑定事件
     */
    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    /**
     * 业务逻辑代码，执行方法
     *
     * @param savedInstanceState 上一次销毁时，保存的数据
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initData();
    }

    /**
     * 设置传递参数
     *
     * @param type 好友类别 FriendType
     */
    public static Bundle setBundle(FriendType type) {
        Bundle bundle = new Bundle();
        // initData reads this string back and maps it to a FriendType through AppHelper.
        bundle.putString("Key_Params", type.getTypeValue());
        return bundle;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mFriendType = AppHelper.getFriendType(BundleHelper.getBundleString(getIntent(), "Key_Params"));
        mAdapter = new QuickAdapter<GroupInfo>(this, R.layout.item_group) {
            @Override
            protected void convert(BaseAdapterHelper helper, final GroupInfo item) {
                // Default groups show a label instead of the image that other rows show.
                helper.setVisible(R.id.item_img, !item.isDefault());
                helper.setVisible(R.id.item_tv_default, item.isDefault());
                // Shows the name followed by the friend count in small grey full-width
                // parentheses. For example, a group named Work with 4 friends shows as Work（4）,
                // with the count part in grey.
                helper.setText(R.id.item_tv_name, Html.fromHtml(String.format(Locale.CHINA, "%s<small><font color='#999999'>（%d）</font></small>", item.getGroupName(), item.getFriendCount())));

                //分组显示添加
                helper.setTag(R.id.item_img_add, R.id.OBJ, helper.getPosition());
                helper.setOnClickListener(R.id.item_img_add, v -> {
                    //添加联系人到该分组
                    checkGroupID = item.getID();
                    // The chosen friends come back through onActivityResult and are assigned to
                    // checkGroupID.
                    launchActivity(ChoiceFriendsActivity.class, ChoiceFriendsActivity.setBundle(new ChoiceFriendParams(mFriendType, item)));
                });
                //分组显示编辑
                helper.setTag(R.id.item_tv_name, R.id.OBJ, helper.getPosition());
                helper.setOnClickListener(R.id.item_tv_name, v -> {
                    editGroup(item);
                });
                // Only non-default groups can be deleted by long press; returning false for the
                // default group leaves the press unconsumed.
                helper.setOnLongClickListener(R.id.item_tv_name, v -> {
                    if (!item.isDefault()) deleteItem(item);
                    return !item.isDefault();
                });

                // For the default group these no-op listeners replace the rename click set above,
                // so its name cannot be edited.
                if (item.isDefault()) {
                    helper.setOnClickListener(R.id.item_img, v -> {
                    });
                    helper.setOnClickListener(R.id.item_tv_default, v -> {
                    });
                    helper.setOnClickListener(R.id.item_tv_name, v -> {
                    });
                }
            }
        };
        mAdapter.setiAutoView(iAutoView);
        layout_listview.setAdapter(mAdapter);
        getData();
    }

    /**
     * 添加分组项
     */
    @SuppressWarnings("unused")
    @OnClick(R2.id.layout_add_group)
    void addGroup() {
        if (groupAddDialog != null && groupAddDialog.isShowing()) {
            groupAddDialog.dismiss();
        }
        // The new group has only a name; it is appended at the end and saved together with the
        // whole list.
        groupAddDialog = new EditDialog(this, msg -> {
            GroupInfo data = new GroupInfo();
            data.setGroupName(msg);
            mAdapter.add(data);
            setGroup();
        });
        groupAddDialog.show();
        groupAddDialog.setTitle("添加分组");
        groupAddDialog.setHintContext("请为新分组输入名称");
        groupAddDialog.setContent("");
    }

    /**
     * 对群组启动命名功能
     */
    void editGroup(final GroupInfo data) {
        if (editDialog != null && editDialog.isShowing()) {
            editDialog.dismiss();
        }
        editDialog = new EditDialog(this, msg -> {
            // An unchanged name closes the dialog without a server call.
            if (msg.equals(data.getGroupName())) return;
            data.setGroupName(msg);
            mAdapter.notifyDataSetChanged();
            setGroup();
        });
        editDialog.show();
        editDialog.setTitle("重命名分组");
        editDialog.setContent(data.getGroupName());
        editDialog.setHintContext("请为新分组输入名称");
    }

    /**
     * 便捷获取数据的方法
     */
    private void getData() {

        NewFriendHelper.getInstance().getGroupListFromServer(this, mFriendType, data -> {
            // Cleared before the result is checked, so a null or empty response leaves the list
            // empty.
            mAdapter.clear();

            if (data != null && data.size() != 0) {

                // If several groups are default, the last one wins; if none is, the previous value
                // stays (0 at first).
                for (GroupInfo item : data) {
                    if (item.isDefault()) {
                        mDefaultGroupID = item.getID();
                    }
                }

                mAdapter.addAll(data);
            }
        });
    }

    /**
     * 删除
     */
    private void deleteItem(final GroupInfo obj) {

        DialogHelper.getInstance().showBottomDialog(this, getString(R.string.str_del_group_toolip),
                getString(R.string.str_del_group), (dialog) -> {
                    // Confirming passes the group to setGroup, which leaves it out of the saved
                    // list.
                    setGroup(obj);
                });
    }

    /**
     * 创建控制器
     *
     * @param dslv 拖拽列表
     */
    public DragSortController buildController(DragSortListView dslv) {

        DragSortController controller = new DragSortController(dslv);
        // 长按开始拖动
        controller.setDragInitMode(DragSortController.ON_LONG_PRESS);
        // 滑动删除
        controller.setRemoveMode(DragSortController.FLING_REMOVE);
        return controller;
    }

    /**
     * Saves order and names only, with no group to delete.
     */
    private void setGroup() {
        setGroup(null);
    }

    /**
     * 设置群
     */
    private void setGroup(final GroupInfo curItem) {

        List<GroupInfo> list = new ArrayList<>();

        for (int i = 0; i < mAdapter.getCount(); i++) {
            final GroupInfo item = mAdapter.getItem(i);

            // Skips default groups and the group being deleted. The others take their adapter
            // index as their order number, so with the default group in row 0, the groups in rows
            // 1 and 2 get orders 1 and 2.
            if (!item.isDefault() && (curItem == null || curItem.getID() != item.getID())) {
                item.setOrderNumber(i);

                list.add(item);
            }
        }

        ServiceFactory.getInstance().getRxIMFriendHttp().setGroup(mFriendType, list, new ProgressSubscriber<>(json -> {
            isUpdate = true;

            // Local cleanup runs only after the server has accepted the list: the row is dropped,
            // the group is deleted from the database and its friends move to the default group.
            if (curItem != null) {
                mAdapter.remove(curItem);
                RealmHelper.getInstance().deleteGroup(curItem.getID());
                //将该分组的好友移到默认分组中
                RealmHelper.getInstance().updateFriendsToNewGroup(curItem.getID(), mDefaultGroupID);
            }

            getData();
        }, (msg) -> {
            // On failure the message is shown and the server list is reloaded, which undoes
            // unsaved local changes.
            toast(msg);
            getData();
        }, mContext, mDialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 300 carries the picked FriendMember list under "Key_Object"; the request
        // code is not checked.
        if (resultCode == 300 && data != null) {
            List<FriendMember> friendList = data.getParcelableArrayListExtra("Key_Object");
            updateFriendGroup(friendList);
        }
    }

    private void updateFriendGroup(List<FriendMember> list) {
        if (list == null || list.size() == 0 || checkGroupID == 0l) return;
        final List<Long> list2 = new ArrayList<>();
        for (FriendMember item : list) {
            // The server call takes friend user numbers, not member objects.
            list2.add(item.getFriendUserNumber());
        }
        ServiceFactory.getInstance().getRxIMFriendHttp().setFriendGroup(list2, checkGroupID, new ProgressSubscriber<>(json -> {
            isUpdate = true;
            //本地保存
            RealmHelper.getInstance().moveFriendsToNewGroup(list2.toArray(new Long[0]), checkGroupID);

            getData();
        }, this, mDialog));
    }


    @Override
    public void onBackListener() {
        super.onBackListener();
        //通知好友列表页面刷新
        if (isUpdate) {
            // The event carries the friend type so the matching contact list can reload.
            EventBus.getDefault().post(new ContactEvent.RefreshContactEvent(mFriendType));
        }
    }
}
