/*
 * Lets the user edit a quantity in one edit box. The minus and plus buttons step the value by one,
 * a text watcher keeps decimal input to two places, and OK checks the range before passing the
 * text to the result listener. BaseDialog supplies the layout through initPageLayoutID and builds
 * the views through initPageView, and the fields are filled from the R2 ids. mInputType decides
 * between integer and decimal handling in sub, add and the watcher. The public setters write
 * straight to the bound views, so they need those views to exist first.
 */
package com.brabelor.library.widgets.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.other.StringUtils;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.utils.config.BaseApplication;

import java.util.Locale;

/**
 * 数量编辑框 dialog
 */
public class UpdateCountDialog extends BaseDialog {


    @BindView(R2.id.layout_tv_title)
    TextView mLayoutTvTitle;
    @BindView(R2.id.item_tv_sub)
    ImageView mItemTvSub;
    @BindView(R2.id.layout_et_count)
    EditText mLayoutEtCount;
    @BindView(R2.id.item_tv_add)
    ImageView mItemTvAdd;
    @BindView(R2.id.layout_edit)
    LinearLayout mLayoutEdit;
    @BindView(R2.id.layout_tv_line)
    TextView mLayoutTvLine;
    @BindView(R2.id.layout_tv_cancel)
    TextView mLayoutTvCancel;
    @BindView(R2.id.layout_bottom_line)
    TextView mLayoutBottomLine;
    @BindView(R2.id.layout_tv_ok)
    TextView mLayoutTvOk;

    /**
     * Maximum number of characters the edit box accepts, applied as a LengthFilter by setMaxLeng,
     * which replaces any other filters on the box.
     */
    private int mMaxLeng = 7;
    /**
     * Upper bound checked by add() in integer mode and by submit(). Changing it touches no view,
     * so it only affects later presses.
     */
    private int mMaxValue = 999;
    /**
     * Selects the mode by exact equality: TYPE_CLASS_NUMBER is integer mode and TYPE_CLASS_NUMBER
     * | TYPE_NUMBER_FLAG_DECIMAL is decimal mode. Any other value makes plus and minus do nothing
     * and turns off decimal trimming.
     */
    private int mInputType = InputType.TYPE_CLASS_NUMBER;

    public UpdateCountDialog(Context context) {
        super(context, R.style.DialogNormalStyle);

    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_update_count;
    }

    @Override
    protected void initPageView() {
        initControls();
    }

