/*
 * A RecyclerView decoration that reserves divHeight pixels under each item. It paints a filled
 * rectangle of the given color in that gap, across the parent's width inside its horizontal
 * padding. Drawing skips the last attached child, and also the first attached child when hasHead
 * is set.
 */
package com.brabelor.library.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 的分割线
 */
public class DivItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    /**
     * This value is applied unchanged as the height of both the item offset and the painted bar.
     */
    private int divHeight;
    private boolean hasHead;

    /**
     * 构造函数
     *
     * @param dp 要显示的高度
     */
    public DivItemDecoration(int dp, int color, boolean hasHead) {
        this.divHeight = dp;
        this.hasHead = hasHead;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawVertical(c, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the bottom gap, including the header and the last item, even where no
        // line is drawn.
        outRect.set(0, 0, 0, divHeight);
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childSize = parent.getChildCount();
        //在头部的时候不显示线
        int beginIndex = 0;
        if (hasHead) {
            beginIndex = 1;
        }
        // The bound childSize - 1 leaves the last attached child without a line. For example, with
        // 5 children and hasHead set, lines are drawn under indices 1, 2 and 3. Indices count
        // attached children, not adapter positions.
        for (int i = beginIndex; i < childSize - 1; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts below the child's bottom margin, inside the gap reserved by
            // getItemOffsets.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + divHeight;
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }

}
