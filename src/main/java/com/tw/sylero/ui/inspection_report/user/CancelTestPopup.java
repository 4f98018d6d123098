/*
 * A wrap-content popup with one cancel button, closed either by a touch outside it or by that
 * button. A click on the button first dismisses the popup, then passes the clicked view to the
 * listener given through setCancelClickListener, if one was set.
 */
package com.tw.sylero.ui.inspection_report.user;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tw.sylero.R;
import com.brabelor.library.widgets.popupwindow.FixNPopupWindow;

public class CancelTestPopup extends FixNPopupWindow {
    private Context mContext;
    private View.OnClickListener mCancelClickListener;
    private View mContentView;

    public CancelTestPopup(Context context) {
        // Inflates the default layout without a parent, so the view is not attached until the
        // popup is shown.
        this(context, LayoutInflater.from(context).inflate(R.layout.popup_cancel_inspection_test, null));
    }

    public CancelTestPopup(Context context, View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.mContext = context;
        this.mContentView = contentView;
        // Gives the popup a background; PopupWindow relies on it to handle touches outside the
        // window.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch dismisses the popup and is consumed; every other event returns
                // false, so normal touch handling goes on.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        initViews();
    }

    private void initViews() {
        mContentView.findViewById(R.id.layout_tv_cancel_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback, so the popup closes even when no listener is set.
                dismiss();
                if (mCancelClickListener != null)
                    mCancelClickListener.onClick(v);
            }
        });
    }

    /**
     * The listener is read at click time, so setting it at any point before the click takes
     * effect.
     */
    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.mCancelClickListener = cancelClickListener;
    }
}
