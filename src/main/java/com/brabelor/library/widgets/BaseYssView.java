/*
 * A template base for compound LinearLayouts. Every constructor runs init, which inflates the
 * subclass's layout into this view and then calls initView and initData in that order. These hooks
 * run inside the superclass constructor, so subclass field initializers have not yet run when they
 * execute.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;

public abstract class BaseYssView extends LinearLayout{

    public BaseYssView(Context context) {
        super(context);
        init(null, 0);
    }

    public BaseYssView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BaseYssView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    protected void init(AttributeSet attrs, int defStyle) {
        int viewLayoutID = initViewLayoutID();
        View.inflate(getContext(), viewLayoutID, this);
        initView();
        initData();
    }


    /**
     * The subclass must return a valid layout resource; it is inflated with this view as its
     * parent.
     */
    @LayoutRes
    protected abstract int initViewLayoutID();

    protected abstract void initView();

    protected abstract void initData();
}
