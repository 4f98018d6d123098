/*
 * Implements an abstract knowledge-learning screen: a grid of subscribed columns above a
 * pull-to-refresh list of articles. initPageView wires the search icon in the title bar, the grid
 * adapter and the list adapter. Each of them forwards taps to an abstract method the subclass
 * implements, and the subclass also supplies both icons. process loads the subscribed columns
 * once. requestListData loads article pages whenever the base class asks for them.
 */
package com.brabelor.library.ui.found.popular;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.learning.ColumnSubscribeInfo;
import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.List;

/**
 * 知识学习：订阅的专栏与热门文章；跳转由子类实现
 */
public abstract class BaseLearningPopularActivity extends BaseListRefreshActivity<LearningPopularInfo, ListView> {

    @BindView(R.id.layout_gridview)
    MyGridView layoutGridview;
    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;

    /**
     * Created in initPageView and filled by the column response in process. The callback uses it,
     * so it must exist before that response arrives.
     */
    private QuickAdapter<ColumnSubscribeInfo> mColumnAdapter;

    protected abstract void showArticleDetail(LearningPopularInfo data);

    protected abstract void showPopularList(ColumnSubscribeInfo info);

    protected abstract void showSearchArticle();

    /**
     * 专栏格子的图标
     */
    protected abstract int getSubscribeIcon();

    /**
     * 标题栏搜索按钮的图标
     */
    protected abstract int getSearchIcon();

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_learning_popular;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName("知识学习");
        // Tapping the search icon in the title bar calls the subclass's showSearchArticle.
        mNormalTitleView.setRightImage(getSearchIcon(), v -> showSearchArticle());
        layoutNullDataView.setNullDataTitle("暂无文章");

        mColumnAdapter = new QuickAdapter<ColumnSubscribeInfo>(this, R.layout.item_found_column) {
            @Override
            protected void convert(BaseAdapterHelper helper, ColumnSubscribeInfo item) {
                helper.setImageResource(R.id.item_img, getSubscribeIcon());
                helper.setText(R.id.item_tv_name, item.getColumnName());
            }
        };
        layoutGridview.setAdapter(mColumnAdapter);
        // The grid position indexes mColumnAdapter, and the column found there goes to the
        // subclass.
        layoutGridview.setOnItemClickListener((parent, view, position, id) -> showPopularList(mColumnAdapter.getItem(position)));

        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(1, 20);
        // Shares its row layout and binding with the column article list through
        // FoundAdapterHelper.
        mAdapter = FoundAdapterHelper.getArticleAdapter(this);
        setListViewAdapter(mAdapter, (parent, view, position, id) -> showArticleDetail(mAdapter.getItem(position)));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        ServiceFactory.getInstance().getRxFoundHttp().getSubscribeColumns(
                new ProgressSubscriber<List<ColumnSubscribeInfo>>(list -> {
                    // The grid is cleared before adding, so a repeated load replaces the columns
                    // instead of appending; a null list leaves the grid empty.
                    mColumnAdapter.clear();
                    if (list != null) {
                        mColumnAdapter.addAll(list);
                    }
                }, this));
    }

    @Override
    public void requestListData() {
        // Column id 0 is the same value the column article list sends when it has no column.
        ServiceFactory.getInstance().getRxFoundHttp().getArticleList(0, getDataPager(),
                new ProgressSubscriber<CommonPager<LearningPopularInfo>>(
                        pager -> loadDataList(pager == null ? null : pager.getData()), getErrorListener(), null));
    }
}
