/*
 * Supplies a plain GridView as the scrollable child that the pull-to-refresh base wraps, built
 * from the same attributes as the outer control.
 */
package com.ag.controls.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可下拉刷新、上拉加载的网格
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<android.widget.GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected android.widget.GridView createRefreshableView(Context context, AttributeSet attrs) {
        // Passing attrs on lets the layout XML configure the inner grid too.
        android.widget.GridView view = new android.widget.GridView(context, attrs);
        // 与外层控件的id区分
        view.setId(android.R.id.list);
        return view;
    }
}
