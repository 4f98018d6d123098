/*
 * An abstract list fragment with a pull-to-refresh swipe list and a multi-select delete mode.
 * Tapping the control text enters manage mode, which shows a select-all row and a delete bar.
 * Cancel leaves it and restores the summary bar with its item count. Each selection change updates
 * both a per-item flag, set by the subclass through setItemChecked, and mCheckedList;
 * setDeleteView then syncs the tooltip and the delete button. Deletes from the bar or from a row's
 * swipe menu go to the subclass's deleteServer. The list and adapter are built only when the page
 * first becomes visible, and the fragment stays registered with EventBus from process until
 * onDestroy.
 */
package com.brabelor.library.ui.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.brabelor.library.R;
import com.brabelor.library.model.common.CommonObject;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 共同删除列表 fragment
 */

public abstract class BaseListRefreshManageFragment<T extends CommonObject> extends BaseListRefreshFragment<T, SwipeMenuListView> {

    /**
     * The views below are assigned by the generated binding class through required lookups, so a
     * layout missing any of these ids fails at bind time.
     */
    @BindView(R.id.layout_control)
    protected LinearLayout mLayoutControl;
    @BindView(R.id.layout_more_manage)
    protected RelativeLayout layout_more_manage;
    @BindView(R.id.layout_tv_count)
    protected TextView mLayoutTvCount;

    @BindView(R.id.layout_tv_control)
    protected TextView mLayoutTvControl;
    @BindView(R.id.layout_check)
    protected RelativeLayout layout_check;
    @BindView(R.id.item_checkbox)
    protected CheckBox item_checkbox;
    @BindView(R.id.layout_tv_cancel)
    protected TextView layout_tv_cancel;
    @BindView(R.id.layout_delete)
    protected RelativeLayout layout_delete;
    @BindView(R.id.layout_tv_choice_tooltip)
    protected TextView layout_tv_choice_tooltip;
    @BindView(R.id.layout_btn_delete)
    protected Button layout_btn_delete;

    @BindView(R.id.layout_listview)
    protected PullToRefreshSwipeListView mLayoutListview;
    @BindView(R.id.layout_null_data_view)
    protected NormalNullDataView mLayoutNullDataView;

    protected int mClickPosition = -1;

    /**
     * True only while manage mode is on. The control click sets it; cancel clears it, and so does
     * setDeleteView whenever the list is empty.
     */
    protected boolean mMoreManage = false;

    /**
     * Becomes false only through hideMoreManageView. After that, cancel hides every bar instead of
     * bringing back the summary bar.
     */
    protected boolean mShowMoreManageView = true;//是否显示更多管理器视图

    /**
     * Holds the items picked for deletion. The select-all checkbox rebuilds it from the adapter's
     * data, and setCheckedItem adds or removes one item at a time.
     */
    protected List<T> mCheckedList = new ArrayList<T>();

