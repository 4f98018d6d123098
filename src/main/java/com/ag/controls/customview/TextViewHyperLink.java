/*
 * Span that makes a run of text clickable and passes a caller-supplied value of type T to a
 * listener on click. The draw state removes only the underline and keeps the text's own colour.
 */
package com.ag.controls.customview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的文本片段，点击时回调所带的数据
 */
public class TextViewHyperLink<T> extends ClickableSpan {

    private final T mData;
    private final OnLinkClickListener<T> mListener;

    public interface OnLinkClickListener<T> {
        void onLinkClick(T data);
    }

    public TextViewHyperLink(T data, OnLinkClickListener<T> listener) {
        mData = data;
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the click does nothing.
        if (mListener != null) mListener.onLinkClick(mData);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // 保留文字颜色，不加下划线
        ds.setUnderlineText(false);
    }
}
