/*
 * A RelativeLayout that inflates a search bar with a back icon, a search field, a search button
 * and a scan icon. By default the back icon hides the keyboard and ends an activity through
 * ActivityHelper, and callers can replace that handler, send taps on the search area and button to
 * one listener, and set the hint, icons, scan visibility and button color. The field serves here
 * as a tap target and a hint holder; its text is never read.
 */
package com.brabelor.library.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.KeyboardUtils;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

/**
 * description： 搜索框提示
 */

public class SearchInspectionTipView extends RelativeLayout {
    /**
     * Cast to Activity when the back icon hides the keyboard, so the view needs an Activity
     * context.
     */
    private Context mContext;
    /**
     * 返回
     */
    private ImageView mLayoutImgBack;
    /**
     * 搜索状态布局
     */
    private RelativeLayout mLayoutSearchViewContent;
    /**
     * 搜索框
     */
    private TextView mLayoutEtSearch;
    /**
     * 搜索框-清除
     */
    private ImageView mLayoutImgSearchClose;
    /**
     * 搜索框-确定按钮
     */
    private RoundTextView mLayoutTvSearch;
    /**
     * 搜索框布局
     */
    private LinearLayout mLayoutSearchView;
    /**
     * 扫描图片
     */
    private ImageView mLayoutImgScan;

    private boolean mShowScanImage=false;



    public SearchInspectionTipView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SearchInspectionTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SearchInspectionTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout into this view before initView looks up the children and attaches the
     * default back handler.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {

        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.layout_search_inspection_tip_view, this);
        initView();
    }

    private void initView() {
        mLayoutImgBack = findViewById(R.id.layout_img_back);
        mLayoutSearchViewContent = findViewById(R.id.layout_search_view_content);
        mLayoutEtSearch = findViewById(R.id.layout_et_search);
        mLayoutImgSearchClose = findViewById(R.id.layout_img_search_close);
        mLayoutTvSearch = findViewById(R.id.layout_tv_search);
        mLayoutSearchView = findViewById(R.id.layout_search_view);
        mLayoutImgScan = findViewById(R.id.layout_img_scan);

        //返回
        mLayoutImgBack.setOnClickListener(new NoDoubleClickListener() {
            // NoDoubleClickListener filters repeated taps, so one quick double tap does not end
            // two activities.
            @Override
            public void onNoDoubleClick(View v) {

                //隐藏键盘
                KeyboardUtils.hideKeyboard((Activity) mContext);
                //结束界面
                ActivityHelper.getInstance().finishActivity();
            }
        });
    }


    /**
     * 是否展示 扫描按钮
     */
    public void setScanImage(boolean show){
        // Shows or removes the scan icon; GONE also frees the space it took in the layout.
        mLayoutImgScan.setVisibility(show?VISIBLE:GONE);
    }
    private void hideScanImage(){
        mLayoutImgScan.setVisibility(GONE);
    }
    public ImageView getScanImageView(){
        return mLayoutImgScan;
    }

    /**
     * 设置搜索提示
     */
    public void setSearchHintText(String hintText) {
        // A null or empty hint keeps the hint already in the layout.
        if (!TextUtils.isEmpty(hintText)) {
            mLayoutEtSearch.setHint(hintText);
        }
    }

    public void setBackImageView(int res) {
        mLayoutImgBack.setImageResource(res);
    }

    /**
     * Replaces the default back handler entirely, so the keyboard hiding and activity finishing no
     * longer happen unless the new listener does them.
     */
    public void setBackClickListener(OnClickListener listener) {
        mLayoutImgBack.setOnClickListener(listener);
    }

    /**
     * The same listener is attached to the content area and to the search button, so both taps
     * lead to the same action.
     */
    public void setSearchViewClickListener(OnClickListener listener) {
        mLayoutSearchViewContent.setOnClickListener(listener);
        mLayoutTvSearch.setOnClickListener(listener);
    }

    public void setSearchTextBgColor(int color) {
        // Set through the RoundTextView delegate, which draws the button's rounded background.
        mLayoutTvSearch.getDelegate().setBackgroundColor(color);
    }


}
