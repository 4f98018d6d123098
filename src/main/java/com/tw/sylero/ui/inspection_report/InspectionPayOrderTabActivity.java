/*
 * Hosts two tabs, unpaid and paid inspection orders, over a ViewPager. The intent's "Key_Object"
 * string picks the starting tab, and an empty value means the unpaid tab. The unpaid tab's title
 * shows a pending count, which is refreshed from InspectionUnPayCountEvent.
 * InspectionPaySuccessEvent switches the pager to the paid tab. Both handlers need the EventBus
 * registration done in initPageView.
 */
package com.tw.sylero.ui.inspection_report;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.tw.sylero.R;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.ui.common.BaseTabLayoutActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InspectionPayOrderTabActivity extends BaseTabLayoutActivity {

    /**
     * This holds the requested starting tab, and only an exact "待支付" selects the unpaid tab.
     */
    private String mTabType = "待支付";

    public static void showActivity(Activity mContext, int resultCode, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Object", type);
        AGActivity.showActivityForResult(mContext, InspectionPayOrderTabActivity.class, resultCode, "Key_Bundle", bundle);
    }

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inspection_pay_order_list;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName("支付");
        mTabType = BundleHelper.getBundleString(getIntent(), "Key_Object");
        // A missing or empty extra falls back to the unpaid tab.
        if (TextUtils.isEmpty(mTabType)) mTabType = "待支付";
        registerEventBus();
    }

    @Override
    protected void initTabs() {
        // The first build shows no count, and later counts arrive through updateCount.
        initTabView(0);
    }

    protected void initTabView(int count) {
        List<Fragment> fragmentList = getFragmentList();
        List<String> tabTitles = new ArrayList<>();
        // A positive count is added to the title, so a count of 5 gives "待支付(5)". A count of zero
        // or less leaves the plain label.
        if (count > 0) tabTitles.add(String.format(Locale.CHINA, "待支付(%d)", count));
        else tabTitles.add("待支付");
        tabTitles.add("已支付");
        // The titles are built here rather than taken from getFragmentTitles, so the first title
        // can carry a count.
        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
        pager.setPagingEnabled(mPagingEnable);

        // The offscreen limit equals the page count, so neither fragment is torn down while its
        // neighbour is shown.
        pager.setOffscreenPageLimit(fragmentList.size());
        pager.setAdapter(mAdapter);

        tabs.setupWithViewPager(pager);
        // Any value other than "待支付" opens index 1, for example "已支付" or an unexpected string.
        pager.setCurrentItem(!mTabType.equals("待支付") ? 1 : 0);

    }

    @Override
    protected List<Fragment> getFragmentList() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new InspectionUnPayOrderFragment());
        fragmentList.add(new InspectionPayOrderFragment());
        return fragmentList;
    }

    @Override
    protected List<String> getFragmentTitles() {
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("待支付");
        tabTitles.add("已支付");
        return tabTitles;
    }

    /**
     * This renames only tab 0 on the existing adapter, so initTabView must already have created
     * mAdapter.
     */
    public void updateCount(int count) {
        if (count > 0) {
            mAdapter.updateItemTitle(0, String.format(Locale.CHINA, "待支付(%d)", count));
        } else mAdapter.updateItemTitle(0, "待支付");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionPaySuccessEvent event) {
        // Index 1 is the paid tab from getFragmentList, whose fragment also reloads on this same
        // event.
        pager.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionUnPayCountEvent event) {
        updateCount(event.mCount);
    }
}
