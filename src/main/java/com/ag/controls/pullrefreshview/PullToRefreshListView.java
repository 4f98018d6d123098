/*
 * Supplies a plain ListView as the scrollable child that the pull-to-refresh base wraps, built
 * from the same attributes as the outer control.
 */
package com.ag.controls.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可下拉刷新、上拉加载的列表
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<android.widget.ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected android.widget.ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Passing attrs on lets the layout XML configure the inner list too.
        android.widget.ListView view = new android.widget.ListView(context, attrs);
        // 与外层控件的id区分
        view.setId(android.R.id.list);
        return view;
    }
}
