/*
 * Shows a bottom-sheet dialog with one date wheel and a switch that decides whether any date is
 * chosen. The wheel shows date and time when fullDateTime is true, and only year-month-day
 * otherwise. Toggling the switch enables the wheel or greys it out. OK reports the wheel's
 * formatted value, or an empty string when the switch is off, and then closes the dialog. Cancel
 * only closes it.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ag.controls.switchbutton.SwitchButton;
import com.ag.controls.wheelview.DateTimeWheelView;
import com.brabelor.library.R;

public class DateDialog extends Dialog {

    /**
     * 事件回调
     */
    private IDialogDateResult iDialogDateResult;
    private Context mContext;
    /**
     * Set at construction and read only in initDialog, so it shapes the wheel the first time the
     * dialog is created.
     */
    private boolean fullDateTime = false;
    private DateTimeWheelView layout_wheelview;
    private TextView layout_tv_title;
    private SwitchButton layout_switch_button;

    public DateDialog(Context context, IDialogDateResult iDialogDateResult) {
        this(context, false, iDialogDateResult);
    }

    public DateDialog(Context context, boolean fullDateTime, IDialogDateResult iDialogDateResult) {
        super(context, R.style.DialogBottomStyle);
        this.mContext = context;
        this.fullDateTime = fullDateTime;
        this.iDialogDateResult = iDialogDateResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_date_view);

        // The transparent background, bottom gravity and cleared decor padding let the
        // MATCH_PARENT width span the screen like a bottom sheet.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);

        initDialog();
    }

    private void initDialog() {
        this.layout_tv_title = findViewById(R.id.layout_tv_title);
        this.layout_switch_button = findViewById(R.id.layout_switch_button);
        layout_tv_title.setText(mContext.getResources().getString(R.string.str_datetime_choice));
        this.layout_wheelview = findViewById(R.id.layout_wheelview);
        layout_wheelview.setDateShowStyle(fullDateTime ? DateTimeWheelView.DateShowStyle.ALL : DateTimeWheelView.DateShowStyle.YMD);
        layout_wheelview.initWheelView();

        findViewById(R.id.layout_btn_cancel).setOnClickListener(clickListener);
        findViewById(R.id.layout_btn_ok).setOnClickListener(clickListener);

        // The wheel's look follows the switch: the theme colour when on, dark grey when off. Its
        // starting state depends on the switch's initial value from the layout.
        layout_switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    layout_wheelview.enableWheelView(mContext.getResources().getColor(R.color.color_main_theme));
                } else {
                    layout_wheelview.disableWheelView(mContext.getResources().getColor(R.color.color_font_dark_gray));
                }
            }
        });
    }

    /**
     * Works only after onCreate has found the title view. Before that, or for a null or empty
     * title, the call does nothing. It overloads Dialog.setTitle for String arguments.
     */
    public void setTitle(String strTitle) {
        if (layout_tv_title != null && !TextUtils.isEmpty(strTitle)) {
            layout_tv_title.setText(strTitle);
        }
    }

    /**
     * One listener serves both buttons, which are told apart by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.layout_btn_cancel) {
                dismiss();
            } else if (viewId == R.id.layout_btn_ok) {
                if (null != iDialogDateResult) {
                    // An empty string, not null, tells the caller that no date was chosen.
                    iDialogDateResult.onResult(layout_switch_button.isChecked() ? layout_wheelview.getCheckDateTime() : "");
                }
                // The result is sent before dismissing, the opposite order from DateChoice2Dialog.
                dismiss();
            }
        }
    };

    public interface IDialogDateResult {
        /**
         * 返回选中的时间
         */
        void onResult(String strTime);
    }
}
