/*
 * Shows a bottom-sheet dialog that collects a start date and then an end date in two steps, using
 * the same pair of buttons for both steps. initDialog sets up two year-month-day wheels and then
 * hands control to setStartTimeClick. Each step rebinds the cancel and OK listeners. The start
 * step reads the first wheel into mStartTime and moves on to the end step. The end step can go
 * back, or read the second wheel into mEndTime. The listener is called only when the end date is
 * not before the start date.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.wheelview.DateTimeWheelView;
import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;

import java.util.Calendar;

/**
 * 选取日期弹框（适用于查询起始日期选择）两步走
 */
public class DateChoice2Dialog extends Dialog {
    /**
     * May be null. If it is set, it is called once, after the dialog is dismissed, with both
     * picked dates.
     */
    private IDateChoice2Listener iDateChoice2Listener;
    private TextView layout_tv_title;
    private DateTimeWheelView layout_wheelview;
    private DateTimeWheelView layout_wheelview2;
    private NoShadowButton layout_btn_cancel;
    private NoShadowButton layout_btn_ok;
    /**
     * Filled by the start step's OK button, which always runs before the end step exists, so the
     * end step's comparison can read it.
     */
    private ChoiceTimeInfo mStartTime;
    private ChoiceTimeInfo mEndTime;
    private Context mContext;

    public DateChoice2Dialog(Context context, IDateChoice2Listener iDateChoice2Listener) {
        this(context, false, iDateChoice2Listener);
    }

    public DateChoice2Dialog(Context context, boolean fullDateTime, IDateChoice2Listener iDateChoice2Listener) {
        super(context, R.style.DialogBottomStyle);
        this.mContext = context;
        this.iDateChoice2Listener = iDateChoice2Listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_date_choice2);

        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);

        // Back presses and outside taps close the dialog at either step without calling the
        // listener.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        initDialog();
    }

    private void initDialog() {
        layout_tv_title = findViewById(R.id.layout_tv_title);
        layout_tv_title.setText("设置开始时间");

        layout_wheelview = findViewById(R.id.layout_wheelview);
        layout_wheelview2 = findViewById(R.id.layout_wheelview2);
        layout_btn_cancel = findViewById(R.id.layout_btn_cancel);
        layout_btn_ok = findViewById(R.id.layout_btn_ok);

        layout_wheelview.setDateShowStyle(DateTimeWheelView.DateShowStyle.YMD);
        // The start wheel opens one month back with the day kept, or that month's last day if it is
        // shorter. Calendar.MONTH is 0-based, hence the +1. Example: January 2024 becomes December 2023.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        if (month == 1) {
            month = 12;
            year--;
        } else {
            month--;
        }
        layout_wheelview.initWheelView(year, month, day, 0, 0);
        layout_wheelview2.setDateShowStyle(DateTimeWheelView.DateShowStyle.YMD);
        // The end wheel opens at the wheel's own default rather than at a computed date.
        layout_wheelview2.initWheelView();
        setStartTimeClick();
    }


    /**
     * 设置开始时间
     */
    private void setStartTimeClick() {
        layout_tv_title.setText("设置开始时间");
        layout_btn_cancel.setText("取消");
        layout_btn_ok.setText("下一步");
        // This replaces the end step's listener, so cancel closes the dialog here instead of going
        // back a step.
        layout_btn_cancel.setOnClickListener(v -> dismiss());
        layout_btn_ok.setOnClickListener(v -> {
            // A new object is made on every OK, so stepping back and forward again replaces the
            // earlier start date.
            mStartTime = new ChoiceTimeInfo();
            mStartTime.mYear = layout_wheelview.getCheckYear();
            mStartTime.mMonth = layout_wheelview.getCheckMonth();
            mStartTime.mDay = layout_wheelview.getCheckDay();
            setEndTimeClick();
        });
    }

    /**
     * 设置结束时间
     */
    private void setEndTimeClick() {
        // The wheels are only hidden or shown, not rebuilt, so each wheel keeps its position when
        // the user steps back and forth.
        layout_wheelview.setVisibility(View.GONE);
        layout_wheelview2.setVisibility(View.VISIBLE);
        layout_tv_title.setText("设置结束时间");
        layout_btn_cancel.setText("上一步");
        layout_btn_ok.setText("确定");
        layout_btn_cancel.setOnClickListener(v -> {
            layout_wheelview.setVisibility(View.VISIBLE);
            layout_wheelview2.setVisibility(View.GONE);
            setStartTimeClick();
        });
        layout_btn_ok.setOnClickListener(v -> {
            mEndTime = new ChoiceTimeInfo();
            mEndTime.mYear = layout_wheelview2.getCheckYear();
            mEndTime.mMonth = layout_wheelview2.getCheckMonth();
            mEndTime.mDay = layout_wheelview2.getCheckDay();
            // Compares year, then month, then day. An equal date counts as valid. Example: with
            // the same year and month, start day 5 and end day 5 pass, but end day 4 fails. An
            // earlier end year matches no branch and leaves isAfter false.
            boolean isAfter = false;
            if (mEndTime.mYear > mStartTime.mYear) {
                isAfter = true;
            } else if (mEndTime.mYear == mStartTime.mYear) {
                if (mEndTime.mMonth < mStartTime.mMonth) {
                    isAfter = false;
                } else if (mEndTime.mMonth == mStartTime.mMonth) {
                    if (mEndTime.mDay < mStartTime.mDay) {
                        isAfter = false;
                    } else {
                        isAfter = true;
                    }
                } else {
                    isAfter = true;
                }
            }
            // A rejected range leaves the dialog open at the end step so the user can move the end
            // wheel.
            if (!isAfter) {
                BaseApplication.getInstance().toast("结束时间不能小于开始时间");
                return;
            }
            // The dialog is dismissed before the listener runs, so the listener sees a closed
            // dialog.
            dismiss();
            if (null != iDateChoice2Listener) {
                this.iDateChoice2Listener.onResult(this.mStartTime, this.mEndTime);
            }
        });
    }

    /**
     * Mutable holder for one picked date, with the values copied from a wheel as-is and no
     * validation.
     */
    public static class ChoiceTimeInfo {
        public int mYear;
        public int mMonth;
        public int mDay;
    }

    public interface IDateChoice2Listener {
        void onResult(ChoiceTimeInfo startTime, ChoiceTimeInfo endTime);
    }
}
