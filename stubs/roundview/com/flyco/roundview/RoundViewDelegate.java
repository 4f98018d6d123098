// Stand-in for FlycoRoundView's RoundViewDelegate (library not served): keeps a view's rounded background (fill, corner radius, stroke) and applies it.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Arrays;

public class RoundViewDelegate {
    /** The styleable attrs, in this order: see res/values/stubs_attrs.xml */
    private static final String[] ATTRS = {"rv_backgroundColor", "rv_cornerRadius", "rv_strokeColor", "rv_strokeWidth"};

    private final View view;
    private final Context context;
    private int backgroundColor;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    /** True when the layout gave any rv_* attr: then the view's background is the delegate's */
    private boolean fromLayout;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.context = context;
        obtainAttributes(context, attrs);
    }

    /** Reads the rv_* attrs by name, so the stand-in needs no R of its own. */
    private void obtainAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        String pkg = context.getPackageName();
        int[] ids = new int[ATTRS.length];
        int[] sorted = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTRS[i], "attr", pkg);
            sorted[i] = ids[i];
        }
        Arrays.sort(sorted);
        if (sorted[0] == 0) return;
        TypedArray ta = context.obtainStyledAttributes(attrs, sorted);
        backgroundColor = ta.getColor(Arrays.binarySearch(sorted, ids[0]), 0);
        cornerRadius = ta.getDimensionPixelSize(Arrays.binarySearch(sorted, ids[1]), 0);
        strokeColor = ta.getColor(Arrays.binarySearch(sorted, ids[2]), 0);
        strokeWidth = ta.getDimensionPixelSize(Arrays.binarySearch(sorted, ids[3]), 0);
        for (int i = 0; i < sorted.length; i++) fromLayout |= ta.hasValue(i);
        ta.recycle();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    /** @param cornerRadius in dp */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = dp2px(cornerRadius);
        setBgSelector();
    }

    /** @param strokeWidth in dp */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = dp2px(strokeWidth);
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    public boolean isFromLayout() {
        return fromLayout;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /** Builds the background from the current values and puts it on the view. */
    public void setBgSelector() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(backgroundColor);
        bg.setCornerRadius(cornerRadius);
        bg.setStroke(strokeWidth, strokeColor);
        view.setBackground(bg);
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
