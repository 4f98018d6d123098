/*
 * Shows a bottom-sheet dialog with an hour wheel set up from an hour range, a maximum minute and a
 * half-hour flag. The constructors only store these values. initDialog passes them to the wheel,
 * and only after that can setDefaultTime and setSwitchEnable act on the views. OK asks the wheel
 * whether the chosen end is before the start. If so, it shows a message and stays open. Otherwise
 * it reports the wheel's formatted value and closes.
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
import com.ag.controls.wheelview.DateHourWheelView;
import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;

public class DateHourDialog extends Dialog {
    private Context mContext;
    private DateHourWheelView layout_wheelview;
    private TextView layout_tv_title;
    private SwitchButton layout_switch_button;
    /**
     * Hour bounds passed to the wheel; the two-argument constructor uses 0 to 23.
     */
    private int mMinHour;
    private int mMaxHour;
    private boolean mHalfHour;
    private int mMinMinute = 0;
    /**
     * Passed to the wheel as its maximum minute. The two-argument constructor sets it to 0.
     */
    private int mMaxMinute = 0;

    public DateHourDialog(Context context, IDialogHourResult iDialogHourResult) {
        super(context, R.style.DialogBottomStyle);
        this.mContext = context;
        this.iDialogHourResult = iDialogHourResult;
        mMinHour = 0;
        mMaxHour = 23;
        mMaxMinute = 0;
        mHalfHour = true;
    }

    /**
     * The mMaxMinute parameter has the same name as the field, which is why that assignment needs
     * this.
     */
    public DateHourDialog(Context context, int minHour, int maxHour, int mMaxMinute, boolean halfHour, IDialogHourResult iDialogHourResult) {
        super(context, R.style.DialogBottomStyle);
        this.mContext = context;
        this.iDialogHourResult = iDialogHourResult;
        mMinHour = minHour;
        mMaxHour = maxHour;
        this.mMaxMinute = mMaxMinute;
        mHalfHour = halfHour;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_hour_view);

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
        this.layout_wheelview = findViewById(R.id.layout_wheelview);

        findViewById(R.id.layout_btn_cancel).setOnClickListener(clickListener);
        findViewById(R.id.layout_btn_ok).setOnClickListener(clickListener);

        layout_wheelview.initWheelView(mMinHour, mMaxHour, mMaxMinute, mHalfHour);
        // The switch is hidden, but its listener is still attached, so a checked-state change made
        // through setSwitchEnable still enables the wheel or greys it out.
        layout_switch_button.setVisibility(View.GONE);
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

    public void setTitle(String strTitle) {
        if (layout_tv_title != null && !TextUtils.isEmpty(strTitle)) {
            layout_tv_title.setText(strTitle);
        }
    }

    /**
     * Needs initDialog to have run, because layout_switch_button is assigned only there. Calling
     * it before the dialog is created dereferences a null field.
     */
    public void setSwitchEnable(boolean enable) {
        layout_switch_button.setChecked(enable);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.layout_btn_cancel) {
                dismiss();
            } else if (viewId == R.id.layout_btn_ok) {

                // 1: end time is earlier than start time
                if (layout_wheelview.getTimeResult() == 1) {
                    // The dialog stays open so the user can correct the range.
                    BaseApplication.getInstance().toast("结束时间不可早于开始时间");
                    return;
                }

                if (null != iDialogHourResult) {
                    iDialogHourResult.onResult(layout_wheelview.getCheckDateTime());
                }
                dismiss();
            }
        }
    };

    /**
     * Like setSwitchEnable, this needs the wheel found in onCreate, so call it after the dialog
     * has been shown. The start hour and minute and the end hour and minute go straight to the
     * wheel.
     */
    public void setDefaultTime(int hour, int minute, int endHour, int entMinute) {
        layout_wheelview.setDefaultTime(hour, minute, endHour, entMinute);
    }

    /**
     * 事件回调
     */
    private IDialogHourResult iDialogHourResult;


    public interface IDialogHourResult {
        /**
         * 返回选中的时间
         */
        void onResult(String strTime);
    }
}
