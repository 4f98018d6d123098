/*
 * Lists a patient's health records page by page in a pull-to-refresh list. The list is filtered by
 * optional begin and end dates, and the user can select rows to delete on the server or clear
 * every record. Subclasses supply each row's content and the detail screen; the adapter, selection
 * and deletion flow live here. Selection is kept in mCheckedList, which drives each row's
 * checkbox, the "selected" counter and the delete request. Date changes and several EventBus
 * events restart loading from the first page; the fragment registers with EventBus in process and
 * unregisters in onDestroy.
 */
package com.brabelor.library.ui.patient;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.UserHealthyReq;
import com.brabelor.library.model.common.IDsReq;
import com.brabelor.library.model.enums.UserHealthType;
import com.brabelor.library.model.eventbus.MedicalEvent;
import com.brabelor.library.model.eventbus.PrescriptRecordEvent;
import com.brabelor.library.model.eventbus.TrialEvent;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.popupwindow.DatePopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处方接收记录列表
 */
public abstract class BasePresciptRecordFragment extends BaseListRefreshFragment<UserHealthy, ListView> {

    /**
     * Header "select all" checkbox; toggling it checks or unchecks every loaded row.
     */
    @BindView(R2.id.item_checkbox)
    protected CheckBox item_checkbox;
    /**
     * Bottom bar holding select-all, the counter and the delete button; it is visible only while
     * mMoreManage is true.
     */
    @BindView(R2.id.layout_delete)
    protected RelativeLayout layout_delete;
    @BindView(R2.id.layout_tv_clear_all)
    TextView mLayoutBtnClearAll;
    @BindView(R2.id.layout_tv_choice_tooltip)
    protected TextView layout_tv_choice_tooltip;
    @BindView(R2.id.layout_btn_delete)
    protected TextView layout_btn_delete;
    @BindView(R2.id.layout_listview)
    protected PullToRefreshListView mLayoutListview;
    @BindView(R2.id.layout_null_data_view)
    protected NormalNullDataView mLayoutNullDataView;
    @BindView(R2.id.layout_tv_start_time)
    protected TextView mLayoutTvStartTime;
    @BindView(R2.id.layout_tv_end_time)
    protected TextView mLayoutTvEndTime;
    @BindView(R2.id.layout_info_view)
    LinearLayout mLayoutInfoView;

    /**
     * Date filters sent with each list request; they stay null until the user picks a date and
     * then hold the string the date popup returns.
     */
    private String mBeginDate;
    private String mEndDate;
    /**
     * When true, each row shows its checkbox; changeMoreManageView toggles it and convert reads it
     * on every row redraw.
     */
    public boolean mMoreManage = false;

    /**
     * Rows currently selected; isChecked matches rows against this list by ID, so it decides each
     * row checkbox's state across redraws.
     */
    protected List<UserHealthy> mCheckedList = new ArrayList<UserHealthy>();
    /**
     * User number sent with each list request; it stays 0 unless a subclass sets it.
     */
    protected long mUserNumber = 0;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_base_prescipt_record;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        layout_tv_choice_tooltip.setText("未选择");
        hideMoreManageView();

