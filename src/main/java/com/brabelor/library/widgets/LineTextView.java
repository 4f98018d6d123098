/*
 * A text view that draws a one-dp diagonal line over its text, from the top-right corner to the
 * bottom-left corner, in the color_line_f1 color. It can only be built through the constructor
 * that takes an AttributeSet.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ag.common.screen.ScreenUtils;
import com.brabelor.library.R;

public class LineTextView extends AppCompatTextView {

    private Paint mLinePaint;
    private int mLineColor;
    private double mAngle = 9;

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLineColor = getResources().getColor(R.color.color_line_f1);
        mLinePaint.setColor(mLineColor);
        mLinePaint.setStrokeWidth(ScreenUtils.dip2px(getContext(), 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The line is drawn after super.onDraw, so it lies on top of the text. It uses the current
        // width and height, so it follows any resize.
        canvas.drawLine(width, 0, 0, height, mLinePaint);
    }

}
