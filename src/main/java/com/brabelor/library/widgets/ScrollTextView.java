/*
 * A NestedScrollView subclass for scrolling text, keeping the stock scroll behavior.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * 文本滚动
 */
public class ScrollTextView extends NestedScrollView {
    float lastScrollY = 0;

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Hands every touch event to NestedScrollView unchanged, so scrolling and flinging work as
        // in the base class.
        return super.onTouchEvent(ev);
    }
}
