/*
 * Shows a pull-to-refresh, paged list of cases for one case state and one user number, both read
 * from the launching Intent extras that setBundle builds. initPageView decodes the state, picks
 * the empty-list title, shows the tooltip for the Authing state, and wires the list view and
 * adapter. requestListData sends the state, user number and current pager to the case list service
 * and passes the page data to loadDataList. A result code of 118 from a child screen reloads the
 * list from the first page.
 */
package com.tw.sylero.ui.cases.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.enums.CasesState;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

public class CaseStatesActivity extends BaseListRefreshActivity<CaseInfo, SwipeMenuListView> {

    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;
    @BindView(R.id.layout_tooltip)
    RelativeLayout layout_tooltip;
    @BindView(R.id.layout_listview)
    PullToRefreshSwipeListView layout_listview;

    /**
     * The keys "Key_Params" and "Key_1" must match the ones initPageView reads back. The state is
     * stored as its type string and turned back into a CasesState through AppHelper.getCasesState.
     */
    public static Bundle setBundle(CasesState type, long mUserNumber) {
        Bundle mBundle = new Bundle();
        mBundle.putString("Key_Params", type.getType());
        mBundle.putLong("Key_1", mUserNumber);
        return mBundle;
    }

    /**
     * Set once in initPageView and sent as a string in every list request.
     */
    private long mUserNumber;
    private CasesState mCasesState;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_case_states;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mCasesState = AppHelper.getCasesState(BundleHelper.getBundleString(getIntent(), "Key_Params"));
        // A missing extra defaults to 0, so requestListData then sends the user number "0".
        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);
        // A state not listed here keeps the null-data view's default title, and only Authing makes
        // the tooltip visible.
        if (mCasesState == CasesState.Draft) {
            layoutNullDataView.setNullDataTitle("暂无内容");
        } else if (mCasesState == CasesState.Authing) {
            layoutNullDataView.setNullDataTitle("暂无审核中的病例");
            layout_tooltip.setVisibility(View.VISIBLE);
        } else if (mCasesState == CasesState.WaitReport) {
            layoutNullDataView.setNullDataTitle("暂无待发布的病例");
        } else if (mCasesState == CasesState.Reported) {
            layoutNullDataView.setNullDataTitle("暂未发布任何病例");
        } else if (mCasesState == CasesState.Published) {
            layoutNullDataView.setNullDataTitle("暂无发表过的病例");
        }
        mNormalTitleView.setTitleName(mCasesState.getType());

        setPullRefreshView(layout_listview, layoutNullDataView);
        initListView(12, 20);
        mAdapter = new QuickAdapter<CaseInfo>(CaseStatesActivity.this, R.layout.item_case_demo) {
            @Override
            protected void convert(BaseAdapterHelper helper, CaseInfo item) {
                // The count row is visible only for the Reported and Published states and hidden
                // for every other state.
                helper.setVisible(R.id.item_count_data, mCasesState == CasesState.Reported || mCasesState == CasesState.Published);
                ViewAdapterHelper.setCaseDemoItemView(helper, item, false);
            }
        };
        // The clicked position is used directly as the adapter index to get the case ID that opens
        // the detail screen.
        setListViewAdapter(mAdapter, (parent, view, position, id) ->
                CaseDemoDetailActivity.showActivity(this, mAdapter.getItem(position).getID()));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

    }

    @Override
    public void requestListData() {
        CaseRequestParams params = new CaseRequestParams();
        params.setPager(getDataPager());
        params.setUserNumber(String.valueOf(mUserNumber));
        params.setState(mCasesState.getType());
        params.setSubscribe(SubscribeType.All.getType());
        params.setCollection(SubscribeType.All.getType());
        // A null page reaches loadDataList as a null list, and request errors go to the base class
        // error listener.
        ServiceFactory.getInstance().getRxCaseHttp().getCaseList(params,
                new ProgressSubscriber<CommonPager<CaseInfo>>(
                        pager -> loadDataList(pager == null ? null : pager.getData()), getErrorListener(), null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the current list as it is.
        if (resultCode == 118) {
            loadFirstData();
        }
    }
}
