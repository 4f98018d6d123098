/*
 * Base activity for paged lists: a RecyclerView inside a pull-to-refresh layout that supports
 * refresh and load-more, paging by the ID of the last item loaded. A subclass supplies the layout
 * manager, the adapter and `requestListData`, calls `initRecyclerView` once its views exist, and
 * passes each response to `loadDataList` or `loadDataPager`. `mLastID` is the shared paging
 * cursor: 0 marks the first page, so results replace the list, and any other value marks a
 * load-more, so results are appended. `mApiDataLoading` is raised when a request starts and
 * lowered `mDelayMillis` after a response is applied.
 */
package com.brabelor.library.ui.common;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ag.common.screen.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.brabelor.library.R;
import com.brabelor.library.model.common.CommonObject;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.utils.YSSTimeFormat;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.NormalEmptyView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewActivity<T> extends BaseActivity {

    /**
     * Both flags start true; `initRecyclerView` overwrites them, and `loadFirstData` reads
     * `mPullRefreshEnable` to choose between an animated refresh and a direct request.
     */
    private boolean mLoadingMoreEnabled = true;
    private boolean mPullRefreshEnable = true;

    protected RefreshLayout mRefreshLayout;
    protected RecyclerView mLayoutRecyclerView;
    protected RecyclerView.LayoutManager mRvManager;
    protected BaseQuickAdapter<T, YssViewHolder> mAdapter;

    protected List<T> mDatas = new ArrayList<>();

    protected NormalEmptyView mLayoutNullDataView;

    /**
     * Page size sent through `getDataPager`; a response shorter than this is treated as the last
     * page.
     */
    protected int mPageSize = 20;
    protected long mLastID;
    protected boolean mFirstLoadData = true;
    protected boolean mShowNoMoreData = false;
    /**
     * When true, `resetLoading` empties the list at once instead of leaving old rows visible until
     * the first page arrives.
     */
    protected boolean mRemoveDataBeforeRefresh = false;
    /**
     * 数据加载锁定，加载完成后延时解除
     */
    protected boolean mApiDataLoading = false;
    protected int mDelayMillis = 500;

    /**
     * Set while the list is dragged or flinging, so the idle state knows whether image loading was
     * paused.
     */
    protected boolean mRvScrolling;

    @Override
    protected int initPageLayoutID() {
        return 0;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mLayoutRecyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Callers that set `setFirstLoadData(false)` before this point skip the automatic first
        // load.
        if (mFirstLoadData) {
            loadFirstData();
        }
    }

    protected void initRecyclerView() {
        initRecyclerView(true, true);
    }

    protected void initRecyclerView(boolean pullRefreshEnable, boolean loadingMoreEnabled) {
        // The RecyclerView must already be found by `initPageView`, so this call belongs after
        // view setup.
        if (mLayoutRecyclerView == null) {
            throw new NullPointerException("Please set RecyclerView first!");
        }
        setRecyclerLayoutManager();
        mLoadingMoreEnabled = loadingMoreEnabled;
        mPullRefreshEnable = pullRefreshEnable;
        mRefreshLayout.setEnableRefresh(mPullRefreshEnable);
        if (mPullRefreshEnable) {
            initRefreshHeaderView();
            mRefreshLayout.setOnRefreshListener(refreshLayout -> {
                // A pull-to-refresh resets the cursor, so `loadDataList` will clear the list and
                // finish the refresh instead of appending.
                mLastID = 0;
                mApiDataLoading = true;
                requestListData();
            });
        }
        mRefreshLayout.setEnableLoadMore(mLoadingMoreEnabled);
        if (mLoadingMoreEnabled) {
            initRefreshFooterView();
            // Load-more keeps `mLastID` unchanged, so the next request continues after the last
            // item already shown.
            mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
                mApiDataLoading = true;
                requestListData();
            });
        }
        mRvManager = mLayoutRecyclerView.getLayoutManager();
        initRecyclerAdapter();
        setRecyclerViewScrollListener();
    }

    protected void initRefreshHeaderView() {
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setTimeFormat(new YSSTimeFormat("更新于 %s"));
        // The last-update time is turned off, so the time format set above has no visible effect
        // on the header.
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setProgressResource(R.drawable.ic_progress_puzzle);
        classicsHeader.setTextSizeTime(TypedValue.COMPLEX_UNIT_DIP, 10);
        classicsHeader.setTextSizeTitle(TypedValue.COMPLEX_UNIT_DIP, 16);
        classicsHeader.setSpinnerStyle(SpinnerStyle.FixedBehind);
        mRefreshLayout.setRefreshHeader(classicsHeader);
    }

    protected void initRefreshFooterView() {
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        mRefreshLayout.setRefreshFooter(classicsFooter);
    }

    protected abstract void initRecyclerAdapter();

    protected abstract void setRecyclerLayoutManager();

    protected void setRecyclerViewPadding(int padding) {
        mLayoutRecyclerView.setPadding(padding, padding, padding, padding);
    }

    protected void setLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutRecyclerView.setLayoutManager(linearLayoutManager);
    }

    protected void addItemDecoration() {
        // A 10 dp gap is converted to pixels and used as both the divider width and height; the
        // two variants differ only in color.
        int scanListItemMargin = ScreenUtils.dip2px(mContext, 10);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.color_bg_thin_gray), scanListItemMargin, scanListItemMargin);
        mLayoutRecyclerView.addItemDecoration(defaultItemDecoration);
    }

    protected void addItemDecorationWhite() {
        int scanListItemMargin = ScreenUtils.dip2px(mContext, 10);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.color_white), scanListItemMargin, scanListItemMargin);
        mLayoutRecyclerView.addItemDecoration(defaultItemDecoration);
    }

    /**
     * `height` is in dp, not pixels: a height of 5 gives a divider of 5 dp on any screen density.
     */
    protected void addItemDecoration(int height, @ColorRes int color) {
        int scanListItemMargin = ScreenUtils.dip2px(mContext, height);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(color), scanListItemMargin, scanListItemMargin);
        mLayoutRecyclerView.addItemDecoration(defaultItemDecoration);
    }

    /**
     * 设置Grid样式
     *
     * @param columnNum 列数，行数不限
     */
    protected void setGridLayoutManager(int columnNum) {
        mLayoutRecyclerView.setLayoutManager(new GridLayoutManager(mContext, columnNum));
    }

    protected abstract void requestListData();

    protected void setRecyclerViewScrollListener() {
        mLayoutRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                onRvScrollStateChanged();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    // Image requests are paused while the list moves and resumed on idle only if a
                    // pause happened, so an idle event with no scroll before it sends no resume.
                    case RecyclerView.SCROLL_STATE_SETTLING: //当屏幕滚动（拖动或惯性滑动）
                        mRvScrolling = true;
                        ImageHelper.pauseRequests(mContext);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:  //当屏幕停止滚动
                        if (mRvScrolling) {
                            ImageHelper.resumeRequests(mContext);
                        }
                        mRvScrolling = false;
                        break;
                }
            }
        });
    }

    protected void onRvScrollStateChanged() {
    }

    protected void delayRefresh() {
        delayRefresh(500);
    }

    /**
     * Runs the header refresh animation after `duration` ms, which fires the refresh listener and
     * so `requestListData`.
     */
    protected void delayRefresh(int duration) {
        mRefreshLayout.autoRefresh(duration);
    }

    protected void loadFirstData() {
        resetLoading();
        // With pull-to-refresh enabled, the first page loads through the refresh animation;
        // otherwise the data is requested directly with no header.
        if (mPullRefreshEnable) {
            delayRefresh();
        } else {
            requestListData();
        }
    }

    protected void resetLoading() {
        mApiDataLoading = true;
        mLastID = 0;
        // Clears any earlier no-more-data state so load-more works again after a reload.
        mRefreshLayout.resetNoMoreData();
        mRefreshLayout.closeHeaderOrFooter();
        mLayoutRecyclerView.scrollToPosition(0);
        if (mRemoveDataBeforeRefresh) {
            if (mDatas != null && mDatas.size() > 0) {
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The empty view goes to the adapter, which shows it in place of rows; it is separate from
     * `mLayoutNullDataView`, which `loadDataList` toggles.
     */
    protected void addNullDataView(String nullDataTooltip, @DrawableRes int nullDataImgResource) {
        addNullDataView(nullDataTooltip, nullDataImgResource, R.color.color_bg_thin_gray);
    }

    protected void addNullDataView(String nullDataTooltip, @DrawableRes int nullDataImgResource, @ColorRes int bgColor) {
        NormalEmptyView recyclerEmptyView = new NormalEmptyView(mContext);
        recyclerEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerEmptyView.setEmptyVisible(true);
        recyclerEmptyView.setEmptyTooltip(nullDataTooltip);
        // A drawable ID of 0 means no image, so the icon is hidden rather than set.
        if (nullDataImgResource == 0) {
            recyclerEmptyView.hideEmptyImage();
        } else {
            recyclerEmptyView.setImageIcon(nullDataImgResource);
        }
        recyclerEmptyView.setViewBackgroundColor(getResources().getColor(bgColor));
        mAdapter.setEmptyView(recyclerEmptyView);
    }

    protected void setNullDataViewVisible(boolean visible) {
        if (mLayoutNullDataView != null) {
            mLayoutNullDataView.setEmptyVisible(visible);
        }
    }

    /**
     * The page's own last ID overrides the one `loadDataList` took from the last item; a null page
     * leaves the derived value as it is.
     */
    protected void loadDataPager(@Nullable CommonPager<T> data) {
        loadDataList(data == null ? null : data.getData());
        setLastIDByCommonPager(data);
    }

    protected void loadDataList(@Nullable List<T> datas) {
        // A cursor of 0 means a first-page response: old rows are dropped and the header closed;
        // otherwise the footer is closed and rows are appended.
        if (mLastID == 0) {
            if (mDatas != null && mDatas.size() > 0) {
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
            }
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        setNullDataViewVisible(false);
        // An empty response still lifts the loading lock after the delay, then shows the null-data
        // view if the list is empty, or else marks the end of the data.
        if (datas == null || datas.size() == 0) {
            if (mHandler == null) {
                mHandler = new Handler(this);
            }
            mHandler.postDelayed(() -> mApiDataLoading = false, mDelayMillis);
            if (mLayoutNullDataView != null && (mDatas == null || mDatas.size() == 0)) {
                setNullDataViewVisible(true);
            } else {
                // Passing 0 is always less than a positive page size, so this ends paging when
                // `mShowNoMoreData` is on.
                showNoMoreData(0);
            }
            return;
        }
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
        // Example: with `mPageSize` of 20, a response of 12 items is taken as the last page.
        showNoMoreData(datas.size());
        if (mLastID == 0) {
            mLayoutRecyclerView.scrollToPosition(0);
        }
        // The cursor for the next request comes from the last item in this response:
        // `CommonObject` items give their ID, and other types use `getLastItemID`, which returns 0
        // unless overridden.
        T t = datas.get(datas.size() - 1);
        if (t instanceof CommonObject) {
            mLastID = ((CommonObject) t).getID();
        } else {
            // If this stays 0, the next load-more is handled as a first page and replaces the
            // list.
            mLastID = getLastItemID(t);
        }
        mHandler.postDelayed(() -> mApiDataLoading = false, mDelayMillis);
    }

    protected void setLastIDByCommonPager(CommonPager data) {
        if (data != null) {
            mLastID = data.getLastID();
        }
    }

    protected void showNoMoreData(int dataSize) {
        // The no-more-data footer shows only when `mShowNoMoreData` is on; the cursor chooses
        // whether the header or the footer finishes.
        if (dataSize < mPageSize) {
            if (mShowNoMoreData) {
                if (mLastID == 0) {
                    mRefreshLayout.finishRefreshWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    /**
     * Override for item types that are not `CommonObject` so load-more can move past the last
     * item.
     */
    protected long getLastItemID(T data) {
        return 0;
    }

    /**
     * 手动对RecyclerView进行刷新
     */
    protected void notifyDataSetChanged() {
        if (mDatas == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds paging parameters for a request from the current cursor and page size; with a cursor
     * of 0 the request is for the first page.
     */
    protected DataPager getDataPager() {
        DataPager dataPager = new DataPager();
        dataPager.setPaging(true);
        dataPager.setLastID(mLastID);
        dataPager.setPageSize(mPageSize);
        return dataPager;
    }

    protected T getItemData(int position) {
        return mDatas.get(position);
    }

    /**
     * True only when the position lies within the visible range inclusive; for example, with items
     * 3 to 8 on screen, position 5 gives true and position 9 gives false. The -1 defaults, also
     * returned when nothing is laid out, make it false.
     */
    protected boolean getItemVisible(int position) {
        int lastVisibleItem = -1;
        int firstVisibleItem = -1;
        if (mRvManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) mRvManager).findLastVisibleItemPosition();
            firstVisibleItem = ((LinearLayoutManager) mRvManager).findFirstVisibleItemPosition();
        } else if (mRvManager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) mRvManager).findLastVisibleItemPosition();
            firstVisibleItem = ((GridLayoutManager) mRvManager).findFirstVisibleItemPosition();
        }
        return lastVisibleItem != -1 && firstVisibleItem != -1 && position >= firstVisibleItem && position <= lastVisibleItem;
    }

    public void setFirstLoadData(boolean firstLoadData) {
        this.mFirstLoadData = firstLoadData;
    }

    public void setShowNoMoreData(boolean showNoMoreData) {
        mShowNoMoreData = showNoMoreData;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLayoutRecyclerView != null) {
            mLayoutRecyclerView = null;
        }
    }

    /**
     * Concrete holder type named by the adapter's generic signature in `mAdapter`.
     */
    public static class YssViewHolder extends BaseViewHolder {
        public YssViewHolder(View view) {
            super(view);
        }
    }
}
