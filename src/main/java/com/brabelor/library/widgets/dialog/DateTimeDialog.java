/*
 * Shows a bottom-sheet dialog with a date or date-time wheel, an optional starting value, and
 * optional checks when OK is pressed. Every constructor chains into the four-argument one, which
 * stores the display mode, a year padding and the callback. The string constructor also keeps a
 * default date for initDialog to parse. The check and dismiss setters are read only when OK is
 * clicked. On OK, the chosen string is checked against the current time and an optional maximum,
 * then passed to the callback.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.controls.wheelview.DateTimeWheelView;
import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;

import java.util.Calendar;
import java.util.Date;

public class DateTimeDialog extends Dialog {

    /**
     * 事件回调
     */
    private IDialogDateResult iDialogDateResult;
    private Context mContext;
    private boolean fullDateTime = false;
    private DateTimeWheelView layout_wheelview;
    private TextView layout_tv_title;

    /**
     * Passed to the wheel's setPaddingYear. A parsed default date replaces it with that date's
     * distance from the current year.
     */
    private int mPaddingYear = 0;
    /**
     * Optional starting value. Only the string constructor sets it, after the chained constructor
     * has finished.
     */
    private String mDateString;

    /**
     * Both of the constructors without a boolean default to the full date-and-time wheel.
     */
    public DateTimeDialog(Context context, IDialogDateResult iDialogDateResult) {
        this(context, true, iDialogDateResult);
    }

    public DateTimeDialog(Context context, int paddingYear, IDialogDateResult iDialogDateResult) {
        this(context, true, paddingYear, iDialogDateResult);
    }

    public DateTimeDialog(Context context, boolean fullDateTime, IDialogDateResult iDialogDateResult) {
        this(context, fullDateTime, 0, iDialogDateResult);
    }

    public DateTimeDialog(Context context, boolean fullDateTime, String defult, IDialogDateResult iDialogDateResult) {
        this(context, fullDateTime, 0, iDialogDateResult);
        mDateString = defult;
    }

    public DateTimeDialog(Context context, boolean fullDateTime, int paddingYear, IDialogDateResult iDialogDateResult) {
        super(context, R.style.DialogBottomStyle);
        this.mContext = context;
        this.fullDateTime = fullDateTime;
        this.mPaddingYear = paddingYear;
        this.iDialogDateResult = iDialogDateResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_datetime);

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

        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.layout_tv_title = findViewById(R.id.layout_tv_title);

        findViewById(R.id.layout_img_close).setOnClickListener(clickListener);
        findViewById(R.id.layout_tv_cancel).setOnClickListener(clickListener);
        findViewById(R.id.layout_tv_ok).setOnClickListener(clickListener);

        layout_tv_title.setText("选择时间");

        this.layout_wheelview = findViewById(R.id.layout_wheelview);
        layout_wheelview.setDateShowStyle(fullDateTime ? DateTimeWheelView.DateShowStyle.ALL : DateTimeWheelView.DateShowStyle.YMD);
        layout_wheelview.setPaddingYear(mPaddingYear);

        if (!TextUtils.isEmpty(mDateString)) {
            // A string of eight characters or fewer is treated as date-only and gets " 00:00:00"
            // appended, so DateUtil.stringToDate receives both a date and a time.
            if (mDateString.length() <= 8) {
                mDateString = mDateString + " 00:00:00";
            }
            Date date = DateUtil.stringToDate(mDateString);
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                // The current year has to be read before setTime replaces the calendar's value
                // with the parsed date.
                int year = calendar.get(Calendar.YEAR);
                calendar.setTime(date);
                int year1 = calendar.get(Calendar.YEAR);

                // The padding becomes how many years the default date lies before now. Example: a
                // date three years back gives 3, and a date in the next year gives -1.
                layout_wheelview.setPaddingYear(year - year1);
                // Calendar.MONTH is 0-based, hence the +1 before passing it to the wheel.
                layout_wheelview.initWheelView(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            } else {

                // A default date that cannot be parsed falls back to the wheel's own initial value
                // and keeps mPaddingYear.
                layout_wheelview.initWheelView();
            }
        } else {

            layout_wheelview.initWheelView();
        }

    }

    public void setTitle(String strTitle) {
        if (layout_tv_title != null && !TextUtils.isEmpty(strTitle)) {
            layout_tv_title.setText(strTitle);
        }
    }

    /**
     * When true, OK rejects any time that is not after now, and only then applies the optional
     * maximum check.
     */
    private boolean mCheckDate;
    private String mCheckDateNowTooltip;

    /**
     * 选择时间必须大于当前时间
     */
    public void setCheckDate(boolean mCheckDate, String mCheckDateNowTooltip) {
        this.mCheckDate = mCheckDate;
        this.mCheckDateNowTooltip = mCheckDateNowTooltip;
    }

    /**
     * Upper bound, compared using the pattern "yyyy-MM-dd HH:mm". It is checked only when
     * mCheckDate is true, so setting it alone has no effect.
     */
    private String mCheckMaxDate;
    private String mCheckMaxDateTooltip;

    public void setCheckMaxDate(String mCheckMaxDate, String mCheckMaxDateTooltip) {
        this.mCheckMaxDate = mCheckMaxDate;
        this.mCheckMaxDateTooltip = mCheckMaxDateTooltip;
    }


    /**
     * When false, OK delivers the result but leaves the dialog open, so the caller has to dismiss
     * it.
     */
    private boolean mCanDismiss = true;

    /**
     * 是否确定后消失
     */
    public void setCanDismiss(boolean mCanDismiss) {
        this.mCanDismiss = mCanDismiss;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.layout_img_close || viewId == R.id.layout_tv_cancel) {
                dismiss();
            } else if (viewId == R.id.layout_tv_ok) {
                // Both checks read this string with the pattern "yyyy-MM-dd HH:mm".
                String checkTime = layout_wheelview.getCheckDateTime();
                if (mCheckDate) {
                    if (!DateUtil.dateAfterNow(checkTime, "yyyy-MM-dd HH:mm")) {
                        // An empty custom tooltip falls back to the built-in message. In either
                        // case the dialog stays open.
                        BaseApplication.getInstance().toast(TextUtils.isEmpty(mCheckDateNowTooltip) ? "选择时间必须大于当前时间" : mCheckDateNowTooltip);
                        return;
                    }
                    if (!TextUtils.isEmpty(mCheckMaxDate)) {
                        // If dateCompareByFormat returns true for the chosen time against
                        // mCheckMaxDate, the choice is rejected. The default message shows the
                        // maximum reformatted with the same pattern.
                        boolean compare = DateUtil.dateCompareByFormat(checkTime, mCheckMaxDate, "yyyy-MM-dd HH:mm");
                        if (compare) {
                            BaseApplication.getInstance().toast(TextUtils.isEmpty(mCheckMaxDateTooltip) ? ("选择时间必须小于" + DateUtil.formatDateString(mCheckMaxDate, "yyyy-MM-dd HH:mm")) : mCheckMaxDateTooltip);
                            return;
                        }
                    }
                }
                // The callback runs before the optional dismiss, so the dialog is still showing
                // when it is called.
                if (null != iDialogDateResult) {
                    iDialogDateResult.onResult(checkTime);
                }
                if (mCanDismiss) {
                    dismiss();
                }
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
