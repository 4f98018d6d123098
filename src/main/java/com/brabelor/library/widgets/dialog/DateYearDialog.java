/*
 * Bottom-anchored, full-width dialog that lets the user pick a year on a wheel and hands the
 * chosen year to a callback. onCreate sizes the window, then initDialog fills the wheel with year
 * labels from the current year down to 1950. The wheel listener keeps checkYear in step with the
 * selected label, and the confirm click passes checkYear to IDialogDateResult before dismissing.
 * checkYear starts as the first label's year, so confirming without scrolling returns the current
 * year.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ag.common.other.StringUtils;
import com.ag.controls.wheelview.BaseWheelView;
import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择器
 */
public class DateYearDialog extends Dialog {

    private Context mContext;
    private BaseWheelView layout_wheelview;
    private TextView layout_tv_title;
    private IDialogDateResult iDialogDateResult;
    /**
     * Year parsed from the currently selected wheel label. A value of 0 means the label could not
     * be read as a number, and the confirm click rejects it.
     */
    private int checkYear;

    public interface IDialogDateResult {
        void onResult(int year);
    }

    public DateYearDialog(Context context, IDialogDateResult iDialogDateResult) {
        super(context, R.style.DialogBottomStyle);
        this.mContext = context;
        this.iDialogDateResult = iDialogDateResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_year);
        // The transparent background and zero decor padding let the layout's own background reach
        // the window edges. Together with the MATCH_PARENT width set below, the sheet spans the
        // whole bottom of the screen.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        initDialog();
    }

    private void initDialog() {
        layout_wheelview = findViewById(R.id.layout_wheelview);
        layout_tv_title = findViewById(R.id.layout_tv_title);
        findViewById(R.id.layout_img_back).setOnClickListener(clickListener);
        findViewById(R.id.layout_img_ok).setOnClickListener(clickListener);
        //初始化头部菜单
        layout_tv_title.setText(mContext.getResources().getString(R.string.str_graduate_year));
        //维度菜单
        layout_wheelview.setOffset(1);
        layout_wheelview.setCustomerAttr(mContext.getResources().getColor(R.color.color_font_dark_gray), mContext.getResources().getColor(R.color.color_main_theme), mContext.getResources().getColor(R.color.color_line_gray), 1);
        List<String> lisitem = getYearList();
        layout_wheelview.setItems(lisitem);
        // Seeds checkYear from item 0, the current year, because the listener fires only when the
        // selection changes. Cutting the last character strips the one-character suffix that
        // getYearList appends, so the label for 1950 parses back to 1950.
        checkYear = StringUtils.SafeInt(lisitem.get(0).substring(0, lisitem.get(0).length() - 1), 0);
        layout_wheelview.setOnWheelViewListener(new BaseWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                checkYear = StringUtils.SafeInt(item.substring(0, item.length() - 1), 0);
            }
        });
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.layout_img_back) {
                dismiss();
            } else if (id == R.id.layout_img_ok) {
                // SafeInt falls back to 0 when a label does not parse, so this branch blocks
                // confirming with an unreadable selection and shows a toast instead.
                if (checkYear == 0) {
                    BaseApplication.getInstance().toast("\u8bf7\u9009\u62e9\u6bd5\u4e1a\u5e74\u4efd");
                    return;
                }
                if (iDialogDateResult != null) {
                    iDialogDateResult.onResult(checkYear);
                }
                dismiss();
            }
        }
    };

    /**
     * 年份列表，从今年倒序到1950年
     */
    private List<String> getYearList() {
        List<String> yearList = new ArrayList<>();
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        // The loop includes 1950, so the list holds (current year − 1949) entries, newest first,
        // and index 0 is the current year.
        while (nowYear >= 1950) {
            yearList.add(nowYear + "\u5e74");
            nowYear--;
        }
        return yearList;
    }
}
