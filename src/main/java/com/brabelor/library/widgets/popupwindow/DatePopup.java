/*
 * A date picker popup built around a DateTimeWheelView, showing either full date and time or only
 * year-month-day. OK reports the wheel's selected value through a DateDialog.IDialogDateResult,
 * Reset reports an empty string, and Cancel or a touch outside just closes it. The views are
 * looked up and wired in the constructor.
 */
package com.brabelor.library.widgets.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ag.controls.wheelview.DateTimeWheelView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.dialog.DateDialog;

/**
 * 日期选择Popup
 */
public class DatePopup extends FixNPopupWindow{

    private Context mContext;
    DateTimeWheelView mLayoutWheelview;
    TextView mLayoutTvTitle;
    TextView mLayoutTvReset;
    TextView mLayoutBtnCancel;
    TextView mLayoutBtnOk;
    private View mContentView;

    /**
     * true selects DateShowStyle.ALL and false selects YMD; the choice is fixed at construction.
     */
    private boolean mFullDateTime;

    private DateDialog.IDialogDateResult mDialogDateResult;

    public DatePopup(Context context, boolean fullDateTime) {
        this(context, View.inflate(context, R.layout.popup_date_choice,null), fullDateTime);
    }

    public DatePopup(Context context, View contentView, boolean fullDateTime) {
        super(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT ,true);
        this.mContext = context;
        this.mContentView = contentView;

        mLayoutTvTitle = mContentView.findViewById(R.id.layout_tv_title);
        mLayoutTvReset = mContentView.findViewById(R.id.layout_tv_reset);
        mLayoutWheelview = mContentView.findViewById(R.id.layout_wheelview);
        mLayoutBtnCancel = mContentView.findViewById(R.id.layout_btn_cancel);
        mLayoutBtnOk = mContentView.findViewById(R.id.layout_btn_ok);

        mFullDateTime = fullDateTime;
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        // Touches outside the popup dismiss it without calling the listener.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        initViews();
    }

    private void initViews(){
        setAnimationStyle(R.style.DialogBottomStyle);
        // The show style is chosen before the wheels are initialised.
        mLayoutWheelview.setDateShowStyle(mFullDateTime ? DateTimeWheelView.DateShowStyle.ALL : DateTimeWheelView.DateShowStyle.YMD);
        mLayoutWheelview.initWheelView();
        mLayoutTvReset.setOnClickListener(view -> {
            // Reset reports an empty string so callers can clear the date; the popup closes
            // whether or not a listener is set.
            if (mDialogDateResult != null)
                mDialogDateResult.onResult("");
            dismiss();
        });
        mLayoutBtnCancel.setOnClickListener(view -> {
            dismiss();
        });
        // The listener fires before dismiss and receives the value currently on the wheel.
        mLayoutBtnOk.setOnClickListener(view -> {
            if (mDialogDateResult != null)
                mDialogDateResult.onResult(mLayoutWheelview.getCheckDateTime());
            dismiss();
        });
    }

    /***
     * 日期选择结果监听
     * @param dialogDateResult
     */
    public void setDateTimeListener(DateDialog.IDialogDateResult dialogDateResult){
        this.mDialogDateResult = dialogDateResult;
    }

    public void showPopupWindow(View root){
        // Opens as a drop-down below the anchor view.
        this.showAsDropDown(root);
    }

    public void setTitle(String title){
        // Null or empty titles are ignored, which keeps the layout's default title text.
        if (TextUtils.isEmpty(title) || mLayoutTvTitle == null)
            return;
        mLayoutTvTitle.setText(title);
    }
}