    //开启划动菜单
    protected boolean mOpenSwipMenu = true;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_swipelist_manage;
    }

    @Override
    protected void initPageView(View container) {
        super.initPageView(container);
        layout_tv_choice_tooltip.setText("未选择");
        layout_btn_delete.setEnabled(false);
        layout_btn_delete.setBackgroundResource(R.drawable.corner_gray_layout);

    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Enters manage mode and redraws the rows so the adapter can show checkboxes.
        // setDeleteView then runs last, and on an empty list it leaves manage mode again at once.
        mLayoutTvControl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMoreManage = true;
                layout_more_manage.setVisibility(View.GONE);
                layout_check.setVisibility(View.VISIBLE);
                layout_delete.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                setDeleteView();
            }
        });
        layout_tv_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // If select-all was ticked, setChecked(false) fires its listener, which unflags
                // every item and calls setDeleteView before the rest of this handler runs.
                mMoreManage = false;
                item_checkbox.setChecked(false);
                // With the summary bar disabled, all three bars are hidden. Only the list is
                // emptied here; item flags are not reset in this branch.
                if (!mShowMoreManageView) {
                    layout_more_manage.setVisibility(View.GONE);
                    layout_check.setVisibility(View.GONE);
                    layout_delete.setVisibility(View.GONE);
                    mCheckedList.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Brings back the summary bar, unflags every item and shows the total count.
                    // For example, 12 rows give "共12条".
                    layout_more_manage.setVisibility(View.VISIBLE);
                    layout_check.setVisibility(View.GONE);
                    layout_delete.setVisibility(View.GONE);
                    mCheckedList.clear();
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        T setcommonObject = mAdapter.getItem(i);
                        setItemChecked(setcommonObject, false);
                    }
                    mAdapter.notifyDataSetChanged();
                    mLayoutTvCount.setText(String.format(Locale.CHINA, "共%d条", mAdapter.getCount()));
                }
            }
        });
        // Flags every row to match the box, then rebuilds the selection: all rows when ticked,
        // none when cleared. On an empty adapter it returns early, so the box can stay ticked with
        // nothing selected.
        item_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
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
        // Does nothing on an empty list and shows a toast when nothing is selected. Otherwise it
        // passes the live mCheckedList itself, not a copy, to the subclass.
        layout_btn_delete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mAdapter.getCount() == 0) {
                    return;
                }
                if (mCheckedList == null || mCheckedList.size() == 0) {
                    toast("请选择要删除的记录");
                } else {
                    deleteServer(mCheckedList);
                }
            }
        });

    }

    @Override
    public void requestListData() {
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The guard keeps a later call from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
        // The list setup is deferred until the page is first shown.
        initAdapter();
    }

    private void initAdapter() {

        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        // Configures the list with the subclass's divider height, a transparent divider and
        // refresh in both directions. The swipe menu and the subclass adapter are set up only
        // after this.
        initListView(getDivierHeight(), R.color.transparent, 20, PullToRefreshBase.Mode.BOTH);
        initSwipMenu();

        initAdapterView();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in process so the bus drops its reference to this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Toggles one row: it sets the row's flag, adds the object to the selection or removes it,
     * then refreshes the delete bar.
     */
    protected void setCheckedItem(T object, boolean isChecked) {
        setItemChecked(object, isChecked);
        if (isChecked) {
            mCheckedList.add(object);
        } else {
            mCheckedList.remove(object);
        }
        setDeleteView();
    }

    /**
     * Matches by getID rather than by reference, so an object reloaded with the same ID counts as
     * checked. An empty selection returns false at once.
     */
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
    public void hideMoreManageView() {
        // Turns off the summary bar, then clicks the control in code to enter manage mode straight
        // away. From then on, cancel hides every bar.
        mShowMoreManageView = false;
        layout_more_manage.setVisibility(View.GONE);
        mLayoutTvControl.callOnClick();
    }

    /**
     * 设置删除选中信息
     */
    protected void setDeleteView() {
        // An empty list forces manage mode off, clears the selection and passes null to
        // loadDataList. The summary bar returns only if it is still enabled.
        if (mAdapter.getCount() == 0) {
            mMoreManage = false;
            mCheckedList.clear();
            loadDataList(null);
            layout_delete.setVisibility(View.GONE);
            layout_check.setVisibility(View.GONE);
            if (mShowMoreManageView) {
                layout_more_manage.setVisibility(View.VISIBLE);
            }
            return;
        }
        // With nothing selected, the button is disabled and grey and the tooltip reverts.
        if (mCheckedList == null || mCheckedList.size() == 0) {
            layout_tv_choice_tooltip.setText("未选择");
            layout_btn_delete.setEnabled(false);
            layout_btn_delete.setBackgroundResource(R.drawable.corner_gray_layout);
            return;
        }
        // For example, 3 selected items show "已选择3条". The subclass's setCheckCountView runs next,
        // then the button turns blue and enabled.
        layout_tv_choice_tooltip.setText(String.format(Locale.CHINA, "已选择%d条", mCheckedList.size()));
        setCheckCountView();
        layout_btn_delete.setEnabled(true);
        layout_btn_delete.setBackgroundResource(R.drawable.button_blue_corner_style);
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
        // A menu tap deletes only that row, passed to deleteServer as a one-element list.
        getAbsListView().setOnMenuItemClickListener((position, menu, index) -> {
            List<T> list = new ArrayList<>();
            list.add(mAdapter.getItem(position));
            deleteServer(list);
            return false;
        });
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


}
