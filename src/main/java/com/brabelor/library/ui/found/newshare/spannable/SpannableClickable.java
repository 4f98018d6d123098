/*
 * Base for clickable text spans drawn in a fixed colour without underline; subclasses supply
 * onClick.
 */
package com.brabelor.library.ui.found.newshare.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 可点击文本：指定颜色、无下划线，点击由子类实现
 */
public abstract class SpannableClickable extends ClickableSpan {

    /** 文字颜色 */
    private final int textColor;

    public SpannableClickable(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call sets the default link colour and underline first; the two lines after it
        // replace both, so they must come after it.
        super.updateDrawState(ds);
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
