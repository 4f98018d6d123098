// Stand-in for BubbleLayout (library not served): a FrameLayout drawn as a rounded speech bubble with an arrow on its left.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mArrowWidth;
    private final float mRadius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The sizes, white fill and left-side arrow are fixed; the layout attributes the library
        // reads for arrow direction, size, colour and stroke are ignored here.
        float density = context.getResources().getDisplayMetrics().density;
        mArrowWidth = 8 * density;
        mRadius = 8 * density;
        mPaint.setColor(0xFFFFFFFF);
        setWillNotDraw(false);
        // the content keeps clear of the arrow
        setPadding(getPaddingLeft() + (int) mArrowWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        mPath.reset();
        mPath.addRoundRect(new RectF(mArrowWidth, 0, w, h), mRadius, mRadius, Path.Direction.CW);
        float top = Math.min(mRadius + mArrowWidth, h / 2);
        mPath.moveTo(mArrowWidth, top - mArrowWidth);
        mPath.lineTo(0, top);
        mPath.lineTo(mArrowWidth, top + mArrowWidth);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}
