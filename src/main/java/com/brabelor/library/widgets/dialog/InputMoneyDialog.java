/*
 * Shows a money-entry dialog where the user types an amount with at most two decimals or taps one
 * of four preset amounts, and picks one of two payment modes. On OK the dialog closes and passes
 * the parsed amount and the chosen mode to OnInputMoneyListener. initPageView wires the click and
 * text listeners, and initView sets the input filters, the unit label and the preset grid.
 * mPayType holds the selected mode as one of two literal strings, and mCheckMoney holds the last
 * tapped preset; each drives the highlight colours of its buttons. setUnit and setPayType must be
 * called before initPageView runs to affect the initial unit label and the highlighted mode.
 */
package com.brabelor.library.widgets.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.brabelor.library.R;
import com.brabelor.library.R2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InputMoneyDialog extends BaseDialog {
    @BindView(R2.id.layout_tv_title)
    TextView mLayoutTvTitle;
    @BindView(R2.id.layout_gridView)
    GridView mLayoutGridView;
    @BindView(R2.id.layout_et_count)
    EditText mLayoutEtCount;
    @BindView(R2.id.layout_tv_cancel)
    TextView mLayoutTvCancel;
    @BindView(R2.id.layout_tv_ok)
    TextView mLayoutTvOk;
    @BindView(R2.id.layout_tv_unit)
    TextView mLayoutTvUnit;
    @BindView(R2.id.layout_tv_tooltip)
    TextView mLayoutTvTooltip;
    @BindView(R2.id.layout_img_close)
    ImageView mLayoutImgClose;
    @BindView(R2.id.layout_img_clear)
    ImageView mLayoutImgClear;
    @BindView(R2.id.layout_tv_title_price)
    TextView mLayoutTvTitlePrice;
    @BindView(R2.id.layout_tv_pay_all)
    RoundTextView mLayoutTvPayAll;
    @BindView(R2.id.layout_tv_pay_one)
    RoundTextView mLayoutTvPayOne;

    /**
     * Callback that receives the amount and pay mode after the dialog closes on OK; it may stay
     * null, in which case OK only dismisses.
     */
    private OnInputMoneyListener mOnInputMoneyListenern;
    private QuickAdapter<Integer> mAdapter;
    /**
     * Unit suffix, read once by initView for the unit label and again each time a grid cell binds.
     */
    private String mUnit = "元";
    /**
     * Selected payment mode, kept as one of the literals "单独付款" or "同时付款"; the click handlers
     * compare against these exact strings.
     */
    private String mPayType = "单独付款";

    public interface OnInputMoneyListener {
        void onResult(double money, String payType);
    }

    public InputMoneyDialog(Context mContext) {
        super(mContext, R.style.DialogNormalStyle);
        this.mContext = mContext;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_input_money;
    }

    @Override
    protected void initPageView() {
        // Back presses and outside touches do not close the dialog; only the close icon, cancel
        // and OK do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        initView();

        mLayoutImgClose.setOnClickListener(v -> dismiss());

        mLayoutImgClear.setOnClickListener(v -> mLayoutEtCount.setText(""));

        // Shows the clear icon only while the field has text; INVISIBLE rather than GONE keeps its
        // space in the layout, so the row does not shift.
        mLayoutEtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mLayoutImgClear.setVisibility(View.VISIBLE);
                } else {
                    mLayoutImgClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mLayoutTvCancel.setOnClickListener(v -> dismiss());

        mLayoutTvOk.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                submit();
            }
        });

        // Tapping the mode that is already selected returns early, so the colours are repainted
        // only on an actual switch.
        mLayoutTvPayAll.setOnClickListener(v -> {
            if (mPayType.equals("同时付款"))
                return;
            mPayType = "同时付款";
            checkAllPay();
        });

        mLayoutTvPayOne.setOnClickListener(v -> {
            if (mPayType.equals("单独付款"))
                return;
            mPayType = "单独付款";
            checkOnePay();
        });

        // The initial highlight comes from mPayType; any value other than "单独付款", including one
        // passed to setPayType, highlights the pay-all button.
        if (mPayType.equals("单独付款")) {
            checkOnePay();
        } else {
            checkAllPay();
        }
    }

    /**
     * Paints pay-all as selected and pay-one as unselected; checkOnePay uses the same two colour
     * sets, swapped.
     */
    private void checkAllPay() {
        RoundViewDelegate mRadiuDelegate = mLayoutTvPayAll.getDelegate();
        mRadiuDelegate.setBackgroundColor(mContext.getResources()
                .getColor(R.color.color_inspection_blue_light));
        mRadiuDelegate.setStrokeColor(mContext.getResources()
                .getColor(R.color.color_inspection_blue));
        mLayoutTvPayAll.setTextColor(mContext.getResources()
                .getColor(R.color.color_inspection_blue));

        RoundViewDelegate mRadiuDelegate2 = mLayoutTvPayOne.getDelegate();
        mRadiuDelegate2.setBackgroundColor(mContext.getResources()
                .getColor(R.color.color_white));
        mRadiuDelegate2.setStrokeColor(mContext.getResources()
                .getColor(R.color.color_line_f1));
        mLayoutTvPayOne.setTextColor(mContext.getResources()
                .getColor(R.color.color_font_dark_gray));
    }

    private void checkOnePay() {
        RoundViewDelegate mRadiuDelegate = mLayoutTvPayAll.getDelegate();
        mRadiuDelegate.setBackgroundColor(mContext.getResources()
                .getColor(R.color.color_white));
        mRadiuDelegate.setStrokeColor(mContext.getResources()
                .getColor(R.color.color_line_f1));
        mLayoutTvPayAll.setTextColor(mContext.getResources()
                .getColor(R.color.color_font_dark_gray));

        RoundViewDelegate mRadiuDelegate2 = mLayoutTvPayOne.getDelegate();
        mRadiuDelegate2.setBackgroundColor(mContext.getResources()
                .getColor(R.color.color_inspection_blue_light));
        mRadiuDelegate2.setStrokeColor(mContext.getResources()
                .getColor(R.color.color_inspection_blue));
        mLayoutTvPayOne.setTextColor(mContext.getResources()
                .getColor(R.color.color_inspection_blue));
    }

    /**
     * Caps the fractional part at DECIMAL_DIGITS by looking at the text already present. With dest
     * "12.3" and a typed "4", diff is 1 + 1 - 2 = 0 and the input is kept; with dest "12.34" and a
     * typed "5", diff is 1 and subSequence(0, 0) yields an empty string, so the input is rejected.
     */
    InputFilter lengthfilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            //限制输入字符串
            // 删除等特殊字符，直接返回
            if ("".equals(source.toString())) {
                // Returning null tells the framework to accept the change unaltered.
                return null;
            }
            String dValue = dest.toString();
            // A trailing dot, as in "12.", splits into a single element, so no limit applies until
            // a digit follows the dot.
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
        // Filters run in array order: the decimal cap first, then a hard limit of 10 characters on
        // the whole text.
        mLayoutEtCount.setFilters(new InputFilter[]{lengthfilter, new InputFilter.LengthFilter(10)});
        mLayoutTvTooltip.setText("注意：选择0的情况下，不会收取对应的诊单费用。");

        mLayoutTvUnit.setText(mUnit);
        // Each cell shows the preset with the unit appended (5 and "元" give "5元") and is
        // highlighted only when it equals mCheckMoney.
        mAdapter = new QuickAdapter<Integer>(mContext, R.layout.item_choice_day) {
            @Override
            protected void convert(BaseAdapterHelper helper, Integer integer) {
                RoundTextView mTextView = helper.getView(R.id.item_textView);
                helper.setText(R.id.item_textView, String.format(Locale.CHINA, "%d%s", integer, mUnit));

                RoundViewDelegate mRadiuDelegate = mTextView.getDelegate();
                // mCheckMoney is an int, so integer is unboxed and the values are compared as
                // numbers, not by identity.
                if (mCheckMoney == integer) {
                    mRadiuDelegate.setStrokeColor(mContext.getResources()
                            .getColor(R.color.color_inspection_blue));
                    mRadiuDelegate.setBackgroundColor(mContext.getResources()
                            .getColor(R.color.color_inspection_blue_light));
                    mTextView.setTextColor(mContext.getResources()
                            .getColor(R.color.color_inspection_blue));
                } else {
                    mRadiuDelegate.setStrokeColor(mContext.getResources()
                            .getColor(R.color.color_line_f1));
                    mRadiuDelegate.setBackgroundColor(mContext.getResources()
                            .getColor(R.color.color_white));
                    mTextView.setTextColor(mContext.getResources()
                            .getColor(R.color.color_font_dark_gray));
                }
            }
        };
        mLayoutGridView.setAdapter(mAdapter);
        // Tapping the current preset is ignored. Otherwise the preset becomes mCheckMoney, is
        // written into the field with the cursor at the end, and notifyDataSetChanged repaints the
        // highlights. Typing in the field does not change mCheckMoney, so the highlight follows
        // taps only.
        mLayoutGridView.setOnItemClickListener((parent, view, position, id) -> {
            int mDay = mAdapter.getItem(position);
            if (mCheckMoney == mDay)
                return;
            mCheckMoney = mDay;

            mLayoutEtCount.setText(String.format(Locale.CHINA,
                    "%d", mDay));
            mLayoutEtCount.setSelection(mLayoutEtCount.getText().length());
            mLayoutEtCount.requestFocus();
            mAdapter.notifyDataSetChanged();
        });
        // Preset amounts for the grid; the order here is the order in which they are shown.
        List<Integer> mList = new ArrayList<>();
        mList.add(0);
        mList.add(5);
        mList.add(10);
        mList.add(30);
        mAdapter.addAll(mList);
    }

    /**
     * Last tapped preset; -1 matches none of the presets, so no cell starts highlighted.
     */
    private int mCheckMoney = -1;

    /**
     * Reads the trimmed text as a double, passing 0 to SafeDouble as the fallback, closes the
     * dialog, then reports the amount and the current mPayType. No range check is made, so 0 is a
     * valid result, the case the tooltip text describes.
     */
    private void submit() {
        String count = mLayoutEtCount.getText().toString().trim();
        double value = StringUtils.SafeDouble(count, 0);
        dismiss();
        if (mOnInputMoneyListenern != null)
            mOnInputMoneyListenern.onResult(value, mPayType);
    }

    public void setDialogTitle(String title) {
        // View fields are null until the binding assigns them and again after unbind, so calls
        // made at those times are ignored.
        if (mLayoutTvTitle != null)
            mLayoutTvTitle.setText(title);
    }

    /**
     * Strips every "元" from the given text before filling the field, so "30元" becomes "30". An
     * empty or null content leaves the field as it is, but the cursor still moves to the end and
     * focus is requested.
     */
    public void setDialogContent(String content) {
        if (mLayoutEtCount != null) {
            if (!TextUtils.isEmpty(content))
                mLayoutEtCount.setText(content.replace("元", ""));
            mLayoutEtCount.setSelection(mLayoutEtCount.getText().length());
            mLayoutEtCount.requestFocus();
        }
    }

    public void setOnInputMoneyListener(OnInputMoneyListener onInputMoneyListener) {
        mOnInputMoneyListenern = onInputMoneyListener;
    }

    public void setUnit(String unit) {
        mUnit = unit;
    }

    public void setPayType(String payType) {
        this.mPayType = payType;
    }
}
