/*
 * Base screen that lists consultation orders found by a search keyword, with paging,
 * pull-to-refresh and swipe-to-delete. Submitting a search stores the text and reloads from the
 * first page; requestListData sends that keyword with the current pager and hands results to
 * loadDataList. Rows are drawn by the subclass through setAdapterView, and taps go either to
 * showInfoActivity (image or name) or to onClinicsOrderItemClick (rest of the row). Once
 * initSwipMenu has installed the swipe menu, deleting calls the server, removes the row on success
 * and broadcasts the deleted id over EventBus.
 */
package com.brabelor.library.ui.patient;

import android.os.Bundle;
import android.text.InputType;

import butterknife.BindView;

import com.ag.common.createview.ISearchListener;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics_free.ChatPackageOrderReq;
import com.brabelor.library.model.clinics_free.ChatPackageOrderRes;
import com.brabelor.library.model.clinics_free.DeleteOrderListReq;
import com.brabelor.library.model.eventbus.DiagnoseRecordEvent;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.NormalSearchView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Item type is ChatPackageOrderRes and the list widget is a SwipeMenuListView, so getAbsListView()
 * returns a list that supports swipe menus.
 */
public abstract class BaseSearchDianoseActivity extends BaseListRefreshActivity<ChatPackageOrderRes, SwipeMenuListView>{
    @BindView(R2.id.layout_null_data_view)
    protected NormalNullDataView layout_null_data_view;

    @BindView(R2.id.layout_search_view)
    protected NormalSearchView layout_search_view;

    /**
     * Package-private so the binding class in this package can assign it; it is passed to
     * setPullRefreshView as the refreshable list.
     */
    @BindView(R2.id.layout_listview)
    PullToRefreshSwipeListView layout_listview;

    /**
     * Last text submitted from the search view; null until the first search, and sent as the
     * request keyword.
     */
    protected String mSearchContent;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_base_search_dianose;
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_search_view.setISearchListener(new ISearchListener() {
            @Override
            public void onSearchContent(String searchContent) {
                mSearchContent = searchContent;
                loadFirstData();
            }
        });
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        layout_null_data_view.setNullDataImage(R.mipmap.null_data);
        layout_null_data_view.setNullDataTitle("搜索不到相关咨询记录");

        layout_search_view.setSearchHintText(getString(R.string.str_number_app));
        layout_search_view.setSearchNullTooltip("请输入要搜索的内容");
        // Requests a numeric keyboard for the search field.
        layout_search_view.setInputType(InputType.TYPE_CLASS_NUMBER);

        setPullRefreshView(layout_listview,layout_null_data_view);
        // 初始化列表
        initListView(12, R.color.transparent, 10);
        // 绑定
        mAdapter = new QuickAdapter<ChatPackageOrderRes>(BaseSearchDianoseActivity.this,R.layout.item_diagnose_record_new) {
            @Override
            protected void convert(BaseAdapterHelper helper, ChatPackageOrderRes item) {
                setAdapterView(helper,item);
                // Listeners are set in convert, so each reused row view is re-pointed at the item
                // it currently shows.
                helper.setOnClickListener(R.id.item_img, view -> showInfoActivity(item));
                helper.setOnClickListener(R.id.item_tv_name, view -> showInfoActivity(item));
            }
        };
        setListViewAdapter(mAdapter, false, (parent, view, position, id) -> {
            ChatPackageOrderRes item = mAdapter.getItem(position);
            onClinicsOrderItemClick(item);
        });
    }

    @Override
    protected void process(Bundle bundle) {
        super.process(bundle);
        // Loads the user base info held by DataHelper into the inherited mUserBaseInfo field.
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
    }

    @Override
    public void requestListData() {
        ChatPackageOrderReq req = new ChatPackageOrderReq();
        req.setOrderState("");
        req.setKeyword(mSearchContent);
        req.setPager(getDataPager());
        // On success the returned list goes to loadDataList; on failure getErrorListener() handles
        // it.
        ServiceFactory.getInstance().getRxClinicsFreeHttp().getOrderList(req, new
                ProgressSubscriber<>(list -> loadDataList(list), getErrorListener(), null));
    }

    /**
     * Installs the swipe menu on the list and maps a tap on any menu item, whatever its index, to
     * deleting that row's order.
     */
    protected void initSwipMenu() {
        ViewAdapterHelper.setSwipeListMenuCreator(mContext, getAbsListView());
        // 设置 点击菜单事件
        getAbsListView().setOnMenuItemClickListener((position, menu, index) -> {
            ChatPackageOrderRes item = mAdapter.getItem(position);
            del(item);
            return false;
        });
    }

    /***
     * 删除
     *
     * @param data 待删除的记录
     */
    private void del(ChatPackageOrderRes data) {

        // The delete request takes a list of ids; a single-element list is built here, and the
        // same list is later broadcast in the delete event.
        DeleteOrderListReq req = new DeleteOrderListReq();
        List<Long> ids = new ArrayList<>();
        ids.add(data.getID());
        req.setIDs(ids);
        ServiceFactory.getInstance().getRxClinicsFreeHttp().delClinicsChatOrder(req, new
                ProgressSubscriber<>(json -> {
                    // A response flagged as not deletable only shows a notice dialog; the row
                    // stays in the adapter and no event is posted.
                    if (json!=null && json.getData().isCanNotDelete()){
                        // 提示未确认的订单无法删除
                        DialogHelper.getInstance().showConfirmDialog(mContext,"未确认的订单暂时无法删除","","","确定",0,null);
                        return;
                    }
                    // The row is removed locally once the server accepts the delete; when the last row goes,
                    // loadDataList(null) lets the list handle the empty case.
                    mAdapter.remove(data);
                    if (mAdapter.getCount() == 0) {
                        loadDataList(null);
                    }
                    // 刷新会诊界面
                    EventBus.getDefault().post(new DiagnoseRecordEvent.DiagnoseRecordDelMoreEvent(ids));
                }, mContext, mDialog));
    }

    /**
     * Fills one row's views from an order; called from the adapter for every row shown.
     */
    public abstract void setAdapterView(BaseAdapterHelper helper, ChatPackageOrderRes chatPackageOrderRes);

    /**
     * Opened when a row's image or name is tapped.
     */
    public abstract void showInfoActivity(ChatPackageOrderRes diagnose);

    /**
     * 会诊咨询记录详情方法
     * @param data data
     */
    public abstract void onClinicsOrderItemClick(ChatPackageOrderRes data);
}
