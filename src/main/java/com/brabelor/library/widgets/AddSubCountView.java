/*
 * A plus/minus quantity stepper. It inflates its layout and wires the add and subtract labels to
 * change a double count held in mCount. Each change redraws the count label through setCount and
 * is reported to an optional listener. setCount is also the public way to set the value, and its
 * text depends on mNumberType, so setNumberType should run before setCount for the label to match.
 * Subtracting stops at 1, and adding has no upper bound.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelor.library.R;
import com.brabelor.library.utils.helper.AppHelper;

/**
 * 加减数量view
 */
public class AddSubCountView extends RelativeLayout {
    private RelativeLayout mLayoutCountView;
    private TextView mLayoutTvAdd, mLayoutTvSub, mLayoutTvCount;
    /**
     * The count label is only written by setCount, so it shows whatever the layout holds until
     * setCount is first called.
     */
    private double mCount = 1;
    /**
     * A value of 1 shows the count truncated to an int; any other value formats it through
     * AppHelper.getSignFloatNumber.
     */
    private int mNumberType = 1;

    /**
     * 加减器回调
     */
    private OnSubAddCountListener mOnSubAddCountListener;

    public AddSubCountView(Context context) {
        super(context);
        init(context, null);
    }

    public AddSubCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_add_sub_count_view, this);
        mLayoutCountView = findViewById(R.id.layout_count_view);
        mLayoutTvAdd = findViewById(R.id.layout_tv_scv_add);
        mLayoutTvSub = findViewById(R.id.layout_tv_scv_sub);
        mLayoutTvCount = findViewById(R.id.layout_tv_scv_count);

        initView();
    }

    private void initView() {
        mLayoutTvSub.setOnClickListener(view -> {
            sub();
        });

        mLayoutTvAdd.setOnClickListener(view -> {
            add();
        });

    }

    /**
     * 数量减少
     */
    private void sub() {
        // With count 2 a click gives 1 and fires the callback; with count 1 nothing changes and no
        // callback fires.
        if (mCount <= 1) {
            //最小数量为1
            return;
        }
        mCount = mCount - 1;
        setCount(mCount);

        if (mOnSubAddCountListener != null) {
            mOnSubAddCountListener.callback(mCount);
        }
    }

    /**
     * 数量增加
     */
    private void add() {
        mCount++;
        setCount(mCount);

        if (mOnSubAddCountListener != null) {
            mOnSubAddCountListener.callback(mCount);
        }

    }

    /**
     * 设置数量
     */
    public void setCount(double count) {
        // Setting the count this way does not notify the listener; only the add and subtract
        // clicks do. With type 1, a count of 2.7 is shown as "2".
        mCount = count;
        // 几种模式展现
        if (mNumberType == 1) {
            mLayoutTvCount.setText(String.valueOf((int)mCount));
        } else {
            // The concatenation passes Double.toString of the count, e.g. "2.5", to the helper.
            mLayoutTvCount.setText(AppHelper.getSignFloatNumber(mCount + ""));
        }
    }

    /**
     * 获取数量
     */
    public double getCount() {
        return mCount;
    }

    public void setNumberType(int numberType) {
        this.mNumberType = numberType;
    }

    public void setCountClickListener(View.OnClickListener listener) {
        mLayoutTvCount.setOnClickListener(listener);
    }

    /**
     * 数量修改回调接口
     */
    public interface OnSubAddCountListener {
        void callback(double count);
    }

    /**
     * 设置回调
     */
    public void setOnSubAddCountListener(OnSubAddCountListener onSubAddCountListener) {
        this.mOnSubAddCountListener = onSubAddCountListener;
    }
}
