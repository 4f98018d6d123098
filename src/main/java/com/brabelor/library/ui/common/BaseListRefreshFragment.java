/*
 * The Fragment counterpart of the list-refresh base: it keeps a pull-to-refresh list or grid that
 * pages by the last item's ID. setPullRefreshView stores the view. initListView or initGridView
 * builds a PagerHelper on mContext that calls requestListData for each pull, and
 * setListViewAdapter installs the adapter and by default loads the first page. Requests take their
 * cursor from getDataPager. Results go through loadDataList, which replaces on refresh and appends
 * otherwise, while getErrorListener ends a failed load without touching the rows. mMode, mPageSize
 * and the helper's refresh flag are the state these steps share.
 */
package com.brabelor.library.ui.common;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.annotation.ColorRes;

import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.http.subscribers.SubscriberOnErrorListener;
import com.brabelor.library.R;
import com.brabelor.library.model.common.CommonObject;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.utils.helper.PagerHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.List;

/**
 * 下拉刷新、上拉加载的列表 Fragment 基类，与 BaseListRefreshActivity 相同。
 * 用法：initPageView 中 setPullRefreshView → initListView/initGridView → 创建 mAdapter → setListViewAdapter；
 * requestListData 中用 getDataPager() 请求，结果交给 loadDataList，失败交给 getErrorListener()。
 * 分页以最后一条的 ID 为游标：下拉或 loadFirstData 时游标为 0 且结果替换列表，上拉时接在后面。
 */
public abstract class BaseListRefreshFragment<T, V extends AbsListView> extends BaseFragment {

    protected QuickAdapter<T> mAdapter;
    protected PullToRefreshBase<V> mPullRefreshView;
    protected NormalNullDataView mNullDataView;
    protected PagerHelper<V> mPagerHelper;
    /**
     * Written by initPager and setPullListViewMode and read by loadFirstData and loadDataList;
     * only BOTH lets loadDataList switch pull-up on and off.
     */
    protected PullToRefreshBase.Mode mMode = PullToRefreshBase.Mode.BOTH;
    /**
     * Compared with each page's size to detect the last page; initPager overwrites this default.
     */
    protected int mPageSize = 20;

    /**
     * 请求列表数据，结果交给 loadDataList
     */
    public abstract void requestListData();

    /**
     * @param nullDataView 空数据视图，可为 null（页面自己处理空视图）
     */
    protected void setPullRefreshView(PullToRefreshBase<V> pullRefreshView, NormalNullDataView nullDataView) {
        mPullRefreshView = pullRefreshView;
        mNullDataView = nullDataView;
    }

    public V getAbsListView() {
        // Throws if called before setPullRefreshView, since mPullRefreshView is still null.
        return mPullRefreshView.getRefreshableView();
    }

    protected void initListView(int dividerHeight, int pageSize) {
        initListView(dividerHeight, R.color.color_bg_thin_gray, pageSize);
    }

    protected void initListView(int dividerHeight, @ColorRes int dividerColor, int pageSize) {
        initListView(dividerHeight, dividerColor, pageSize, PullToRefreshBase.Mode.BOTH);
    }

    /**
     * @param dividerHeight 分割线高度 dp
     * @param pageSize      每页条数，返回少于该数时不再上拉加载
     */
    protected void initListView(int dividerHeight, @ColorRes int dividerColor, int pageSize, PullToRefreshBase.Mode mode) {
        V view = getAbsListView();
        if (view instanceof ListView) {
            ((ListView) view).setDivider(new ColorDrawable(getResources().getColor(dividerColor)));
            ((ListView) view).setDividerHeight(dp2px(dividerHeight));
        }
        // A transparent colour, so item presses draw no highlight; ListView-only divider settings
        // above are skipped for other view types.
        view.setSelector(new ColorDrawable(0));
        initPager(pageSize, mode);
    }

    /**
     * @param spacing 格子间距 dp
     */
    protected void initGridView(int spacing, int pageSize) {
        V view = getAbsListView();
        if (view instanceof GridView) {
            ((GridView) view).setHorizontalSpacing(dp2px(spacing));
            ((GridView) view).setVerticalSpacing(dp2px(spacing));
        }
        view.setSelector(new ColorDrawable(0));
        initPager(pageSize, PullToRefreshBase.Mode.BOTH);
    }

    private void initPager(int pageSize, PullToRefreshBase.Mode mode) {
        mPageSize = pageSize;
        mMode = mode;
        // The helper is built on the fragment's mContext. Its callback drops the isRefresh
        // argument because getDataPager asks isRefresh() directly.
        mPagerHelper = new PagerHelper<>(mContext, pageSize);
        mPagerHelper.loadPager(mPullRefreshView, mode, isRefresh -> requestListData());
    }

    /**
     * 设置列表的刷新方式
     */
    protected void setPullListViewMode(PullToRefreshBase.Mode mode) {
        // initPager overwrites mMode, so this only lasts when called after initListView or
        // initGridView. A mode other than BOTH is then never toggled by loadDataList and is
        // reapplied by loadFirstData.
        mMode = mode;
        if (mPullRefreshView != null) {
            mPullRefreshView.setMode(mode);
        }
    }

    protected void setGridViewPadding(int padding) {
        getAbsListView().setPadding(padding, padding, padding, padding);
    }

