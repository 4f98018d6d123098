/*
 * Defines an image span that takes its line metrics from the surrounding text and draws its
 * drawable centred vertically in the line. getSize reports the drawable's width and copies the
 * paint's font metrics, so the icon never makes the line taller. draw then shifts the drawable to
 * the middle of the line box.
 */
package com.brabelor.library.ui.found.newshare.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中的图标
 */
public class IconImageSpan extends ImageSpan {

    public IconImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        // fm is null when the caller only wants the width, so the metrics are copied only when
        // asked.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        // The width is the bounds' right edge, which equals the drawable width only when its
        // bounds start at x = 0.
        return d.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        // save and restore keep the translation from affecting anything drawn later on the same
        // canvas.
        canvas.save();
        // Example: top 0, bottom 40 and a drawable bottom of 20 give transY = 0 + (40 - 0 - 20) /
        // 2 = 10.
        int transY = top + (bottom - top - d.getBounds().bottom) / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
