/*
 * Shows a title, a message and an on/off switch, and reports the switch state once, when the close
 * icon is tapped. The views reach their fields through @BindView, the setters fill them before
 * showing, and the close click set up in initPageView is the only place the state is reported.
 */
package com.brabelor.library.widgets.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.controls.switchbutton.SwitchButton;
import com.brabelor.library.R;

/**
 * @description: 带选择器的对话框
 */

public class SwitchButtonDialog extends BaseDialog {

    @BindView(R.id.item_tv_title)
    TextView mItemTvTitle;
    @BindView(R.id.layout_img_close)
    ImageView mLayoutImgClose;
    @BindView(R.id.item_tv_msg)
    TextView mItemTvMsg;
    /**
     * Its state is read only on close, so toggling the switch reports nothing by itself.
     */
    @BindView(R.id.layout_switch_enable)
    SwitchButton mSwitchEnable;

    public SwitchButtonDialog(Context context) {
        super(context, R.style.DialogNormalStyle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_switch_button_enable;
    }

    @Override
    protected void initPageView() {
        // setBackCancel(false) is applied here, and the close icon is the place the state gets
        // reported.
        setBackCancel(false);
        mLayoutImgClose.setOnClickListener(v -> {
            // Dismisses first, then hands over the switch state; with no listener set the state is
            // dropped.
            dismiss();
            if (onSwitchCheckedListener != null) {
                onSwitchCheckedListener.onResult(mSwitchEnable.isChecked());
            }
        });
    }

    public void setTitleView(String title) {
        mItemTvTitle.setText(title);
    }

    public void setMsgView(String msg) {
        mItemTvMsg.setText(msg);
    }

    /**
     * The setters write straight into the bound views, so they need the fields bound first.
     */
    public void setSwitchChecked(boolean isChecked) {
        mSwitchEnable.setChecked(isChecked);
    }

    public void setOnSwitchCheckedListener(OnSwitchCheckedListener onSwitchCheckedListener) {
        this.onSwitchCheckedListener = onSwitchCheckedListener;
    }

    OnSwitchCheckedListener onSwitchCheckedListener;

    public interface OnSwitchCheckedListener {
        void onResult(boolean isChecked);
    }
}
