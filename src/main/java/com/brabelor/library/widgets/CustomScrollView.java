/*
 * A vertical ScrollView that stops intercepting a gesture once it turns mostly horizontal, so a
 * horizontally scrolling child keeps getting the moves. It also passes every scroll-position
 * change to an optional listener. onInterceptTouchEvent records the down point and compares later
 * move deltas with the system touch slop. It latches isViewPagerDragged until an up or cancel
 * resets it.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    /**
     * Coordinates of the ACTION_DOWN that started the current gesture. Move deltas are measured
     * from here, not from the previous move.
     */
    private float preX;
    private float preY;
    private float touchSlop;
    /**
     * Set to true once a gesture is judged horizontal. While it is set, every further move in that
     * gesture is left to the children.
     */
    private boolean isViewPagerDragged;

    public CustomScrollView(Context context) {
        this(context, null);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                preX = x;
                preY = y;
                isViewPagerDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isViewPagerDragged) {
                    return false;
                }
                final float diffX = Math.abs(preX - x);
                final float diffY = Math.abs(preY - y);
                // Example: with a slop of 8, a down at (100,100) and a move to (115,105) give
                // diffX 15 and diffY 5. Since 15 > 5 and 15 > 8, the gesture counts as horizontal
                // and is not intercepted.
                if (diffX > diffY && diffX > touchSlop) {
                    isViewPagerDragged = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isViewPagerDragged = false;
                break;
            default:
                break;
        }
        // Down, up and vertical or still-small moves fall through, so the ScrollView's own drag
        // detection keeps working.
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional. With null, scroll changes reach only the ScrollView itself.
        if (mOnScrollViewListener != null) {
            mOnScrollViewListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    /** 滚动监听回调 */
    private OnScrollViewListener mOnScrollViewListener;

    public interface OnScrollViewListener {
        void onScrollChange(CustomScrollView view, int x, int y, int oldX, int oldY);
    }

    public void setOnScrollViewListener(OnScrollViewListener listener) {
        mOnScrollViewListener = listener;
    }
}
