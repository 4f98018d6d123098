/*
 * A CompoundButton that draws its own switch: a rounded track colored by the current drawable
 * state and a round thumb at the left when unchecked and at the right when checked. The default
 * button drawable and background are removed so only this drawing shows, while the base class
 * toggles the checked state on click.
 */
package com.ag.controls.switchbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 开关按钮：圆角背景按选中状态取色，圆形滑块在左（关）或右（开）
 */
public class SwitchButton extends android.widget.CompoundButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private ColorStateList mBackColor;
    private ColorStateList mThumbColor;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[][] states = {{android.R.attr.state_checked}, {}};
        // The checked state gets the first color; every other state falls to the empty set, which
        // matches anything.
        mBackColor = new ColorStateList(states, new int[]{Color.parseColor("#4CD964"), Color.parseColor("#E3E3E3")});
        mThumbColor = ColorStateList.valueOf(Color.WHITE);
        setClickable(true);
        setButtonDrawable(null);
        setBackground(null);
    }

    public void setThumbColorRes(int colorRes) {
        // Replaces the thumb colors from a color state list resource and redraws.
        mThumbColor = getResources().getColorStateList(colorRes);
        invalidate();
    }

    public void setBackColorRes(int colorRes) {
        mBackColor = getResources().getColorStateList(colorRes);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default 48 by 28 dp in pixels, which resolveSize keeps unless the spec is exact or an
        // at-most limit is smaller; at density 2 that is 96 by 56 px.
        int w = resolveSize((int) (48 * density), widthMeasureSpec);
        int h = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] state = getDrawableState();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        mRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        mPaint.setColor(mBackColor.getColorForState(state, mBackColor.getDefaultColor()));
        // A corner radius of half the height makes the track's ends semicircles.
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);

        // The thumb sits 8 percent of the height inside the track: for h 56 the inset is 4.48 and
        // radius 23.52, so an unchecked thumb centers 28 px from the track's left edge.
        float inset = h * 0.08f;
        float radius = h / 2 - inset;
        float cx = isChecked() ? mRect.right - inset - radius : mRect.left + inset + radius;
        mPaint.setColor(mThumbColor.getColorForState(state, mThumbColor.getDefaultColor()));
        canvas.drawCircle(cx, mRect.centerY(), radius, mPaint);
    }
}
