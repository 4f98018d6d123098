/*
 * Inflates a layout holding a TabLayout, a divider view and a CustomViewPager into this
 * RelativeLayout, then tints the tabs from XML attributes. Every constructor funnels into init.
 * init reads the three colours, inflates the layout and only then calls initView, because the
 * child lookups and colour calls need the inflated children. The three child views are public
 * fields, so callers wire up adapters and tab syncing themselves.
 */
package com.ag.controls.normalview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ag.controls.R;
import com.ag.controls.viewpager.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class NormalTabPagerView extends RelativeLayout {

    private Context mContext;

    private int mIndicatorColor;
    private int mNormalTexColor;
    private int mSelectedTextColor;

    public TabLayout mTabs;
    public View mLayoutLine;
    public CustomViewPager mPager;

    public NormalTabPagerView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NormalTabPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NormalTabPagerView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.mContext = context;
        // The colour fields still hold 0 at this point, so any colour attribute missing from XML
        // resolves to 0, a fully transparent colour.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.NormalTabPagerView, defStyle, 0);

        mIndicatorColor = a.getColor(R.styleable.NormalTabPagerView_tabPagerIndicatorColor,mIndicatorColor);
        mNormalTexColor = a.getColor(R.styleable.NormalTabPagerView_tabPagerNormalTexColor,mNormalTexColor);
        mSelectedTextColor = a.getColor(R.styleable.NormalTabPagerView_tabPagerSelectedTextColor,mSelectedTextColor);

        a.recycle();

        LayoutInflater.from(mContext).inflate(R.layout.layout_tab_pager,this);

        initView();
    }

    private void initView(){
        mTabs = findViewById(R.id.tabs);
        mLayoutLine = findViewById(R.id.layout_line);
        mPager = findViewById(R.id.pager);

        mTabs.setSelectedTabIndicatorColor(mIndicatorColor);
        // The first argument colours unselected tabs and the second colours the selected tab.
        mTabs.setTabTextColors(mNormalTexColor,mSelectedTextColor);
    }

}
