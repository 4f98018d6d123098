/*
 * Shows a screen for a search with no results. It colours its retry button green through the
 * RoundTextView delegate when the page view is built.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.brabelor.library.ui.common.BaseActivity;

public class SearchNoResultActivity extends BaseActivity {

    @BindView(R.id.layout_tv_repeat_search)
    RoundTextView tvRepeatSearch;

    @Override
    protected void initPageView() {
        super.initPageView();
        ButterKnife.bind(this);
        // The colour goes through the delegate because RoundTextView draws its own background.
        tvRepeatSearch.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.green));
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_search_noresult;
    }

    public void repeatSearch(View view){

    }
}
