/*
 * Input dialog with one text field, an optional character counter and OK/Cancel buttons,
 * configured through setters once its views exist. initPageView looks up the views and installs a
 * watcher that keeps the counter at "length/max". On OK, the trimmed text is first checked against
 * the empty rule and then by mInputType: type 2 must read as a positive integer, and the decimal
 * type must fall within mMinValue..mMaxValue. On the first failure a toast is shown and the dialog
 * stays open. Text that passes goes to IGroupResult, and the dialog is dismissed first unless
 * setCanDismiss(false) was called.
 */
package com.brabelor.library.widgets.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.StringUtils;
import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Locale;

public class EditDialog extends BaseDialog {

    private TextView layout_tv_title, layout_tv_tooltip;
    private TextView layout_tv_cancel, layout_tv_ok, layout_tv_num;
    private EditText layout_et_group;
    private RelativeLayout layout_edit;
    private boolean mCanDismiss = true;//是否点击确定为能隐藏本框
    /**
     * The same number is also written to the EditText by setInputType, so it works both as an
     * Android input type and as the validation mode. 1 is TYPE_CLASS_TEXT, 2 is TYPE_CLASS_NUMBER,
     * and 8194 is 2 combined with TYPE_NUMBER_FLAG_DECIMAL (8192).
     */
    private int mInputType = 1;//1.纯文本 2.纯整数 8194.小数
    /**
     * Both bounds default to 0, so in decimal mode without setInputNumberRange only input that
     * reads as 0 passes the range check.
     */
    private double mMinValue;
    private double mMaxValue;
    private String mInputErrorTooltip;
    private boolean mCanIsNull = false;//是否可以为空
    /**
     * Shown as the counter's denominator. It limits typing only after setMaxLeng or
     * setMoreLinesEditText installs a LengthFilter.
     */
    private int maxLeng = 10;
    public static final int TYPE_NUMBER_FLAG_DECIMAL = 8194;//可输入小数

    NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            int id = view.getId();
            if (id == R.id.layout_tv_cancel) {
                dismiss();
            } else if (id == R.id.layout_tv_ok) {
                // Trimming makes whitespace-only input count as empty, and the callback receives
                // the trimmed text.
                String inputStr = layout_et_group.getText().toString().trim();
                if (TextUtils.isEmpty(inputStr) && !mCanIsNull) {
                    BaseApplication.getInstance().toast(mNullTooltipStr);
                    return;
                }
                // Input that SafeInt reads as 0 or less is rejected, including its 0 fallback. For
                // example, "12" passes and "-3" fails.
                if (mInputType == 2) {//判断纯数字
                    int number = StringUtils.SafeInt(inputStr, 0);
                    if (number <= 0) {
                        BaseApplication.getInstance().toast(TextUtils.isEmpty(mInputErrorTooltip) ? "\u8bf7\u8f93\u5165\u5927\u4e8e0\u7684\u6570\u5b57" : mInputErrorTooltip);
                        return;
                    }
                } else if (mInputType == TYPE_NUMBER_FLAG_DECIMAL) {//判断小数
                    double number = StringUtils.SafeDouble(inputStr, 0);
                    // Both bounds are inclusive. With a range of 0.5..10, both 0.5 and 10 pass and
                    // 10.01 fails.
                    if (number < mMinValue || number > mMaxValue) {
                        BaseApplication.getInstance().toast(TextUtils.isEmpty(mInputErrorTooltip) ? "\u8bf7\u8f93\u5165\u6b63\u786e\u6570\u5b57" : mInputErrorTooltip);
                        return;
                    }
                }
                // Dismissal happens before the result is delivered. With mCanDismiss false the
                // dialog stays open, and the callback's owner must close it.
                if (mCanDismiss) {
                    dismiss();
                }
                if (iGroupResult != null) {
                    iGroupResult.onDialogResult(inputStr);
                }
            }
        }
    };
    private IGroupResult iGroupResult;
    private String mNullTooltipStr = "\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u8f93\u5165";//为空时的提示语

    public interface IGroupResult {
        void onDialogResult(String groupStr);
    }

    public EditDialog(Context context, IGroupResult iGroupResult) {
        super(context, R.style.DialogNormalStyle);
        this.iGroupResult = iGroupResult;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_edit;
    }

    @Override
    protected void initPageView() {
        // initControls must run first, because initEditText uses layout_et_group and
        // layout_tv_num, which stay null until then.
        initControls();
        initEditText();
    }

    private void initControls() {
        layout_edit = findViewById(R.id.layout_edit);
        layout_tv_title = findViewById(R.id.layout_tv_title);
        layout_et_group = findViewById(R.id.layout_et_group);
        layout_tv_num = findViewById(R.id.layout_tv_num);
        layout_tv_cancel = findViewById(R.id.layout_tv_cancel);
        layout_tv_ok = findViewById(R.id.layout_tv_ok);
        layout_tv_tooltip = findViewById(R.id.layout_tv_tooltip);
        layout_tv_cancel.setOnClickListener(clickListener);
        layout_tv_ok.setOnClickListener(clickListener);
    }

    private void initEditText() {
        layout_et_group.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The counter reads "current/max", for example "3/10" for three characters with
                // the default maxLeng. maxLeng is read on every change, so a later setMaxLeng
                // shows up on the next edit.
                layout_tv_num.setText(String.format(Locale.CHINA, "%d/%d", charSequence.length(), maxLeng));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // This and the other view setters need initPageView to have run, since the view fields are
        // assigned only there.
        layout_tv_title.setText(title);
    }

    /**
     * 标题字体
     *
     * @param fontSize
     */
    public void setTitleSize(int fontSize) {
        layout_tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(fontSize));
    }

    /**
     * 设置内容
     *
     * @param content
     */
    public void setContent(String content) {
        // Null or empty content leaves the field as it was. Otherwise the cursor is placed after
        // the trimmed text.
        if (!TextUtils.isEmpty(content)) {
            content = content.trim();
            layout_et_group.setText(content);
            layout_et_group.setSelection(content.length());
        }
    }

    /**
     * 内容提示文字
     *
     * @param hintContext
     */
    public void setHintContext(String hintContext) {
        layout_et_group.setHint(hintContext);
    }

    /**
     * 设置输入长度
     *
     * @param maxLeng
     */
    public void setMaxLeng(int maxLeng) {
        this.maxLeng = maxLeng;
        // setFilters replaces any filters already on the field. The counter is reset to "0/max"
        // even if the field already holds text.
        InputFilter[] filter = {new InputFilter.LengthFilter(maxLeng)};
        layout_et_group.setFilters(filter);
        layout_tv_num.setText(String.format(Locale.CHINA, "0/%d", maxLeng));
    }

    /**
     * 设置多行输入
     *
     * @param maxLeng
     */
    public void setMoreLinesEditText(int lines, int maxLeng) {
        this.maxLeng = maxLeng;
        layout_et_group.setSingleLine(false);
        InputFilter[] filter = {new InputFilter.LengthFilter(maxLeng)};
        layout_et_group.setFilters(filter);
        layout_et_group.setLines(lines);
        layout_et_group.setMaxLines(lines > 3 ? lines - 1 : lines);
        layout_tv_num.setText(String.format(Locale.CHINA, "0/%d", maxLeng));
    }

    /**
     * 隐藏数字计数
     */
    public void hideNumber() {
        layout_tv_num.setVisibility(View.GONE);
    }

    /**
     * 设置输入类型 1.纯文本 2.纯整数 8194.小数
     */
    public void setInputType(int type) {
        mInputType = type;
        // type is passed straight to the EditText, so it has to be a valid InputType value as well
        // as one of the validation codes.
        layout_et_group.setInputType(type);
    }

    /**
     * 设置输入数字范围
     *
     * @param minValue
     * @param maxValue
     */
    public void setInputNumberRange(double minValue, double maxValue, String inputErrorTooltip) {
        // The range is checked only in TYPE_NUMBER_FLAG_DECIMAL mode. The tooltip replaces the
        // default error message in both number modes.
        this.mMinValue = minValue;
        this.mMaxValue = maxValue;
        this.mInputErrorTooltip = inputErrorTooltip;
    }

    public void setInputErrorTooltip(String inputErrorTooltip) {
        this.mInputErrorTooltip = inputErrorTooltip;
    }

    /**
     * 设置是否点击确定可隐藏
     *
     * @param canDismiss
     */
    public void setCanDismiss(boolean canDismiss) {
        mCanDismiss = canDismiss;
    }

    /**
     * 设置是否可为空
     *
     * @param isCanIsNull
     */
    public void setCanIsNull(boolean isCanIsNull) {
        mCanIsNull = isCanIsNull;
    }

    /**
     * 设置为空时提示字符串
     *
     * @param nullTooltipStr
     */
    public void setNullTooltipStr(String nullTooltipStr) {
        mNullTooltipStr = nullTooltipStr;
    }

    /**
     * 设置确定按钮文字
     *
     * @param okText
     */
    public void setOKText(String okText) {
        layout_tv_ok.setText(okText);
    }

    /**
     * 设置确认按钮文字颜色
     *
     * @param color
     */
    public void setOKTextColor(int color) {
        layout_tv_ok.setTextColor(color);
    }

    /**
     * 设置取消按钮文字
     *
     * @param cancelText
     */
    public void setCancelText(String cancelText) {
        layout_tv_cancel.setText(cancelText);
    }

    /**
     * 设置取消按钮文字颜色
     *
     * @param color
     */
    public void setCancelTextColor(int color) {
        layout_tv_cancel.setTextColor(color);
    }

    /**
     * 提示信息
     *
     * @param contentTooltip
     */
    public void setContentTooltip(String contentTooltip) {
        // An empty tooltip leaves the view as the layout set it. A non-empty one makes it visible,
        // and nothing in this class hides it again.
        if (TextUtils.isEmpty(contentTooltip)) {
            return;
        }
        layout_tv_tooltip.setVisibility(View.VISIBLE);
        layout_tv_tooltip.setText(contentTooltip);
    }

    /**
     * 监听输入变化修改确定按钮变化
     *
     * @param okTextColors
     * @param canOkTextColor
     */
    public void addTextChange(int okTextColors, int canOkTextColor) {
        // Adds a second watcher alongside the counter one. The button is disabled and given
        // canOkTextColor while the field is empty, and enabled with okTextColors otherwise. Its
        // state is set only on a text change, so until the first edit the button keeps its layout
        // state.
        layout_et_group.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    layout_tv_ok.setEnabled(false);
                    layout_tv_ok.setTextColor(canOkTextColor);
                } else {
                    layout_tv_ok.setEnabled(true);
                    layout_tv_ok.setTextColor(okTextColors);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
