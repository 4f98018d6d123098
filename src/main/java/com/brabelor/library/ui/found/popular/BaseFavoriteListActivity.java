/*
 * Implements an abstract pull-to-refresh list of the user's favourite articles on top of
 * BaseListRefreshActivity. initPageView sets the title and empty-state text, hands the list and
 * empty view to the base class, and installs a row adapter whose taps go to the subclass's
 * showArticleDetail. requestListData asks the found service for the page from getDataPager and
 * passes the page's data to loadDataList. The list is reloaded whenever the activity restarts.
 */
package com.brabelor.library.ui.found.popular;

import android.widget.ListView;

import butterknife.BindView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.learning.ArticleFavoriteInfo;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * 文章收藏列表，点文章由子类打开详情
 */
public abstract class BaseFavoriteListActivity extends BaseListRefreshActivity<ArticleFavoriteInfo, ListView> {

    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;

    /**
     * Subclasses open the detail screen for the tapped favourite.
     */
    public abstract void showArticleDetail(ArticleFavoriteInfo data);

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName("我的收藏");
        layoutNullDataView.setNullDataTitle("暂无收藏的文章");
        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(1, 20);
        mAdapter = new QuickAdapter<ArticleFavoriteInfo>(this, R.layout.item_found_article) {
            @Override
            protected void convert(BaseAdapterHelper helper, ArticleFavoriteInfo item) {
                helper.setImageUrl(R.id.item_img, item.getFaceImage());
                helper.setText(R.id.item_tv_title, item.getTitle());
                // The content line is explicitly set to an empty string, because favourites show
                // only an image and a title.
                helper.setText(R.id.item_tv_content, "");
            }
        };
        // The tapped position indexes straight into mAdapter.
        setListViewAdapter(mAdapter, (parent, view, position, id) -> showArticleDetail(mAdapter.getItem(position)));
    }

    @Override
    protected void onRestart() {
        // onRestart runs when the activity comes back from the stopped state, for example after a
        // screen it opened is closed.
        super.onRestart();
        // 详情里可能取消了收藏
        loadFirstData();
    }

    @Override
    public void requestListData() {
        // A null response page is passed on to loadDataList as a null list.
        ServiceFactory.getInstance().getRxFoundHttp().getCollectArticleList(getDataPager(),
                new ProgressSubscriber<CommonPager<ArticleFavoriteInfo>>(
                        pager -> loadDataList(pager == null ? null : pager.getData()), getErrorListener(), null));
    }
}
