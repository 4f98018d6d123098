/*
 * Draws a progress ring: a grey full circle with a blue arc on top whose sweep is progress/max of
 * 360 degrees. setMax and setProgress store under the object lock and redraw through
 * postInvalidate, so they may be called off the UI thread.
 */
package com.ag.controls.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条
 */
public class RoundProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mRoundWidth;
    private int mMax = 100;
    private int mProgress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4dp converted to pixels; at density 3 it is 12px.
        mRoundWidth = 4 * context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRoundWidth);
    }

    public synchronized void setMax(int max) {
        // Zero or negative max values are ignored, so the division in onDraw never divides by 0.
        if (max > 0) mMax = max;
        postInvalidate();
    }

    public synchronized void setProgress(int progress) {
        // Clamps to 0..mMax: with mMax 100, 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(progress, mMax));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is inset by half the stroke so the ring stays inside the view: a 100x80px
        // view with a 12px stroke gives 40 - 6 = 34.
        float radius = Math.min(getWidth(), getHeight()) / 2f - mRoundWidth / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setColor(0xFFDDDDDD);
        canvas.drawCircle(cx, cy, radius, mPaint);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setColor(0xFF4A90E2);
        // 从顶部顺时针
        canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mPaint);
    }
}
