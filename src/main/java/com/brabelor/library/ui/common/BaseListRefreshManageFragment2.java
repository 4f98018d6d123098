/*
 * An abstract list fragment with a pull-to-refresh swipe list and a delete bar that starts hidden.
 * changeMoreManageView toggles manage mode, and selection works as in the first variant: per-item
 * flags set through setItemChecked plus mCheckedList. Clicks on "clear all" and on "delete" go
 * through the base class's double-click listener and are dispatched by view id in
 * setOnDoubleClickListener. Both actions open a confirm dialog before calling the subclass's
 * deleteAllServer or deleteServer. The list is built on first visibility, and the fragment is
 * registered with EventBus between process and onDestroy.
 */
package com.brabelor.library.ui.common;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.brabelor.library.R;
import com.brabelor.library.model.common.CommonObject;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 公共删除列表 fragment
 */

public abstract class BaseListRefreshManageFragment2<T extends CommonObject> extends BaseListRefreshFragment<T, SwipeMenuListView> {

    /**
     * The views here are assigned by the generated binding class through required lookups.
     */
    @BindView(R.id.layout_listview)
    protected PullToRefreshSwipeListView mLayoutListview;

    @BindView(R.id.item_checkbox)
    protected CheckBox mItemCheckbox;

    @BindView(R.id.layout_tv_all)
    protected TextView mLayoutTvAll;


    @BindView(R.id.layout_tv_choice_tooltip)
    protected TextView mLayoutTvChoiceTooltip;

    @BindView(R.id.layout_tv_clear_all)
    protected TextView mLayoutTvClearAll;

    @BindView(R.id.layout_btn_delete)
    protected TextView mLayoutBtnDelete;


    @BindView(R.id.layout_delete)
    protected RelativeLayout mLayoutDelete;

    /**
     * Public, and flipped only by changeMoreManageView and hideMoreManageView.
     */
    public boolean mMoreManage = false;

    protected List<T> mCheckedList = new ArrayList<>();

    @BindView(R.id.layout_null_data_view)
    protected NormalNullDataView mLayoutNullDataView;