    /**
     * Runs from initPageView, so the bound views exist here. It installs the length filter for the
     * stored limit, 7 characters by default, and wires the buttons and the watcher.
     */
    private void initControls() {
        // ---------------------- 初始化 ----------------------
        setMaxLeng(mMaxLeng);


        // 取消按钮
        mLayoutTvCancel.setOnClickListener(view -> dismiss());


        // 确定按钮
        mLayoutTvOk.setOnClickListener(view -> submit());

        mItemTvSub.setOnClickListener(view -> sub());
        mItemTvAdd.setOnClickListener(view -> add());

        mLayoutEtCount.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming applies only in decimal mode.
                if (mInputType != (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
                    return;
                }

                String editable = s.toString();
                if (editable.contains(".")) {// 判断是否存在小数点

                    // pos is the index just past the second decimal digit. For 12.345 the dot is
                    // at 2 and pos is 5; the length 6 exceeds it, so the text is cut to 12.34.
                    int pos = editable.indexOf(".") + 3;//小数点后最多保留2位
                    if (pos < editable.length()) {

                        editable = editable.substring(0, pos);
                        // setText fires this watcher again, but the trimmed text no longer exceeds
                        // pos, so the second pass changes nothing and the recursion stops. The
                        // cursor is moved to the end so typing continues after the kept digits.
                        mLayoutEtCount.setText(editable);
                        mLayoutEtCount.setSelection(editable.length());
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }


    /**
     * 编辑框减
     */
    private void sub() {

        if (mInputType == InputType.TYPE_CLASS_NUMBER){
            int intCount = StringUtils.SafeInt(mLayoutEtCount.getText().toString().trim(), 0);
            // Integer mode keeps a floor of 1: with 5 the box becomes 4, and with 1 or less it
            // stays unchanged and a toast appears.
            if (intCount <=1)
            {
                BaseApplication.getInstance().toast("最低数量需要1件");
                return;}

            String s =  String.valueOf(intCount - 1);
            mLayoutEtCount.setText(s);
            mLayoutEtCount.setSelection(s.length());
        }
        else  if (mInputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL) ){
            double doubleCount = StringUtils.SafeDouble(mLayoutEtCount.getText().toString().trim(), 0);

            // Decimal mode also stops at 1 but shows no message, so 1.50 steps to 0.50 while 1.00
            // stays unchanged.
            if (doubleCount <= 1)
                return;//不做提示了哦
            // Two fixed decimals match the watcher's two-digit limit, so 3.5 becomes 2.50.
            mLayoutEtCount.setText(String.format(Locale.CHINA,"%.2f", doubleCount - 1));
            mLayoutEtCount.setSelection(mLayoutEtCount.getText().length());

        }

    }

    /**
     * 编辑框加
     */
    private void add() {
        if (mInputType == InputType.TYPE_CLASS_NUMBER){
            int intCount = StringUtils.SafeInt(mLayoutEtCount.getText().toString().trim(), 0);

            // Integer mode stops at mMaxValue: with the default 999, 998 becomes 999 and a further
            // press shows the toast.
            if (intCount >=mMaxValue){
                BaseApplication.getInstance().toast("最高数量为"+mMaxValue+"件");
                return;
            }
            String s =  String.valueOf(intCount + 1);
            mLayoutEtCount.setText(s);
            mLayoutEtCount.setSelection(s.length());
        }
        else  if (mInputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL) ){
            double doubleCount = StringUtils.SafeDouble(mLayoutEtCount.getText().toString().trim(), 0);

            // In decimal mode the bound is checked only by submit(), which rejects values above
            // mMaxValue; 2.5 becomes 3.50.
            mLayoutEtCount.setText(String.format(Locale.CHINA,"%.2f", doubleCount + 1));
            mLayoutEtCount.setSelection(mLayoutEtCount.getText().length());

        }

    }


    /**
     *确定方法
     */
    private void submit() {
        String countStr = mLayoutEtCount.getText().toString().trim();
        // Blank input returns with no message and the dialog stays open.
        if (TextUtils.isEmpty(countStr))
            return;

        // The range check uses the parsed number, but the listener receives the trimmed text
        // exactly as typed. Any value above 0 and up to mMaxValue passes, which in decimal mode
        // includes fractions below 1.
        double count = StringUtils.SafeDouble(countStr, 0);
        if (count <= 0) {
            BaseApplication.getInstance().toast("最低数量需要1件");
            return;
        }
        else if (count > mMaxValue){

            BaseApplication.getInstance().toast("最高数量为"+mMaxValue+"件");
            return;
        }
        if (mResultListener != null) {
            mResultListener.onResult(countStr);
        }
        // The dialog closes only after the value passes both checks and the listener, if any, has
        // been called.
        dismiss();
    }

    /**
     * 回调方法
     */
    public interface IUpdateCountResultListener {
        /**
         * Receives the trimmed edit-box text after it passes submit()'s range checks.
         */
        void onResult(String resultStr);
    }

    /**
     * Stores the mode used by sub, add and the watcher, and applies it to the keyboard. It writes
     * to mLayoutEtCount, so call it only after the views are bound.
     */
    public void setInputType(int inputType) {
        this.mInputType = inputType;
        mLayoutEtCount.setInputType(inputType);
    }

    public void setMaxLeng(int maxLeng){

        this.mMaxLeng = maxLeng;
        mLayoutEtCount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLeng)});
    }

    public void setMaxValue(int maxValue){

        this.mMaxValue = maxValue;
    }



    /**
     * Places the cursor after the preset text; empty content skips the selection step.
     */
    public void setEditContent(String content) {

        mLayoutEtCount.setText(content);
        if (!TextUtils.isEmpty(content)) {
            mLayoutEtCount.setSelection(content.length());
        }
    }



    public void setCountTitle(String title) {

        mLayoutTvTitle.setText(title);
    }

    /**
     * Without a listener, OK still validates the input and dismisses the dialog.
     */
    public void setResultListener(IUpdateCountResultListener mResultListener) {
        this.mResultListener = mResultListener;
    }

    private IUpdateCountResultListener mResultListener;



}
