/*
 * Supplies the pull-readiness checks for AbsListView content. Pulling from the start is allowed
 * when the first row is shown with its top not above the top padding. Pulling from the end is
 * allowed when the last row is shown with its bottom not below the bottom padding. Subclasses
 * still create the view itself.
 */
package com.ag.controls.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

/**
 * 包裹 ListView/GridView 的刷新控件：按首末项位置判断能否下拉/上拉
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        Adapter adapter = mRefreshableView.getAdapter();
        // With no adapter or no items, both directions count as ready.
        if (adapter == null || adapter.isEmpty()) return true;
        if (mRefreshableView.getFirstVisiblePosition() > 0) return false;
        View first = mRefreshableView.getChildAt(0);
        // Example with top padding 10: a first row at top 10 is ready, while one at 4 is partly
        // scrolled away and is not.
        return first == null || first.getTop() >= mRefreshableView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        Adapter adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) return true;
        int lastIndex = mRefreshableView.getCount() - 1;
        int lastVisible = mRefreshableView.getLastVisiblePosition();
        if (lastVisible < lastIndex) return false;
        // The child index is the list position minus the first visible position.
        View last = mRefreshableView.getChildAt(lastVisible - mRefreshableView.getFirstVisiblePosition());
        return last == null || last.getBottom() <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
    }
}
