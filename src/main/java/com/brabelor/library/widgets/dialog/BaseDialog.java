/*
 * Abstract base for dialogs: subclasses supply a layout id and their view setup. onCreate sets the
 * layout, binds annotated fields, applies the shared window settings and makes the dialog
 * cancelable before calling initPageView, so subclass setup can still override cancel behavior.
 * dismiss hides the soft keyboard first when a text view has focus.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;

import com.ag.common.ui.AGViewUtil;

/**
 * 基础的Dialog封装
 */
public abstract class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(initPageLayoutID());
        ButterKnife.bind(this);
        AGViewUtil.setDialogWindow(getWindow());
        // Runs before initPageView, so this default holds unless the subclass changes it there.
        setBackCancel(true);
        initPageView();
    }

    @LayoutRes
    protected abstract int initPageLayoutID();

    protected abstract void initPageView();

    /**
     * 点击返回键和边界Dialog消失状态控制
     *
     * @param isCancelable
     */
    public void setBackCancel(boolean isCancelable) {
        this.setCanceledOnTouchOutside(isCancelable);
        this.setCancelable(isCancelable);
    }

    /**
     * Dialog显示在底部
     */
    public void setDialogBottom() {
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void dismiss() {
        //隐藏键盘
        View currentFocus = getCurrentFocus();
        // The instanceof test already excludes null; EditText is a TextView, so an open keyboard
        // is hidden before the window goes away.
        if (currentFocus != null && currentFocus instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(),0);
        }
        super.dismiss();
    }
}
