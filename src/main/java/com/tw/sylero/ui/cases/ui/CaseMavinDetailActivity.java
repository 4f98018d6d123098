/*
 * Shows an expert's page: a DoctorInfoView header above a pull-to-refresh list of that expert's
 * published cases. The expert's user number comes from the launching bundle. process fetches the
 * profile into the header and the title, while the base class drives requestListData, which
 * filters cases by that number. Tapping a case opens CaseDemoDetailActivity.
 */
package com.tw.sylero.ui.cases.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.cases.MavinInfo;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.enums.CasesState;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.DoctorInfoView;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * 专家主页：专家资料与其已发布的病例
 */
public class CaseMavinDetailActivity extends BaseListRefreshActivity<CaseInfo, ListView> {

    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;

    private long mUserNumber;
    private DoctorInfoView mDoctorInfoView;

    public static Bundle setBundle(long userNumber) {
        Bundle bundle = new Bundle();
        // Stored under "Key_1", which initPageView reads back.
        bundle.putLong("Key_1", userNumber);
        return bundle;
    }

    public static void showActivity(Activity activity, long userNumber) {
        AGActivity.showActivityForResult(activity, CaseMavinDetailActivity.class, 1, BundleHelper.KEY_BUNDLE, setBundle(userNumber));
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName("专家主页");
        // A missing number reads as 0.
        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);
        layoutNullDataView.setNullDataTitle("暂未发布任何病例");

        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(12, 20);
        // 专家资料作为列表头部
        mDoctorInfoView = new DoctorInfoView(this);
        getAbsListView().addHeaderView(mDoctorInfoView);
        mAdapter = new QuickAdapter<CaseInfo>(this, R.layout.item_case_demo) {
            @Override
            protected void convert(BaseAdapterHelper helper, CaseInfo item) {
                helper.setVisible(R.id.item_count_data, true);
                ViewAdapterHelper.setCaseDemoItemView(helper, item, false);
            }
        };
        setListViewAdapter(mAdapter, (parent, view, position, id) ->
                CaseDemoDetailActivity.showActivity(this, mAdapter.getItem(position).getID()));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        ServiceFactory.getInstance().getRxMavinHttp().getMavinSingle(mUserNumber,
                new ProgressSubscriber<MavinInfo>(info -> {
                    // The fixed title set in initPageView is replaced with the expert's real name.
                    mNormalTitleView.setTitleName(info.getTrueName());
                    mDoctorInfoView.setDoctorInfoView(info);
                }, this));
    }

    @Override
    public void requestListData() {
        CaseRequestParams params = new CaseRequestParams();
        params.setPager(getDataPager());
        // The number is sent as a string to limit the list to this expert's cases.
        params.setUserNumber(String.valueOf(mUserNumber));
        params.setState(CasesState.Published.getType());
        params.setSubscribe(SubscribeType.All.getType());
        params.setCollection(SubscribeType.All.getType());
        // As in the index list, a null pager becomes a null list for loadDataList, and errors go
        // to the base class's error listener.
        ServiceFactory.getInstance().getRxCaseHttp().getCaseList(params,
                new ProgressSubscriber<CommonPager<CaseInfo>>(
                        pager -> loadDataList(pager == null ? null : pager.getData()), getErrorListener(), null));
    }
}
