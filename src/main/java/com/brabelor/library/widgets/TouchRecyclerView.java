/*
 * SwipeRecyclerView whose interception of touches can be turned off. After
 * setDefaultTouchEvent(false), touches reach the child views instead of being taken over by the
 * list.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 描述：自定义列表，用户焦点获取控制
 */
public class TouchRecyclerView extends SwipeRecyclerView {
    /**
     * True by default. While it is false, onInterceptTouchEvent always returns false.
     */
    private boolean mDefaultTouchEvent = true;

    public TouchRecyclerView(Context context) {
        super(context);
    }

    public TouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //如果设置不需要touch事件则直接不拦截
        if (mDefaultTouchEvent)
            return super.onInterceptTouchEvent(ev);
        else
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
