/*
 * Base class for list-style popups. The constructor stores the content view, its context and the
 * data, and passes any extra params to the subclass. It then makes the window close on touches
 * outside it, and finally calls initViews, initEvents and init in that order.
 */
package com.brabelor.library.widgets.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 列表类 PopupWindow 基类：点外部关闭；构造时依次调用 beforeInitWeNeedSomeParams、initViews、initEvents、init
 */
public abstract class BasePopupWindowForListView<T> extends PopupWindow {

    protected View mContentView;
    protected Context context;
    protected List<T> mDatas;

    public BasePopupWindowForListView(View contentView, int width, int height, boolean focusable, List<T> datas, Object... params) {
        super(contentView, width, height, focusable);
        this.mContentView = contentView;
        this.context = contentView.getContext();
        this.mDatas = datas;
        if (params != null && params.length > 0) {
            // Runs only when extra params are given. Like the three init calls, it runs inside
            // this constructor, before the subclass's own field initializers.
            beforeInitWeNeedSomeParams(params);
        }
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches are consumed and close the window; every other event passes on
                // normally.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // Views are created before events are bound, so initEvents can rely on what initViews set
        // up.
        initViews();
        initEvents();
        init();
    }

    protected abstract void beforeInitWeNeedSomeParams(Object... params);

    public abstract void initViews();

    public abstract void initEvents();

    public abstract void init();

    /**
     * Searches only the popup's content view.
     */
    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }
}
