/*
 * Searches popular-science articles by keyword and shows the results in a paged pull-to-refresh
 * list. Tapping a row hands that item to the subclass through showArticleDetail. initPageView
 * wires the list, the empty view and the adapter. The search button checks the keyword before
 * calling loadFirstData, and requestListData sends the keyword with the current pager, returning
 * the page through loadDataList.
 */
package com.brabelor.library.ui.found;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.ui.found.popular.FoundAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * 搜索科普文章，点结果由子类打开详情
 */
public abstract class BaseSearchArticlesActivity extends BaseListRefreshActivity<LearningPopularInfo, ListView> {

    @BindView(R.id.layout_et_search)
    EditText layoutEtSearch;
    @BindView(R.id.layout_tv_search)
    TextView layoutTvSearch;
    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;

    /**
     * Receives the adapter item at the tapped row; each subclass decides which detail page opens.
     */
    protected abstract void showArticleDetail(LearningPopularInfo result);

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_search_articles;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName("搜索文章");
        layoutNullDataView.setNullDataTitle("没有找到相关文章");
        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(1, 20);
        mAdapter = FoundAdapterHelper.getArticleAdapter(this);
        // 输入关键字后才搜索
        setListViewAdapter(mAdapter, false, (parent, view, position, id) -> showArticleDetail(mAdapter.getItem(position)));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layoutTvSearch.setOnClickListener(v -> {
            // A keyword made only of spaces counts as empty, so only a toast appears and no
            // request is sent.
            if (TextUtils.isEmpty(layoutEtSearch.getText().toString().trim())) {
                toast("请输入关键字");
                return;
            }
            // Starts the list over from its first page, so a new keyword replaces the earlier
            // results instead of adding to them.
            loadFirstData();
        });
    }

    @Override
    public void requestListData() {
        // The keyword is read and trimmed when each request is sent, so later pages use whatever
        // is in the box then, not the text from when search was pressed. A null pager is passed on
        // as a null list.
        ServiceFactory.getInstance().getRxFoundHttp().searchArticles(layoutEtSearch.getText().toString().trim(), getDataPager(),
                new ProgressSubscriber<CommonPager<LearningPopularInfo>>(
                        pager -> loadDataList(pager == null ? null : pager.getData()), getErrorListener(), null));
    }
}
