/*
 * A cart entry widget. It inflates view_cart, looks up its root, cart area, icon and count label,
 * and exposes the icon and label to callers. updateCount hides the whole view for counts of zero
 * or below; otherwise it shows the view and hands the count to ViewAdapterHelper.setRedCountView.
 * setOnClickCart wraps the caller's listener in a NoDoubleClickListener attached to the cart area.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.listener.NoDoubleClickListener;
import com.brabelor.library.R;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

/**
 * 购物车view
 */
public class CartView extends LinearLayout {
    /**
     * These two fields are package-private, so other classes in this package can reach them
     * directly.
     */
    RelativeLayout mLayoutRoot;
    RelativeLayout mLayoutCartView;
    private ImageView mLayoutImgCartView;
    private TextView mLayoutTvCartCount;


    public CartView(Context context) {
        super(context);
        init(null, 0);
    }

    public CartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.view_cart, this);
        initView();
    }

    private void initView() {
        mLayoutRoot = findViewById(R.id.item_layout_root);
        mLayoutCartView = findViewById(R.id.layout_cart_view);
        mLayoutImgCartView = findViewById(R.id.layout_img_cart_view);
        mLayoutTvCartCount = findViewById(R.id.layout_tv_cart_count);
    }

    /**
     * 更新购物车数量
     */
    public void updateCount(int count) {
        // A count of 0 or -3 sets the view to GONE, so it also takes no layout space; a later
        // positive count makes it visible again.
        if (count <= 0) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        ViewAdapterHelper.setRedCountView(mLayoutTvCartCount, count);
    }

    /**
     * 购物车点击事件
     */
    public void setOnClickCart(View.OnClickListener clickListener) {
        // Each call replaces the previous listener on the cart area. The captured clickListener is
        // invoked without a null check, so it must not be null.
        mLayoutCartView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Repeated quick taps are filtered by NoDoubleClickListener before they reach the
                // caller's listener.
                clickListener.onClick(v);
            }
        });
    }

    public ImageView getImgCartView() {
        return mLayoutImgCartView;
    }

    public TextView getLayoutTvCartCount() {
        return mLayoutTvCartCount;
    }
}
