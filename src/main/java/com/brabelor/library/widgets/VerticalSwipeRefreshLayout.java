/*
 * SwipeRefreshLayout that stops intercepting a gesture once it has moved far enough sideways.
 * Horizontally scrolling children then keep the touch instead of triggering a refresh.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 描述：自定义刷新View 为了解决 横向滑动和刷新冲突
 */

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private float mPrevX;
    /**
     * System touch slop in pixels for this context. It is set by the only constructor, which takes
     * attrs.
     */
    private int mTouchSlop;
    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //获取按下的X坐标
                mPrevX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                //拦截思路只需要在原来基础上加上横向滑动距离
                final float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);
                // The threshold is the slop plus 60 raw pixels, measured from the down position
                // because mPrevX is not updated on moves. With a slop of 24, sideways travel above
                // 84 px returns false.
                if (xDiff > mTouchSlop + 60) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(event);
    }
}
