/*
 * Shows an order's state and its price as two text views. The layout is inflated into this view in
 * the constructor, and setOrderMoneyDetailData fills both views.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelor.library.R;
import com.brabelor.library.rxjava.model.ClinicsOrderInfo;

import java.util.Locale;

/**
 * 问诊订单金额明细
 */
public class ClinicsOrderMoneyDetailView extends LinearLayout {

    private TextView mLayoutTvOrderState;
    private TextView mLayoutTvPrice;

    public ClinicsOrderMoneyDetailView(Context context) {
        this(context, null);
    }

    public ClinicsOrderMoneyDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A non-null root makes inflate attach the layout's views as children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_clinics_order_money_detail, this);
        mLayoutTvOrderState = findViewById(R.id.layout_tv_order_state);
        mLayoutTvPrice = findViewById(R.id.layout_tv_price);
    }

    /**
     * 订单状态和金额，例如 ¥30.00
     */
    public void setOrderMoneyDetailData(ClinicsOrderInfo orderInfo, double price) {
        // orderInfo must not be null.
        mLayoutTvOrderState.setText(orderInfo.getOrderState());
        // %.2f always prints two decimals, so 30 becomes "¥30.00" and 9.5 becomes "¥9.50";
        // Locale.CHINA keeps a dot as the separator.
        mLayoutTvPrice.setText(String.format(Locale.CHINA, "¥%.2f", price));
    }
}
