/*
 * Supplies a SwipeMenuListView, whose rows slide left to reveal menus, as the scrollable child of
 * the pull-to-refresh base, built from the outer control's attributes.
 */
package com.ag.controls.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可下拉刷新、上拉加载的侧滑菜单列表
 */
public class PullToRefreshSwipeListView extends PullToRefreshAdapterViewBase<com.ag.controls.swipelistview.SwipeMenuListView> {

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected com.ag.controls.swipelistview.SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        // Menu creator and click listener still have to be set on this inner view.
        com.ag.controls.swipelistview.SwipeMenuListView view = new com.ag.controls.swipelistview.SwipeMenuListView(context, attrs);
        // 与外层控件的id区分
        view.setId(android.R.id.list);
        return view;
    }
}
