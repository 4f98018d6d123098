/*
 * Turns the pull-down and pull-up gestures of a PullToRefreshBase view into page requests.
 * loadPager sets the view's mode and installs a listener; unless a load is in progress, that
 * listener records the direction and calls onRequest with true for a refresh or false for loading
 * more. After each response the caller must call loadSuccess, which clears the loading flag,
 * stamps the last-updated label and ends the refresh animation; reset returns the helper to
 * refresh mode.
 */
package com.brabelor.library.utils.helper;

import android.content.Context;
import android.view.View;

import com.ag.common.date.DateUtil;
import com.ag.controls.pullrefreshview.PullToRefreshBase;

/**
 * Pager工具类--封装业务逻辑
 */
public class PagerHelper<T extends View> {

    private PullToRefreshBase<T> mPullToRefreshView;
    private Context mContext;

    private PullToRefreshBase.Mode mMode;
    private boolean mPullToRefresh = true;

    private PagerHelper() {

    }

    public PagerHelper(Context context) {
        mContext = context;
    }

    public PagerHelper(Context context, int pageSize) {
        mContext = context;
        mPageSize = pageSize;
    }

    /**
     * Defaults to 20 unless the two-argument constructor sets it.
     */
    private int mPageSize = 20;

    /**
     * The loading flag is cleared even when no view has been attached, so later pulls are not
     * blocked.
     */
    public void loadSuccess(int size) {
        isLoading = false;
        //加载成功
        if (mPullToRefreshView == null) {
            return;
        }

        mPullToRefreshView.getLoadingLayoutProxy()
                .setLastUpdatedLabel("上次更新:" + DateUtil.formatNowDateTime());
        mPullToRefreshView.onRefreshComplete();
    }

    private boolean isLoadMore;

    public void setLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }


    /**
     * True after a pull-down or reset, false after a pull-up.
     */
    public boolean isRefresh() {
        return mPullToRefresh;
    }

    private boolean isLoading;

    public void loadPager(PullToRefreshBase<T> pullToRefreshView, IPagerResultListener pagerResultListener) {
        loadPager(pullToRefreshView, PullToRefreshBase.Mode.BOTH, pagerResultListener);
    }

    /**
     * mode设置只能初始化对应的模式
     */
    public void loadPager(PullToRefreshBase<T> pullToRefreshView, PullToRefreshBase.Mode mode, IPagerResultListener pagerResultListener) {


        // With no listener, the view is neither stored nor configured.
        if (pagerResultListener == null)
            return;

        mPullToRefreshView = pullToRefreshView;
        mMode = mode;
        //设置上啦 和 下拉模式
        mPullToRefreshView.setMode(mMode);
        //设置下拉刷新监听器
        mPullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<T>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<T> refreshView) {

                //请求数据
                if (isLoading)
                    return;

                // Setting the flag before calling onRequest makes repeat pulls return early until
                // loadSuccess or reset.
                mPullToRefresh = true;
                isLoading = true;
                pagerResultListener.onRequest(mPullToRefresh);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<T> refreshView) {
                //请求数据
                if (isLoading)
                    return;

                mPullToRefresh = false;
                isLoading = true;
                pagerResultListener.onRequest(mPullToRefresh);
            }
        });

    }


    /**
     * Clears a stuck loading flag and returns to refresh mode, so the next request is treated as
     * page one.
     */
    public void reset() {
        mPullToRefresh = true;
        isLoading = false;
    }


    /******       回调函数       ******/
    public interface IPagerResultListener {
        public void onRequest(boolean isRefresh);
    }
}