        mLayoutTvStartTime.setOnClickListener(mDoubleClickListener);
        mLayoutTvEndTime.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Rebuilds the selection from scratch: each loaded row's flag is set, then mCheckedList
        // becomes either all adapter data or empty, so no entries left from single clicks remain.
        // With an empty list nothing changes.
        item_checkbox.setOnCheckedChangeListener((CompoundButton arg0, boolean isChoiceAll) -> {
            if (mAdapter.getCount() == 0) return;
            for (int i = 0; i < mAdapter.getCount(); i++) {
                UserHealthy item = mAdapter.getItem(i);
                setItemChecked(item, isChoiceAll);
            }
            mCheckedList.clear();
            if (isChoiceAll) mCheckedList.addAll(mAdapter.getData());
            mAdapter.notifyDataSetChanged();
            setDeleteView();
        });
        mLayoutBtnClearAll.setOnClickListener(mDoubleClickListener);
        layout_btn_delete.setOnClickListener(mDoubleClickListener);
    }

    /**
     * Opens the subclass's detail screen for the tapped row; position indexes straight into the
     * adapter.
     */
    protected AdapterView.OnItemClickListener itemClickListener = (AdapterView<?> parent, View view, int position, long id) ->
            launchMedicalDetailActivity(mAdapter.getItem(position));

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The isRegistered guard stops a repeated process call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
        // The list is set up lazily on first visibility, so mAdapter is null before this point;
        // getCount guards for that.
        initAdapter();//绑定listadapter
    }

    private void initAdapter() {
        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        // Divider height comes from getDivierHeight so subclasses can change it; Mode.BOTH enables
        // both pull-down refresh and pull-up loading of further pages.
        initListView(getDivierHeight(), R.color.transparent, 20, PullToRefreshBase.Mode.BOTH);
        initAdapterView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * item单布局id
     */
    protected int getItemViewLayoutID() {
        return R.layout.item_patient_medical_new;
    }

    /**
     * 存储列表adapter
     */
    public void initAdapterView() {
        setPullListViewMode(PullToRefreshBase.Mode.BOTH);
        // Every row redraw sets checkbox visibility from mMoreManage and its checked state from
        // mCheckedList, since a recycled row view would otherwise keep the previous row's state;
        // the subclass then fills the rest of the row.
        mAdapter = new QuickAdapter<UserHealthy>(mContext, getItemViewLayoutID()) {
            @Override
            protected void convert(BaseAdapterHelper helper, UserHealthy item) {
                CheckBox checkBox = helper.getView(R.id.item_checkbox);
                checkBox.setVisibility(mMoreManage ? View.VISIBLE : View.GONE);
                checkBox.setChecked(isChecked(item));
                // The click listener runs after the checkbox has toggled, so isChecked gives the
                // new state to record.
                checkBox.setOnClickListener(v -> setCheckedItem(item, checkBox.isChecked()));
                initAdapterView(helper, item);
            }

        };
        setListViewAdapter(mAdapter, itemClickListener);
    }

    /**
     * Keeps the item's own flag and mCheckedList in step, then refreshes the counter.
     */
    protected void setCheckedItem(UserHealthy item, boolean isChecked) {
        setItemChecked(item, isChecked);
        if (isChecked) mCheckedList.add(item);
        else mCheckedList.remove(item);
        setDeleteView();
    }

    /**
     * Compares IDs rather than object identity, so a different instance with the same ID also
     * counts as selected.
     */
    protected boolean isChecked(UserHealthy item) {
        if (mCheckedList == null || mCheckedList.size() == 0) return false;
        for (UserHealthy uItem : mCheckedList) {
            if (uItem.getID() == item.getID()) return true;
        }
        return false;
    }

    /**
     * Entering manage mode shows the bar and redraws rows so checkboxes appear; leaving it hides
     * the bar and redraws so they disappear. The selection list itself is not cleared here.
     */
    public void changeMoreManageView() {
        if (!mMoreManage) {
            mMoreManage = true;
            layout_delete.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            setDeleteView();
        } else {
            hideMoreManageView();
            mAdapter.notifyDataSetChanged();
        }

    }

    public void hideMoreManageView() {
        mMoreManage = false;
        layout_delete.setVisibility(View.GONE);
    }

    /**
     * With an empty adapter the selection is dropped, loadDataList(null) is called and the bar
     * hidden; otherwise the counter shows the count, e.g. two selected rows give "已选择2条".
     */
    protected void setDeleteView() {
        if (mAdapter.getCount() == 0) {
            mCheckedList.clear();
            loadDataList(null);
            layout_delete.setVisibility(View.GONE);
            return;
        }
        if (mCheckedList == null || mCheckedList.size() == 0) {
            layout_tv_choice_tooltip.setText("未选择");
        } else {
            layout_tv_choice_tooltip.setText(String.format(Locale.CHINA, "已选择%d条", mCheckedList.size()));
        }
    }

    /**
     * Sets only the item's own flag; the drawn checkbox state comes from mCheckedList through
     * isChecked.
     */
    public void setItemChecked(UserHealthy item, boolean isChecked) {
        item.setChecked(isChecked);
    }


    /**
     * Sends the IDs of all given rows in one request; only on success are the rows removed from
     * the adapter and selection and manage mode left. If that removes the last rows,
     * loadDataList(null) runs.
     */
    public void deleteServer(List<UserHealthy> choiceList) {
        IDsReq iDsReq = new IDsReq();
        List<Long> idsList = new ArrayList<>();
        for (UserHealthy item : choiceList) {
            idsList.add(item.getID());
        }
        iDsReq.setIDs(idsList);
        ServiceFactory.getInstance().getRxPattientHttp().delUserHealthy(iDsReq,
                new ProgressSubscriber<>(resp -> {
                    mAdapter.remove(choiceList);
                    if (mAdapter.getCount() == 0) loadDataList(null);
                    mCheckedList.removeAll(choiceList);
                    setDeleteView();
                    hideMoreManageView();
                }, mContext, mDialog));
    }

    protected void deleteAll() {
        // Asks before clearing; after a successful server call manage mode is left and
        // loadDataList(null) runs, with no new list request.
        DialogHelper.getInstance().showConfirmDialog(mContext, "是否要一键清空全部记录？", "", "是", "否", 0, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                ServiceFactory.getInstance().getRxPattientHttp().delAllUserHealthy(new ProgressSubscriber<>(resp -> {
                    hideMoreManageView();
                    loadDataList(null);
                }, mContext, mDialog));
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    protected void deleteChoiceItems() {
        // Nothing happens on an empty list; with no selection a toast asks the user to pick rows,
        // otherwise deletion waits for confirmation.
        if (mAdapter.getCount() == 0) {
            return;
        }
        if (mCheckedList == null || mCheckedList.size() == 0) {
            toast("请选择要删除的记录");
        } else {
            DialogHelper.getInstance().showConfirmDialog(mContext, "是否要删除选中记录？", "", "是", "否", 0, new ConfirmDialog.IConfirmDialog() {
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

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        // Each date pick stores the value, shows it or the placeholder label when empty, clears
        // rows and selection, and reloads from the first page so no rows from the old range
        // remain.
        if (view.getId() == R.id.layout_tv_start_time) {
            //选择开始日期
            DatePopup datePopup = new DatePopup(mContext, false);
            datePopup.setDateTimeListener((beginDate) -> {
                this.mBeginDate = beginDate;
                mLayoutTvStartTime.setText(TextUtils.isEmpty(mBeginDate) ? "开始时间" : mBeginDate);
                mAdapter.clear();
                mCheckedList.clear();
                layout_tv_choice_tooltip.setText("未选择");
                loadFirstData();
            });
            datePopup.showPopupWindow(mLayoutInfoView);
            datePopup.setTitle("设置开始时间");
        } else if (view.getId() == R.id.layout_tv_end_time) {
            //选择结束日期
            DatePopup datePopup = new DatePopup(mContext, false);
            datePopup.setDateTimeListener((etime) -> {
                this.mEndDate = etime;
                mLayoutTvEndTime.setText(TextUtils.isEmpty(mEndDate) ? "结束时间" : mEndDate);
                mAdapter.clear();
                mCheckedList.clear();
                layout_tv_choice_tooltip.setText("未选择");
                loadFirstData();
            });
            datePopup.showPopupWindow(mLayoutInfoView);
            datePopup.setTitle("设置结束时间");
        } else if (view.getId() == R.id.layout_tv_clear_all) {
            //一键删除
            if (mAdapter.getCount() == 0) {
                return;
            }
            deleteAll();
        } else if (view.getId() == R.id.layout_btn_delete) {
            //选中删除
            deleteChoiceItems();
        }
    }

    /**
     * 子类实现，设置列表item视图
     */
    public abstract void initAdapterView(BaseAdapterHelper helper, UserHealthy item);

    /**
     * 子类实现，点击item后跳转详情
     */
    public abstract void launchMedicalDetailActivity(UserHealthy mItem);

    /*获取列表
     *
     * */
    @Override
    public void requestListData() {
        // Builds the filter from the current pager, the Person health type, mUserNumber and both
        // dates, which stay null when not picked. A null response is passed on as a null list,
        // errors go to the base error listener, and no progress dialog is passed.
        UserHealthyReq userHealthyReq = new UserHealthyReq();
        userHealthyReq.setPager(getDataPager());
        userHealthyReq.setType(UserHealthType.Person.getType());
        userHealthyReq.setData(null);
        userHealthyReq.setUserNumber(mUserNumber);
        userHealthyReq.setBeginDate(mBeginDate);
        userHealthyReq.setEndDate(mEndDate);
        ServiceFactory.getInstance().getRxPattientHttp().getListUserHealthy(userHealthyReq,
                new ProgressSubscriber<>(resp -> loadDataList(resp == null ? null : resp.getData()), getErrorListener(), null));
    }

    public int getCount() {
        // Returns 0 before the adapter exists, that is before the page has first been shown.
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /**
     * Handlers run on the main thread because they touch views. Refresh, trial-send and
     * medical-refresh events reload from the first page; the delete-all event only calls
     * loadDataList(null).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListEvent(PrescriptRecordEvent.PrescripeRecordRefreshEvent event) {
        loadFirstData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteAllEvent(PrescriptRecordEvent.PrescriptRecordDeleteAllEvent event) {
        loadDataList(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteMoreEvent(PrescriptRecordEvent.PrescriptRecordDeleteMoreEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TrialEvent.TrialSendEvent event) {
        loadFirstData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicalEvent.MedicalRefreshEvent event) {
        loadFirstData();
    }

    /**
     * Subclasses may override this; initAdapter uses it as the list divider height.
     */
    public int getDivierHeight() {
        return 12;
    }

    public abstract void setItemDepartmentView(ImageView iconView, TextView nameView, UserHealthy mItem);


}
