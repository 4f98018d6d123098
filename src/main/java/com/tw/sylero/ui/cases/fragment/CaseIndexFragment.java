/*
 * Shows a pull-to-refresh list of published cases. initPageView hands the list and empty view to
 * the base class and installs an adapter. The base class then calls requestListData, which asks
 * the server for published cases with the current pager and feeds the result back through
 * loadDataList. Tapping a row opens the detail screen for that row's case ID.
 */
package com.tw.sylero.ui.cases.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.normalview.NormalTitleView;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.cases.ui.CaseDemoDetailActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.enums.CasesState;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * 发现：已发布的病例列表（未开启商城模块时的首页标签）
 */
public class CaseIndexFragment extends BaseListRefreshFragment<CaseInfo, ListView> {

    @BindView(R.id.layout_title_view)
    NormalTitleView mLayoutTitleView;
    @BindView(R.id.layout_listview)
    PullToRefreshListView mLayoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_case_index;
    }

    @Override
    protected void initPageView(View v) {
        super.initPageView(v);
        mLayoutTitleView.setTitleName(getString(R.string.str_found));
        mLayoutTitleView.hideLeftImage();
        mLayoutNullDataView.setNullDataTitle("暂无病例");

        // Hands the list and the empty-data view to the base class, which takes over refresh and
        // empty-state display. It is called before initListView and the adapter setup.
        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        initListView(12, 20);
        mAdapter = new QuickAdapter<CaseInfo>(mContext, R.layout.item_case_demo) {
            @Override
            protected void convert(BaseAdapterHelper helper, CaseInfo item) {
                // The count area is shown on every row. The expert page uses the same item layout
                // but passes false to the helper below.
                helper.setVisible(R.id.item_count_data, true);
                ViewAdapterHelper.setCaseDemoItemView(helper, item, true);
            }
        };
        // A tap opens CaseDemoDetailActivity with the ID of the case in the adapter at that
        // position.
        setListViewAdapter(mAdapter, (parent, view, position, id) ->
                CaseDemoDetailActivity.showActivity(mContext, mAdapter.getItem(position).getID()));
    }

    @Override
    public void requestListData() {
        // A new params object is built for each request, carrying the base class's current pager,
        // so refreshes and next-page loads share this one method.
        CaseRequestParams params = new CaseRequestParams();
        params.setPager(getDataPager());
        params.setState(CasesState.Published.getType());
        // Both the subscribe and collection filters take the All value, so neither narrows the
        // list.
        params.setSubscribe(SubscribeType.All.getType());
        params.setCollection(SubscribeType.All.getType());
        // A null pager is passed on as a null list for loadDataList, and errors go to the base
        // class's error listener.
        ServiceFactory.getInstance().getRxCaseHttp().getCaseList(params,
                new ProgressSubscriber<CommonPager<CaseInfo>>(
                        pager -> loadDataList(pager == null ? null : pager.getData()), getErrorListener(), null));
    }
}
