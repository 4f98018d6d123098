/*
 * Shows pre-orders in two tabs, "待确认" and "已确认", and each tab holds an
 * InspectionSubscribeOrderFragment that filters by its own state and by a shared create date. The
 * starting tab and the date come from the launch bundle. The first tab's title shows the count
 * that the "待确认" fragment posts, and the activity finishes on ContinueAddInspectionOrderEvent.
 */
package com.tw.sylero.ui.inspection_report;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.tw.sylero.R;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.ui.common.BaseTabLayoutActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InspectionSubscribeOrderTabActivity extends BaseTabLayoutActivity {

    private String mTabType = "待确认";
    private String mCreateDate = null;

    /**
     * Packs the tab type under "Key_Object" and the date under "Key_1" inside a "Key_Bundle"
     * bundle, the keys initPageView reads back.
     */
    public static void showActivity(Activity activity, int requestCode, String tabType, String createDate) {
        Bundle params = new Bundle();
        params.putString("Key_Object", tabType);
        params.putString("Key_1", createDate);
        AGActivity.showActivityForResult(activity, InspectionSubscribeOrderTabActivity.class, requestCode,
                "Key_Bundle", params);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_tab_pager2;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mTabType = BundleHelper.getBundleString(getIntent(), "Key_Object");
        mCreateDate = BundleHelper.getBundleString(getIntent(), "Key_1");
        // A missing or empty tab type falls back to the first tab.
        if (TextUtils.isEmpty(mTabType))
            mTabType = "待确认";
        registerEventBus();
    }

    @Override
    protected void initTabs() {
        super.initTabs();
        // Any tab type other than "待确认" opens index 1, so the order here has to match
        // getFragmentList and getFragmentTitles.
        pager.setCurrentItem(mTabType.equals("待确认") ? 0 : 1);
    }

    @Override
    protected List<Fragment> getFragmentList() {
        List<Fragment> fragments = new ArrayList<>();
        InspectionOrderFragment.InspectionOrderParams waitParams = new InspectionOrderFragment.InspectionOrderParams();
        waitParams.mCreateDate = mCreateDate;
        waitParams.mOrderState = "待确认";
        //待确认
        fragments.add(InspectionSubscribeOrderFragment.newInstance(waitParams));

        InspectionOrderFragment.InspectionOrderParams confirmParams = new InspectionOrderFragment.InspectionOrderParams();
        confirmParams.mCreateDate = mCreateDate;
        confirmParams.mOrderState = "已确认";
        fragments.add(InspectionSubscribeOrderFragment.newInstance(confirmParams));
        return fragments;
    }

    @Override
    protected List<String> getFragmentTitles() {
        List<String> titles = new ArrayList<>();
        titles.add("待确认");
        titles.add("已确认");
        return titles;
    }

    /**
     * A count of 3 gives the title "待确认(3)"; zero or a negative count restores the plain title.
     */
    public void updateCount(int count){
        if(count > 0) {
            mAdapter.updateItemTitle(0, String.format(Locale.CHINA, "待确认(%d)", count));
        }else{
            mAdapter.updateItemTitle(0,  "待确认");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionSubscribeCountEvent subscribeCountEvent) {
        if(subscribeCountEvent.mOrderState.equals("待确认")){
            updateCount(subscribeCountEvent.mCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.ContinueAddInspectionOrderEvent orderEvent) {
        finishActivity();
    }
}