    //开启划动菜单
    protected boolean mOpenSwipMenu = true;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_swipelist_manage2;
    }

    @Override
    protected void initPageView(View container) {
        // Hides the delete bar during view setup, so every page opens outside manage mode.
        super.initPageView(container);
        mLayoutTvChoiceTooltip.setText("未选择");

        //触发默认隐藏
        hideMoreManageView();



    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        // Flags every row to match the box, then rebuilds the selection from the adapter's data.
        // It is skipped when the adapter is empty.
        mItemCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mAdapter.getCount() == 0) {
                return;
            }
            for (int i = 0; i < mAdapter.getCount(); i++) {
                //将某条设置为选中
                T setcommonObject = mAdapter.getItem(i);
                setItemChecked(setcommonObject, isChecked);
            }
            mCheckedList.clear();
            if (isChecked) {
                mCheckedList.addAll(mAdapter.getData());
            }
            mAdapter.notifyDataSetChanged();
            setDeleteView();

        });

        // Both views share the base listener, and the override below tells them apart by view id.
        mLayoutTvClearAll.setOnClickListener(mDoubleClickListener);
        mLayoutBtnDelete.setOnClickListener(mDoubleClickListener);
    }

    @Override
    public void requestListData() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
        initAdapter();
    }

    private void initAdapter() {

        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        initListView(getDivierHeight(), R.color.transparent, 20, PullToRefreshBase.Mode.BOTH);

        initSwipMenu();
        initAdapterView();


    }


    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // "Clear all" is ignored on an empty list. "Delete" makes its own checks inside
        // deleteChoiceItems.
        if (v.getId() == R.id.layout_tv_clear_all) {
            if (mAdapter.getCount() == 0) {
                return;
            }
            deleteAll();
        } else if (v.getId() == R.id.layout_btn_delete) {
            deleteChoiceItems();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void setCheckedItem(T object, boolean isChecked) {
        setItemChecked(object, isChecked);
        if (isChecked) {
            mCheckedList.add(object);
        } else {
            mCheckedList.remove(object);
        }
        setDeleteView();
    }

    protected boolean isChecked(T object) {
        if (mCheckedList == null || mCheckedList.size() == 0) {
            return false;
        }
        for (T commonObject : mCheckedList) {
            if (commonObject.getID() == object.getID()) {
                return true;
            }
        }
        return false;
    }


    /**
     * 是否显示更多管理器
     */
    public void changeMoreManageView() {
        // Toggles manage mode. The adapter null checks allow a call before onPageFirstVisible has
        // built the list. Leaving manage mode only hides the bar and redraws; the selection and
        // item flags are kept.
        if (!mMoreManage) {
            mMoreManage = true;
            mLayoutDelete.setVisibility(View.VISIBLE);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
                setDeleteView();
            }
        } else {
            hideMoreManageView();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Hides the bar and clears the flag without touching the adapter, so it is safe to call during
     * initPageView.
     */
    public void hideMoreManageView() {
        mMoreManage = false;
        mLayoutDelete.setVisibility(View.GONE);
    }

    /**
     * 设置删除选中信息
     */
    protected void setDeleteView() {
        // An empty list clears the selection, passes null to loadDataList and leaves manage mode.
        if (mAdapter.getCount() == 0) {
            mCheckedList.clear();
            loadDataList(null);
            hideMoreManageView();
            return;
        }
        // This variant only updates the tooltip. For example, 2 selected items give "已选择2条"; the
        // button state and setCheckCountView are not touched.
        if (mCheckedList == null || mCheckedList.size() == 0) {
            mLayoutTvChoiceTooltip.setText("未选择");
            return;
        }
        mLayoutTvChoiceTooltip.setText(String.format(Locale.CHINA, "已选择%d条", mCheckedList.size()));
    }

    /**
     * 初始化swipMenu
     */
    protected void initSwipMenu() {
        // With swipe menus turned off, rows get no menu creator and no click handler.
        if (!mOpenSwipMenu) {
            return;
        }
        ViewAdapterHelper.setSwipeListMenuCreator(mContext, getAbsListView());
        // A menu tap deletes only that row, through a one-element list and without a confirm
        // dialog.
        getAbsListView().setOnMenuItemClickListener((position, menu, index) -> {
            List<T> list = new ArrayList<>();
            list.add(mAdapter.getItem(position));
            deleteServer(list);
            return false;
        });
    }


    /**
     * deleteAllServer runs only from the dialog's OK button; cancel does nothing.
     */
    protected void deleteAll() {
        DialogHelper.getInstance().showConfirmDialog(mContext, "是否要一键清空全部记录？",
                "", "是", "否",
                0, new ConfirmDialog.IConfirmDialog() {
                    @Override
                    public void onOKClick() {
                        deleteAllServer();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Does nothing on an empty list and shows a toast when nothing is selected. Otherwise it asks
     * for confirmation. The OK handler reads mCheckedList when tapped, so changes made while the
     * dialog is open are included.
     */
    protected void deleteChoiceItems() {
        if (mAdapter.getCount() == 0) {
            return;
        }

        if (mCheckedList == null || mCheckedList.size() == 0) {
            toast("请选择要删除的记录");
        } else {
            DialogHelper.getInstance().showConfirmDialog(mContext, "是否要删除选中记录？",
                    "", "是", "否",
                    0, new ConfirmDialog.IConfirmDialog() {
                        @Override
                        public void onOKClick() {
                            deleteServer(mCheckedList);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
        }
    }




    /**
     * 初始化listview
     */
    public abstract void initAdapterView();

    /**
     * 获取divier高度
     *
     * @return height
     */
    public abstract int getDivierHeight();

    /**
     * 设置是否选中
     *
     * @param object    commonobject
     * @param isChecked 是否选中
     */
    public abstract void setItemChecked(T object, boolean isChecked);

    /**
     * 设置勾选提示
     */
    public abstract void setCheckCountView();

    /**
     * 删除
     *
     * @param checkedList 删除对象
     */
    public abstract void deleteServer(List<T> checkedList);

    /**
     * 全部删除
     */
    public abstract void deleteAllServer();


}
