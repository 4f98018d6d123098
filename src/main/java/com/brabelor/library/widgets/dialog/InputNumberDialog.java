/*
 * Shows a dialog for entering a positive whole number next to a unit label, and opens the soft
 * keyboard on the entry field while it builds its view. OK parses the text and, when the number is
 * not above zero, shows a toast and stays open; otherwise it closes and passes the number to
 * OnInputNumberListener. Cancel only closes the dialog. setUnit must be called before initPageView
 * runs for its unit to appear, since initView writes the label once.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.other.StringUtils;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.YssKeyboardHelper;
import com.zhy.autolayout.AutoRelativeLayout;

public class InputNumberDialog extends BaseDialog {
    @BindView(R2.id.layout_tv_title)
    TextView mLayoutTvTitle;
    @BindView(R2.id.layout_et_count)
    EditText mLayoutEtCount;
    @BindView(R2.id.layout_count)
    LinearLayout mLayoutCount;
    @BindView(R2.id.layout_tv_line)
    View mLayoutTvLine;
    @BindView(R2.id.layout_tv_cancel)
    TextView mLayoutTvCancel;
    @BindView(R2.id.layout_bottom_line)
    TextView mLayoutBottomLine;
    @BindView(R2.id.layout_tv_ok)
    TextView mLayoutTvOk;
    @BindView(R2.id.layout_buttons)
    AutoRelativeLayout mLayoutButtons;
    @BindView(R2.id.dialog_layout_root)
    AutoRelativeLayout mDialogLayoutRoot;
    @BindView(R2.id.layout_tv_unit)
    TextView mLayoutTvUnit;
    @BindView(R2.id.layout_tv_tooltip)
    TextView mLayoutTvTooltip;
    /**
     * Unit suffix shown next to the field, written once by initView.
     */
    private String mUnit = "克";
    private OnInputNumberListener mOnInputNumberListener;

    public InputNumberDialog(Context context) {
        super(context, R.style.DialogNormalStyle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_input_number;
    }

    @Override
    protected void initPageView() {
        setBackCancel(false);

        initView();
    }

    InputFilter lengthfilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            //限制输入字符串
            // 删除等特殊字符，直接返回
            if ("".equals(source.toString())) {
                return null;
            }
            String dValue = dest.toString();
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                int diff = dotValue.length() + 1 - DECIMAL_DIGITS;
                if (diff > 0) {
                    return source.subSequence(start, end - diff);
                }
            }
            return null;
        }
    };

    private static final int DECIMAL_DIGITS = 2;

    private void initView() {
        // Focus is requested before the keyboard opens so typed digits go to the count field. The
        // cast needs mContext to be an Activity; any other context throws ClassCastException.
        mLayoutEtCount.requestFocus();
        YssKeyboardHelper.showKeyboard((Activity) mContext);
        // TYPE_CLASS_NUMBER offers plain digits with no decimal point or sign, matching the
        // integer parse in submit.
        mLayoutEtCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        mLayoutTvUnit.setText(mUnit);

        mLayoutTvCancel.setOnClickListener(v -> dismiss());

        mLayoutTvOk.setOnClickListener(v -> submit());
    }

    /**
     * Parses the trimmed text as an int, passing 0 as the fallback, and rejects any result of 0 or
     * less. For example, "12" closes the dialog and reports 12, while "0" shows the toast and
     * keeps the dialog open for another try.
     */
    private void submit() {
        String count = mLayoutEtCount.getText().toString().trim();
        int value = StringUtils.SafeInt(count, 0);
        if (value <= 0) {
            BaseApplication.getInstance().toast("请输入大于0的数");
            return;
        }
        dismiss();
        if (mOnInputNumberListener != null)
            mOnInputNumberListener.onResult(value);
    }

    public void setDialogTitle(String title) {
        // Calls made before binding or after unbind find a null field and are ignored.
        if (mLayoutTvTitle != null)
            mLayoutTvTitle.setText(title);
    }

    /**
     * Unlike the money dialog, content is written as it is. An empty or null content keeps the
     * current text, but the cursor still moves to the end.
     */
    public void setDialogContent(String content) {
        if (mLayoutEtCount != null) {
            if (!TextUtils.isEmpty(content))
                mLayoutEtCount.setText(content);
            mLayoutEtCount.setSelection(mLayoutEtCount.getText().length());
            mLayoutEtCount.requestFocus();
        }
    }

    public void setOnInputNumberListener(OnInputNumberListener onInputNumberListener) {
        mOnInputNumberListener = onInputNumberListener;
    }

    public void setUnit(String unit) {
        this.mUnit = unit;
    }

    /**
     * Receives the entered number, which submit guarantees is greater than zero.
     */
    public interface OnInputNumberListener {
        void onResult(int number);
    }
}
