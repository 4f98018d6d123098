/*
 * Shows a message dialog with a title, a message that can also run a countdown, cancel and OK
 * buttons, and an optional close image, and forwards button taps to an IConfirmDialog. The views
 * are looked up in initControls during onCreate, so any setter that touches them must be called
 * after show() or create(). Among the methods that touch views, only cancelCountDown and the
 * close-image methods check for null. cancelDismiss and okDismiss decide whether each button
 * closes the dialog before its callback runs.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.other.KeyboardUtils;
import com.ag.common.ui.AGViewUtil;
import com.brabelor.library.R;
import com.brabelor.library.widgets.CountDownTextView;

public class ConfirmDialog extends Dialog {

    private RelativeLayout dialog_layout_root;
    private TextView layout_tv_title;
    private CountDownTextView layout_tv_msg;
    private TextView layout_tv_cancel;
    private TextView layout_bottom_line;
    private TextView layout_tv_ok;
    private Context mContext;
    private IConfirmDialog iConfirmDialog;
    private RelativeLayout layout_content_view;
    private RelativeLayout layout_buttons;
    private ImageView layout_img_close;
    private View layout_tv_line;

    /**
     * The context must be an Activity, because initControls casts it in order to hide the
     * keyboard.
     */
    public ConfirmDialog(Context mContext, IConfirmDialog iConfirmDialog) {
        super(mContext, R.style.DialogNormalStyle);
        this.mContext = mContext;
        this.iConfirmDialog = iConfirmDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_confirm);
        AGViewUtil.setDialogWindow(this.getWindow());
        initControls();
    }

    private void initControls() {
        // Hides any open soft keyboard before the dialog's views are set up; the cast fails for a
        // context that is not an Activity.
        KeyboardUtils.hideKeyboard((Activity) mContext);

        dialog_layout_root = findViewById(R.id.dialog_layout_root);
        layout_tv_title = findViewById(R.id.layout_tv_title);
        layout_tv_msg = findViewById(R.id.layout_tv_msg);
        layout_tv_cancel = findViewById(R.id.layout_tv_cancel);
        layout_tv_ok = findViewById(R.id.layout_tv_ok);
        layout_bottom_line = findViewById(R.id.layout_bottom_line);
        layout_content_view = findViewById(R.id.layout_content_view);
        layout_img_close = findViewById(R.id.layout_img_close);
        layout_buttons = findViewById(R.id.layout_buttons);
        layout_tv_line = findViewById(R.id.layout_tv_line);
        layout_tv_cancel.setOnClickListener(clickListener);
        layout_tv_ok.setOnClickListener(clickListener);
        layout_img_close.setOnClickListener(clickListener);
    }

    public void setTitle(String title) {
        // A null or empty title hides the title row; a non-empty one shows it again.
        if (TextUtils.isEmpty(title)) {
            layout_tv_title.setVisibility(View.GONE);
            return;
        }
        layout_tv_title.setVisibility(View.VISIBLE);
        layout_tv_title.setText(title);
    }

    public void setTitleTextColor(int textColor) {
        layout_tv_title.setTextColor(textColor);
    }

    public void setMsg(String msg) {
        // A null or empty message hides the message view.
        if (TextUtils.isEmpty(msg)) {
            layout_tv_msg.setVisibility(View.GONE);
            return;
        }
        layout_tv_msg.setText(msg);
    }

    public void setMsgHtml(String html) {
        layout_tv_msg.setText(Html.fromHtml(html));
    }

    public void setMsgBuilder(SpannableStringBuilder builder) {
        // LinkMovementMethod makes the clickable spans in the builder respond to taps.
        layout_tv_msg.setText(builder);
        layout_tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public TextView getMsgTextView() {
        return layout_tv_msg;
    }

    public void setMsgTextColor(int textColor) {
        layout_tv_msg.setTextColor(textColor);
    }

    public void setMsgGravity(int gravity) {
        layout_tv_msg.setGravity(gravity);
    }

    public void setTitleGravity(int gravity) {
        layout_tv_title.setGravity(gravity);
    }

    public void setCancelText(String cancelText) {
        if (TextUtils.isEmpty(cancelText)) {
            hideCancelButton();
            return;
        }
        layout_tv_cancel.setText(cancelText);
    }

    public void setOKText(String okText) {
        if (TextUtils.isEmpty(okText)) {
            hideOKButton();
            return;
        }
        layout_tv_ok.setText(okText);
    }

    public void setButtonTextColor(int textColor) {
        layout_tv_ok.setTextColor(textColor);
        layout_tv_cancel.setTextColor(textColor);
    }

    public void setButtonTextColor(int cancelColor, int okColor) {
        layout_tv_ok.setTextColor(okColor);
        layout_tv_cancel.setTextColor(cancelColor);
    }

    public void hideCancelButton() {
        // The divider between the buttons is hidden too, since only one button is left.
        layout_tv_cancel.setVisibility(View.GONE);
        layout_bottom_line.setVisibility(View.GONE);
    }

    public void hideOKButton() {
        layout_tv_ok.setVisibility(View.GONE);
        layout_bottom_line.setVisibility(View.GONE);
    }

    public void disableCancelButton(int grayColor) {
        // A disabled button ignores taps; the caller supplies the grey colour.
        layout_tv_cancel.setEnabled(false);
        layout_tv_cancel.setTextColor(grayColor);
    }

    public void enableCancelButton(int normalColor) {
        layout_tv_cancel.setEnabled(true);
        layout_tv_cancel.setTextColor(normalColor);
    }

    public void hideButtonView() {
        layout_buttons.setVisibility(View.GONE);
        layout_tv_line.setVisibility(View.GONE);
    }

    public void disableOKButton(int grayColor) {
        layout_tv_ok.setEnabled(false);
        layout_tv_ok.setTextColor(grayColor);
    }

    public void enableOKButton(int normalColor) {
        layout_tv_ok.setEnabled(true);
        layout_tv_ok.setTextColor(normalColor);
    }

    public void setCountDownView(int totalSecond, String msg, CountDownTextView.ICountDownFinishListener iCountDownFinishListener) {
        // Makes the message visible, even if an earlier empty setMsg hid it, and then starts the
        // countdown with the given seconds and text.
        layout_tv_msg.setVisibility(View.VISIBLE);
        layout_tv_msg.setCountDown(totalSecond, msg, iCountDownFinishListener);
    }

    public void restartCountDown() {
        layout_tv_msg.countDown();
    }

    public void cancelCountDown() {
        // This null check lets it run before the views are found, for example from cancelDialog.
        if (layout_tv_msg != null) {
            layout_tv_msg.cancelCountDown();
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel and OK close the dialog first when their flag is set, then call back. The
            // close image only dismisses, with no callback.
            int viewId = v.getId();
            if (viewId == R.id.layout_tv_cancel) {
                if (cancelDismiss) {
                    dismiss();
                }
                if (iConfirmDialog != null) {
                    iConfirmDialog.onCancelClick();
                }
            } else if (viewId == R.id.layout_tv_ok) {
                if (okDismiss) {
                    dismiss();
                }
                if (iConfirmDialog != null) {
                    iConfirmDialog.onOKClick();
                }
            } else if (viewId == R.id.layout_img_close) {
                dismiss();
            }
        }
    };

    public void setBackCancel(boolean isCancel) {
        // The setting applies to both outside touches and the back key.
        this.setCanceledOnTouchOutside(isCancel);
        this.setCancelable(isCancel);
    }

    public boolean isCancelDismiss() {
        return cancelDismiss;
    }

    public void setCancelDismiss(boolean cancelDismiss) {
        this.cancelDismiss = cancelDismiss;
    }

    public boolean isOkDismiss() {
        return okDismiss;
    }

    public void setOkDismiss(boolean okDismiss) {
        this.okDismiss = okDismiss;
    }

    /**
     * Both flags default to true. Setting one to false keeps the dialog open after that button's
     * callback, for example so the caller can check input first.
     */
    private boolean cancelDismiss = true;
    private boolean okDismiss = true;

    public void addCustomerView(View childView) {
        // Replaces the title and message with the container. Each call adds another child and
        // keeps the earlier ones.
        layout_tv_title.setVisibility(View.GONE);
        layout_tv_msg.setVisibility(View.GONE);
        layout_content_view.setVisibility(View.VISIBLE);
        layout_content_view.addView(childView);
    }

    public void cancelDialog() {
        // Cancels the dialog, then stops any running countdown.
        this.cancel();
        cancelCountDown();
    }

    public void showCloseImage() {
        if (layout_img_close != null) {
            layout_img_close.setVisibility(View.VISIBLE);
        }
    }

    public void hideCloseImage() {
        if (layout_img_close != null) {
            layout_img_close.setVisibility(View.GONE);
        }
    }

    public void setDialogBackgroundRes(int resId) {
        dialog_layout_root.setBackgroundResource(resId);
    }

    public TextView getOKButtonView() {
        return layout_tv_ok;
    }

    public void setButtonsMargin(int pixelInit) {
        // INVISIBLE keeps the line's space, unlike the GONE used in hideButtonView.
        layout_tv_line.setVisibility(View.INVISIBLE);
        // The cast needs the button row to sit in a RelativeLayout; the same pixel margin is
        // applied to all four sides.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_buttons.getLayoutParams();
        layoutParams.setMargins(pixelInit, pixelInit, pixelInit, pixelInit);
        layout_buttons.setLayoutParams(layoutParams);
    }

    public interface IConfirmDialog {
        /**
         * 取消
         */
        void onCancelClick();

        /**
         * 确认
         */
        void onOKClick();
    }
}
