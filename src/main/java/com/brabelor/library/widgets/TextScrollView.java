/*
 * Scroll view whose touch handling can be switched from stock NestedScrollView behaviour to a
 * manual drag mode with setDefaultTouchEvent(false). In that mode each move scrolls by the
 * finger's vertical travel. The event is passed on to the stock handler only while the first child
 * is taller than the view.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * 描述：自定义一个透明型ScrollView 用过挤占点击获取焦点 实现滑动
 */
public class TextScrollView extends NestedScrollView {

    private float mCurrentMoveY = 0;
    private float mProMoveY = 0;
    /**
     * True by default, meaning onTouchEvent behaves exactly like NestedScrollView.
     */
    private boolean mDefaultTouchEvent = true;

    public TextScrollView(Context context) {
        super(context);
    }

    public TextScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDefaultTouchEvent) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mProMoveY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mCurrentMoveY = event.getY();
                // Scrolls by the finger's travel since the last event: moving from y=300 to y=280
                // gives scrollBy(0, 20).
                this.scrollBy(0, (int) (mProMoveY - mCurrentMoveY));
                mProMoveY = mCurrentMoveY;
                break;
        }

        if (this.canScroll()) {
            return super.onTouchEvent(event);
        } else {
            // Returning false, including for ACTION_DOWN, means this view does not keep the
            // gesture, so the touch falls through to the parent.
            return false;
        }
    }

    private boolean canScroll() {
        View childView = this.getChildAt(0);
        if (childView != null) {
            int childHeight = childView.getHeight();
            // For a 400 px tall view with a 600 px child this is true; equal heights give false.
            return TextScrollView.this.getHeight() < childHeight ? true : false;
        }
        return false;
    }

    /**
     * 父需要获取焦点
     *
     * @param defaultTouchEvent
     */
    public void setDefaultTouchEvent(boolean defaultTouchEvent) {
        this.mDefaultTouchEvent = defaultTouchEvent;
    }
}
