/*
 * Pull-to-refresh header driven by state callbacks from SmartRefreshLayout. onStateChanged swaps
 * the prompt text and shows the progress spinner while refreshing. onFinish shows success or
 * failure and returns how long the layout keeps the header visible.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brabelor.library.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 下拉刷新头：提示文字随状态变化，刷新中显示进度圈
 */
public class YssRefreshHeaderView extends SimpleComponent implements RefreshHeader {

    private TextView mLayoutTvRefresh;
    private ProgressBar mLayoutProgress;

    public YssRefreshHeaderView(Context context) {
        this(context, null);
    }

    public YssRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_yss_refresh_header, this);
        mLayoutTvRefresh = findViewById(R.id.layout_tv_refresh);
        mLayoutProgress = findViewById(R.id.layout_progress);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            // Returning to rest or pulling hides a spinner left over from an earlier refresh.
            case PullDownToRefresh:
                mLayoutTvRefresh.setText(R.string.str_refresh_pull_down);
                mLayoutProgress.setVisibility(View.GONE);
                break;
            case ReleaseToRefresh:
                // The spinner is left as it was; it is already hidden by the pull-down state.
                mLayoutTvRefresh.setText(R.string.str_refresh_release);
                break;
            case Refreshing:
            // RefreshReleased comes before Refreshing, so the text and spinner switch as soon as
            // the user lets go.
            case RefreshReleased:
                mLayoutTvRefresh.setText(R.string.str_refresh_refreshing);
                mLayoutProgress.setVisibility(View.VISIBLE);
                break;
            default:
                // Any other state leaves the text alone, so the finish text from onFinish stays
                // visible.
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mLayoutProgress.setVisibility(View.GONE);
        // success false shows the failure string; the spinner is hidden in both cases.
        mLayoutTvRefresh.setText(success ? R.string.str_refresh_finish : R.string.str_refresh_failed);
        // 完成提示停留的时间（毫秒）
        return 500;
    }
}
