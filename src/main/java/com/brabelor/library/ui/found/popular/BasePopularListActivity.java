/*
 * Implements an abstract pull-to-refresh list of the articles in one column. The column travels as
 * a Parcelable under "Key_Object": setBundle writes it and initPageView reads it back. The column
 * gives the title and, in requestListData, the column id sent with every page request. Tapping an
 * article passes it to the subclass.
 */
package com.brabelor.library.ui.found.popular;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.learning.ColumnSubscribeInfo;
import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * 专栏文章列表，点文章由子类打开详情
 */
public abstract class BasePopularListActivity extends BaseListRefreshActivity<LearningPopularInfo, ListView> {

    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;

    /**
     * Null when the intent carries no column; then the title falls back to a generic one and
     * column id 0 is requested.
     */
    private ColumnSubscribeInfo mColumnInfo;

    /**
     * Builds the extras this screen reads; the key must match the one read in initPageView.
     */
    public static Bundle setBundle(ColumnSubscribeInfo info) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", info);
        return bundle;
    }

    public abstract void showArticleDetail(LearningPopularInfo data);

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mColumnInfo = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", ColumnSubscribeInfo.class);
        // A missing column falls back to the generic title.
        mNormalTitleView.setTitleName(mColumnInfo == null ? "文章列表" : mColumnInfo.getColumnName());
        layoutNullDataView.setNullDataTitle("暂无文章");
        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(1, 20);
        mAdapter = FoundAdapterHelper.getArticleAdapter(this);
        setListViewAdapter(mAdapter, (parent, view, position, id) -> showArticleDetail(mAdapter.getItem(position)));
    }

    @Override
    public void requestListData() {
        // Example: a column with id 5 requests getArticleList(5, …); with no column the request
        // uses 0.
        ServiceFactory.getInstance().getRxFoundHttp().getArticleList(mColumnInfo == null ? 0 : mColumnInfo.getColumnID(),
                getDataPager(), new ProgressSubscriber<CommonPager<LearningPopularInfo>>(
                        pager -> loadDataList(pager == null ? null : pager.getData()), getErrorListener(), null));
    }
}
