/*
 * Builds in code a row of a small spinner beside two grey text lines; PullToRefreshBase uses it as
 * both header and footer. The container calls reset, pullToRefresh, releaseToRefresh and
 * refreshing as its state changes. Each of these sets the status text, and only reset and
 * refreshing change the spinner. The ILoadingLayout setters for the three status labels only store
 * text, so a new label shows at the next state call.
 */
package com.ag.controls.pullrefreshview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉头/上拉尾：进度圈、状态文本、上次更新时间
 */
class LoadingLayout extends LinearLayout implements ILoadingLayout {

    private final ProgressBar mProgressBar;
    private final TextView mLayoutTvState;
    private final TextView mLayoutTvTime;
    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel = "正在加载...";
    private CharSequence mReleaseLabel = "松开刷新";

    LoadingLayout(Context context, boolean isHeader) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // Only the pull label differs between header and footer; the other two labels have the
        // same defaults.
        mPullLabel = isHeader ? "下拉刷新" : "上拉加载更多";
        // Small-spinner style; it stays hidden until refreshing is called.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setVisibility(View.GONE);
        addView(mProgressBar);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        // Left padding keeps the texts clear of the spinner.
        texts.setPadding(padding, 0, 0, 0);
        mLayoutTvState = new TextView(context);
        mLayoutTvState.setTextColor(Color.GRAY);
        mLayoutTvTime = new TextView(context);
        mLayoutTvTime.setTextColor(Color.GRAY);
        // 12sp, the default unit of setTextSize.
        mLayoutTvTime.setTextSize(12);
        // Hidden until setLastUpdatedLabel receives non-empty text.
        mLayoutTvTime.setVisibility(View.GONE);
        texts.addView(mLayoutTvState);
        texts.addView(mLayoutTvTime);
        addView(texts);
        // Sets the first status text to the pull label.
        reset();
    }

    void reset() {
        mProgressBar.setVisibility(View.GONE);
        mLayoutTvState.setText(mPullLabel);
    }

    void pullToRefresh() {
        mLayoutTvState.setText(mPullLabel);
    }

    void releaseToRefresh() {
        mLayoutTvState.setText(mReleaseLabel);
    }

    void refreshing() {
        mProgressBar.setVisibility(View.VISIBLE);
        mLayoutTvState.setText(mRefreshingLabel);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        mLayoutTvTime.setText(label);
        // Null or empty text hides the line; the layout's height then changes, and
        // PullToRefreshBase.onLayout moves its padding to match.
        mLayoutTvTime.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        // Only stored; the visible text keeps its old value until reset or pullToRefresh runs.
        mPullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }
}
