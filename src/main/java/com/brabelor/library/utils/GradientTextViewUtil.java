/*
 * Paints a TextView's text with a linear gradient whose direction is set by a clockwise angle. The
 * work is posted so it runs once the view has a layout. It measures the text's real extent from
 * that Layout and draws a line through the centre at the angle. Both ends of that line are clamped
 * into the text box, and the gradient is installed as the paint's shader.
 */
package com.brabelor.library.utils;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.Layout;
import android.widget.TextView;

public class GradientTextViewUtil {
    /**
     * 设置渐变色
     *
     * @param tv     textview
     * @param angle  顺时针旋转角度
     * @param colors 颜色值 颜色至少需要两个 不然会报错
     */
    public static void setGradientTextColor(final TextView tv, final float angle, final int[] colors) {
        setGradientTextColor(tv, angle, colors, null);
    }

    /**
     * 设置渐变色
     *
     * @param tv     textview
     * @param angle  顺时针旋转角度
     * @param colors 颜色值 颜色至少需要两个 不然会报错
     */
    public static void setGradientTextColor(final TextView tv, final float angle, final int[] colors, final float[] positions) {
        // Deferred until the view's queue runs; if the layout is still null then, the text keeps
        // its current colour.
        tv.post(new Runnable() {
            @Override
            public void run() {
                // The bounds start inverted, so the first line's left and right always replace
                // them.
                Rect bounds = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
                Layout layout = tv.getLayout();
                if (layout == null) {
                    return;
                }
                // Left and right are the widest extent over all lines, which matters for centred
                // or ragged multi-line text.
                for (int i = 0; i < tv.getLineCount(); i++) {
                    float lineStart = layout.getLineLeft(i);
                    float lineEnd = layout.getLineRight(i);
                    if (lineStart < bounds.left) {
                        bounds.left = (int) lineStart;
                    }
                    if (lineEnd > bounds.right) {
                        bounds.right = (int) lineEnd;
                    }
                }
                bounds.top = layout.getLineTop(0);
                bounds.bottom = layout.getLineBottom(tv.getLineCount() - 1);

                // With font padding on, the box is trimmed from the font's top/bottom to its
                // ascent/descent, so the gradient spans the glyphs rather than the padding.
                if (tv.getIncludeFontPadding()) {
                    Paint.FontMetrics fm = tv.getPaint().getFontMetrics();
                    bounds.top += fm.ascent - fm.top;
                    bounds.bottom -= fm.bottom - fm.descent;
                }

                double angle2radian = Math.toRadians(angle);
                // Half the box diagonal: a 100x40 box gives sqrt(1600 + 10000) / 2 ≈ 53.9.
                double diagonalLength = Math.sqrt(Math.pow((bounds.bottom - bounds.top), 2) + Math.pow((bounds.right - bounds.left), 2)) / 2f;

                float centerX = bounds.left + (bounds.right - bounds.left) / 2;
                float centerY = bounds.top + (bounds.bottom - bounds.top) / 2;

                // For a 100x40 box at the origin and angle 0: x0 = 50 − 53.9, clamped to 0, and x1
                // is clamped to 100, with y0 = y1 = 20, so the gradient runs left to right. Screen
                // y grows downward, so a positive angle turns it clockwise.
                float x0 = (float) Math.max(bounds.left, Math.min(bounds.right, centerX - diagonalLength * Math.cos(angle2radian)));
                float y0 = (float) Math.min(bounds.bottom, Math.max(bounds.top, centerY - diagonalLength * Math.sin(angle2radian)));
                float x1 = (float) Math.max(bounds.left, Math.min(bounds.right, centerX + diagonalLength * Math.cos(angle2radian)));
                float y1 = (float) Math.min(bounds.bottom, Math.max(bounds.top, centerY + diagonalLength * Math.sin(angle2radian)));

                LinearGradient linearGradient = new LinearGradient(x0, y0, x1, y1, colors, positions, Shader.TileMode.CLAMP);
                // An opaque white base colour keeps the paint's alpha from dimming the shader's
                // colours.
                tv.setTextColor(0xFFFFFFFF);
                tv.getPaint().setShader(linearGradient);
            }
        });
    }
}
