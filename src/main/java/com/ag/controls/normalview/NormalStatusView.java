/*
 * Empty view that takes the width it is offered and the system status bar height as its height,
 * looked up by resource name on every measure.
 */
package com.ag.controls.normalview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 沉浸式状态栏占位，高度等于状态栏高度
 */
public class NormalStatusView extends View {

    public NormalStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform has no such dimen, getIdentifier returns 0 and the view is 0px tall.
        int height = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
