/*
 * Loading dialog built in code: a rounded translucent panel holding a spinner above a white
 * message line, shown on a transparent window. Touching outside does not close it. setBackClick
 * decides whether Back does, and when it does, it cancels the linked AsyncTask on Back.
 */
package com.ag.controls.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加提示文本
 */
public class AGProgressDialog extends Dialog {

    private final TextView mLayoutTvMsg;
    private AsyncTask mTask;
    private boolean mBackCancel = true;

    /**
     * @param message 提示文本，为空时显示“加载中...”
     */
    public AGProgressDialog(Context context, String message) {
        super(context);
        // Sizes are given in dp and multiplied by density, so the 20 dp padding is 60 px at
        // density 3.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        mLayoutTvMsg = new TextView(context);
        mLayoutTvMsg.setTextColor(Color.WHITE);
        // setTextSize with a single argument is in sp, so the message follows the user's font
        // scale.
        mLayoutTvMsg.setTextSize(14);
        mLayoutTvMsg.setPadding(0, (int) (10 * density), 0, 0);
        layout.addView(mLayoutTvMsg);
        // Must run after mLayoutTvMsg is created, since it writes into that view.
        setTextViewMsg(message);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
        // A transparent window background makes only the rounded panel visible, not the dialog's
        // default frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setTextViewMsg(String message) {
        mLayoutTvMsg.setText(TextUtils.isEmpty(message) ? "加载中..." : message);
    }

    /**
     * 返回键是否可关闭对话框，关闭时取消 task
     */
    public void setBackClick(AsyncTask task, boolean backCancel) {
        mTask = task;
        mBackCancel = backCancel;
        // Also passed to setCancelable, so when false the Back key neither closes the dialog nor
        // reaches the task cancel below.
        setCancelable(backCancel);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no linked task, Back only closes the dialog. cancel(true) allows the task's running
        // thread to be interrupted.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBackCancel && mTask != null) {
            mTask.cancel(true);
        }
        return super.onKeyDown(keyCode, event);
    }
}