    /**
     * @param leftRight 左右边距 px
     * @param topBottom 上下边距 px
     */
    protected void setListViewPadding(int leftRight, int topBottom) {
        getAbsListView().setPadding(leftRight, topBottom, leftRight, topBottom);
        getAbsListView().setClipToPadding(false);
    }

    protected void setListViewAdapter(QuickAdapter<T> adapter) {
        setListViewAdapter(adapter, true, null);
    }

    protected void setListViewAdapter(QuickAdapter<T> adapter, AdapterView.OnItemClickListener listener) {
        setListViewAdapter(adapter, true, listener);
    }

    /**
     * @param loadFirst 是否立即加载第一页
     * @param listener  点击回调，position 已去掉列表头部，可直接 mAdapter.getItem(position)
     */
    protected void setListViewAdapter(QuickAdapter<T> adapter, boolean loadFirst, AdapterView.OnItemClickListener listener) {
        mAdapter = adapter;
        V view = getAbsListView();
        view.setAdapter(adapter);
        if (listener != null) {
            // In a ListView with 1 header, position 3 maps to index 2. Header and footer taps fall
            // outside 0..getCount-1 and are ignored; GridView positions pass through unchanged.
            view.setOnItemClickListener((parent, itemView, position, id) -> {
                int index = position;
                if (parent instanceof ListView) {
                    index -= ((ListView) parent).getHeaderViewsCount();
                }
                if (index >= 0 && index < mAdapter.getCount()) {
                    listener.onItemClick(parent, itemView, index, id);
                }
            });
        }
        if (loadFirst) {
            loadFirstData();
        }
    }

    /**
     * 从第一页重新加载
     */
    protected void loadFirstData() {
        // reset precedes the request so the result replaces the list; the stored mode is restored
        // in case a short page had disabled pull-up.
        if (mPagerHelper != null) {
            mPagerHelper.reset();
            mPullRefreshView.setMode(mMode);
        }
        requestListData();
    }

    /**
     * 刷新时 LastID 为 0，加载更多时为当前最后一条的 ID
     */
    protected DataPager getDataPager() {
        DataPager dataPager = new DataPager();
        dataPager.setPaging(true);
        dataPager.setPageSize(mPageSize);
        // Only load-more uses the last item's ID as the cursor; refresh, a missing adapter or an
        // empty adapter all send 0.
        dataPager.setLastID(isRefresh() || mAdapter == null || mAdapter.getCount() == 0
                ? 0 : getItemID(mAdapter.getItem(mAdapter.getCount() - 1)));
        return dataPager;
    }

    protected boolean isRefresh() {
        return mPagerHelper == null || mPagerHelper.isRefresh();
    }

    /**
     * CommonObject items supply their own ID. Other types depend on getLastItemID, whose default 0
     * turns every load-more into a first-page request.
     */
    private long getItemID(T item) {
        if (item instanceof CommonObject) {
            return ((CommonObject) item).getID();
        }
        return getLastItemID(item);
    }

    /**
     * 非 CommonObject 的数据由子类给出分页用的 ID
     */
    public long getLastItemID(T item) {
        return 0;
    }

    /**
     * 刷新时替换列表，加载更多时追加；list 为 null 与空列表相同。
     * 本页少于 pageSize 条时关闭上拉，列表为空时显示空数据视图。
     */
    protected void loadDataList(List<T> list) {
        int size = list == null ? 0 : list.size();
        // Captured before loadSuccess runs, so the helper's state after that call does not decide
        // between clear-and-add and append.
        boolean refresh = isRefresh();
        if (mPagerHelper != null) {
            mPagerHelper.loadSuccess(size);
        }
        // The pager still gets loadSuccess first, so a missing adapter does not leave it waiting.
        if (mAdapter == null) {
            return;
        }
        if (refresh) {
            mAdapter.clear();
        }
        if (size > 0) {
            mAdapter.addAll(list);
        } else {
            // Needed when a refresh returns nothing: clear alone leaves the old rows drawn until
            // the adapter is notified.
            mAdapter.notifyDataSetChanged();
        }
        if (mPullRefreshView != null && mMode == PullToRefreshBase.Mode.BOTH) {
            // With mPageSize 20, 19 items or fewer leave only pull-down (the end was reached), and
            // exactly 20 keeps pull-up for the next page.
            mPullRefreshView.setMode(size < mPageSize ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        }
        showNullDataView();
    }

    protected void showNullDataView() {
        if (mNullDataView == null || mAdapter == null) {
            return;
        }
        if (mAdapter.getCount() == 0) {
            mNullDataView.showNullDataView();
        } else {
            mNullDataView.hideNullDataView();
        }
    }

    /**
     * 请求失败：结束刷新状态，提示错误，列表保持不变
     */
    protected SubscriberOnErrorListener getErrorListener() {
        // Ends the load through loadSuccess(0) but leaves the adapter and the pull mode alone; the
        // empty view is then judged on the rows already shown.
        return message -> {
            if (mPagerHelper != null) {
                mPagerHelper.loadSuccess(0);
            }
            if (!TextUtils.isEmpty(message)) {
                toast(message);
            }
            showNullDataView();
        };
    }

    /**
     * Rounded to the nearest pixel: 2 dp at density 2.75 gives 5.5 + 0.5 = 6 px.
     */
    private int dp2px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
