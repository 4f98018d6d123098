/*
 * A replacement span that draws its text with a two-color gradient, either across the text width
 * or down the font height. getSize measures the text and stores its width. draw then uses that
 * stored width for the horizontal gradient, so draw depends on getSize having been called for the
 * same text first.
 */
package com.brabelor.library.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

public class LinearGradientFontSpan extends ReplacementSpan {

    private int startColor = Color.BLUE;
    private int endColor = Color.RED;
    private int mSize;
    private boolean isLeftToRight = true;

    public LinearGradientFontSpan() {

    }

    public LinearGradientFontSpan(int startColor, int endColor,
                                  boolean isLeftToRight) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.isLeftToRight = isLeftToRight;
    }

    /**
     * 获得宽度/x轴
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // The font metrics are left untouched, so the span keeps the normal line height and only
        // sets its width.
        mSize = (int) paint.measureText(text, start, end);
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, Paint paint) {
        Shader mShader;
        if (isLeftToRight) {
            // 从左到右渐变
            mShader = new LinearGradient(x, 0, x + mSize, 0, startColor, endColor, Shader.TileMode.CLAMP);
        } else {
            // 从上到下渐变
            mShader = new LinearGradient(0, 0, 0, paint.descent() - paint.ascent(), startColor,
                    endColor, Shader.TileMode.REPEAT);
        }
        // The shader is set on the paint that was passed in, and the text is drawn at the baseline
        // y given by the layout.
        paint.setShader(mShader);
        canvas.drawText(text, start, end, x, y, paint);
    }

    /**
     * The setters only change fields, so a new color or direction shows on the next draw.
     */
    public void setLeftToRight(boolean leftToRight) {
        isLeftToRight = leftToRight;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

}
