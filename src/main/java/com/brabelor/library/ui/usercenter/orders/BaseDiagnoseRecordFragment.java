/*
 * Abstract list page of service orders for a single order state, with paging, a multi-select
 * manage mode and deletion. Its arguments supply the state and an optional keyword, and both go
 * into every list request. Deleting selected rows or all rows first passes the showUnDialog gate,
 * then calls the server. Successful deletes are announced over EventBus so every page subscribed
 * to those events, including this one, updates its own adapter. Subclasses supply how each row is
 * drawn and what tapping a row opens.
 */
package com.brabelor.library.ui.usercenter.orders;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics_free.ChatPackageOrderReq;
import com.brabelor.library.model.clinics_free.ChatPackageOrderRes;
import com.brabelor.library.model.clinics_free.DeleteOrderAllReq;
import com.brabelor.library.model.clinics_free.DeleteOrderListReq;
import com.brabelor.library.model.enums.OrderState;
import com.brabelor.library.model.eventbus.DiagnoseRecordEvent;
import com.brabelor.library.ui.common.BaseListRefreshManageFragment2;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDiagnoseRecordFragment extends BaseListRefreshManageFragment2<ChatPackageOrderRes> {

    /**
     * Normalised to "" when absent, so the equals calls below never hit null; it also filters list
     * requests and decides which page reacts to a delete-all event.
     */
    public String mOrderState;
    public String mKeyword;

    @Override
    protected void initPageView(View rootView) {
        super.initPageView(rootView);

        mOrderState = BundleHelper.getBundleString(getArguments(), "Key_Params");
        mOrderState = TextUtils.isEmpty(mOrderState) ? "" : mOrderState;
        mKeyword = BundleHelper.getBundleString(getArguments(), "Key_1");

        // With an empty state the tip is just the fixed text with nothing inserted.
        String nullTip = String.format("您暂无%s服务记录", mOrderState);
        mLayoutNullDataView.setNullViewData(nullTip, R.mipmap.null_data);

        // The base value 12 is scaled by AutoUtils to the current screen width and used as left
        // and right padding.
        int padding = AutoUtils.getPercentWidthSize(12);
        SwipeMenuListView swipeMenuListView = mLayoutListview.getRefreshableView();
        swipeMenuListView.setPadding(padding, 0, padding, 0);
        swipeMenuListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
    }

    @Override
    public void initAdapterView() {
        mAdapter = new QuickAdapter<ChatPackageOrderRes>(getContext(), R.layout.item_diagnose_record_new) {
            @Override
            protected void convert(BaseAdapterHelper helper, ChatPackageOrderRes item) {
                CheckBox checkBox = helper.getView(R.id.item_checkbox);
                // The checkbox shows only in manage mode, and its state is restored from isChecked
                // each time the row is redrawn.
                checkBox.setVisibility(mMoreManage ? View.VISIBLE : View.GONE);
                checkBox.setChecked(isChecked(item));
                // The click handler reads the box after it has toggled and records the new state
                // on the item.
                checkBox.setOnClickListener(v -> setCheckedItem(item, checkBox.isChecked()));

                setAdapterHelper(helper, item);
            }
        };

        setListViewAdapter(mAdapter, (parent, view, position, id) -> {
            ChatPackageOrderRes service = mAdapter.getItem(position);
            showInfoActivity(service);
        });
    }

    @Override
    public void setItemChecked(ChatPackageOrderRes item, boolean isChecked) {
        // Selection is stored on the item itself.
        item.setChecked(isChecked);
    }

    public abstract void setAdapterHelper(BaseAdapterHelper helper, ChatPackageOrderRes item);

    @Override
    public void setCheckCountView() {
    }

    @Override
    public void deleteServer(List<ChatPackageOrderRes> checkedList) {
        // A blocked state has already shown its dialog inside showUnDialog, so this only stops.
        if (!showUnDialog()) {
            return;
        }

        DeleteOrderListReq req = new DeleteOrderListReq();

        List<Long> IDS = new ArrayList<>();
        for (ChatPackageOrderRes modeInfo : checkedList) {
            IDS.add(modeInfo.getID());
        }

        req.setIDs(IDS);
        req.setOrderState(mOrderState);
        ServiceFactory.getInstance().getRxClinicsFreeHttp().delClinicsChatOrder(req, new ProgressSubscriber<>(json -> {

            if (json == null) {
                return;
            }

            //已全选
            if (checkedList.size() == mAdapter.getCount()) {
                mMoreManage = false;
            }
            // 从被选中列表中移除已删除的项
            mCheckedList.removeAll(checkedList);

            // When the server reports that some rows could not be deleted, the adapter is emptied
            // and the first page reloaded instead of removing rows locally. The delete event is
            // not posted in this case.
            if (json.getData().isCanNotDelete()) {
                mAdapter.clear();
                setDeleteView();

                // 刷新列表
                loadFirstData();

                showDelDialog();
                return;
            }

            /*************************************************UI处理**********************************************************/
            EventBus.getDefault().post(new DiagnoseRecordEvent.DiagnoseRecordDelMoreEvent(IDS));

            setDeleteView();
            mAdapter.notifyDataSetChanged();
            toast(json.getMessage());
        }, mContext, mDialog));
    }

    @Override
    public void deleteAllServer() {
        if (!showUnDialog()) {
            return;
        }

        DeleteOrderAllReq req = new DeleteOrderAllReq();
        req.setOrderState(mOrderState);

        ServiceFactory.getInstance().getRxClinicsFreeHttp().delAllClinicsChatOrder(req, new ProgressSubscriber<>(json -> {
            // Posted before json is checked, so every page with a matching state clears its list
            // even when the response body is null.
            EventBus.getDefault().post(new DiagnoseRecordEvent.DiagnoseRecordDelAllEvent(mOrderState));

            if (json != null && json.getData().isCanNotDelete()) {
                showDelDialog();
            } else if (json != null) {
                toast(json.getMessage());
            }

        }, mContext, mDialog));
    }

    @Override
    public void requestListData() {
        ChatPackageOrderReq chatPackageOrderReq = new ChatPackageOrderReq();
        chatPackageOrderReq.setPager(getDataPager());
        chatPackageOrderReq.setOrderState(mOrderState);
        chatPackageOrderReq.setKeyword(mKeyword);

        // Errors go to the base error listener, and no progress dialog is passed.
        ServiceFactory.getInstance().getRxClinicsFreeHttp().getOrderList(chatPackageOrderReq, new ProgressSubscriber<>(data -> {
            loadDataList(data);
        }, getErrorListener(), null));
    }

    @Override
    public int getDivierHeight() {
        return 12;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListEvent(DiagnoseRecordEvent.DiagnoseRecordRefreshEvent event) {
        loadFirstData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(DiagnoseRecordEvent.DiagnoseRecordDelAllEvent event) {
        if (event == null) {
            return;
        }

        // Only pages whose state equals the deleted state clear themselves; the others keep their
        // rows.
        if (mOrderState.equals(event.mOrderState)) {
            loadDataList(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(DiagnoseRecordEvent.DiagnoseRecordDelMoreEvent event) {
        if (event == null || event.IDs == null || event.IDs.size() == 0) {
            return;
        }

        if (mAdapter.getCount() == 0) {
            return;
        }

        // Walking from the end keeps earlier indices valid while items are removed.
        for (int i = mAdapter.getCount() - 1; i >= 0; i--) {
            ChatPackageOrderRes item = mAdapter.getItem(i);
            if (event.IDs.contains(item.getID())) {
                mAdapter.remove(item);
            }
        }

        // Once the last row is gone it is handled like an empty load.
        if (mAdapter.getCount() == 0) {
            loadDataList(null);
        }
    }

    protected boolean showUnDialog() {
        // Orders in the WaitDo state cannot be deleted: the dialog is shown and false is returned,
        // and both delete paths stop on that result.
        if (!mOrderState.equals(OrderState.WaitDo.getState())) {
            return true;
        }

        showDelDialog();
        return false;
    }

    public int getCount() {
        // Returns 0 before initAdapterView has run; the activity's manage button relies on this to
        // refuse empty pages.
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    public abstract void showInfoActivity(ChatPackageOrderRes chatPackageOrderRes);

    private void showDelDialog() {
        DialogHelper.getInstance().showConfirmDialog(mContext, "未确认的订单暂时无法删除", "", "", "确定", 0, null);
    }

}
