/*
 * Hosts the pending (待收) and received (已收) payment tabs, each an InspectionReceiveOrderFragment
 * given the same creation date from the intent. The intent's "Key_Object" value picks the starting
 * tab and falls back to 待收 when empty. When the pending fragment posts an
 * InspectionUnReceiveCountEvent, the event handler passes the count to updateCount, which rewrites
 * the first tab title.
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

/**
 * Function: 报告收款tab
 */
public class InspectionReceiveOrderTabActivity extends BaseTabLayoutActivity {

    private String mTabType = "待收";
    private String mCreateDate = null;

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
        mNormalTitleView.setTitleName("收款");

        mTabType = BundleHelper.getBundleString(getIntent(), "Key_Object");
        mCreateDate = BundleHelper.getBundleString(getIntent(), "Key_1");

        // An empty or missing tab type becomes 待收, so the later equals check in initTabView has a
        // value.
        if (TextUtils.isEmpty(mTabType)) {
            mTabType = "待收";
        }
        registerEventBus();
    }


    @Override
    protected void initTabs() {
        initTabView(0);
    }

    /**
     * Builds its own title list rather than using getFragmentTitles; a positive waitPay adds the
     * count, e.g. 3 gives 待收(3), while initTabs passes 0 for plain 待收.
     */
    protected void initTabView(int waitPay) {
        List<Fragment> mFragmentList = getFragmentList();
        List<String> mPageTitleList = new ArrayList<>();
        if (waitPay > 0) {
            mPageTitleList.add(String.format(Locale.CHINA, "待收(%d)", waitPay));
        } else {
            mPageTitleList.add("待收");
        }
        mPageTitleList.add("已收");
        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, mPageTitleList);
        pager.setPagingEnabled(mPagingEnable);
        // The offscreen limit equals the page count, so both fragments stay loaded.
        pager.setOffscreenPageLimit(mFragmentList.size());
        pager.setAdapter(mAdapter);
        tabs.setupWithViewPager(pager);
        // Only exactly 待收 selects page 0; 已收 or any other value selects page 1.
        pager.setCurrentItem(mTabType.equals("待收") ? 0 : 1);
    }


    @Override
    protected List<Fragment> getFragmentList() {
        List<Fragment> mFragmentList = new ArrayList<>();
        // Order matters: index 0 is the pending page, whose title updateCount rewrites.
        mFragmentList.add(InspectionReceiveOrderFragment.newInstance("待收", mCreateDate));
        mFragmentList.add(InspectionReceiveOrderFragment.newInstance("已收", mCreateDate));
        return mFragmentList;
    }

    @Override
    protected List<String> getFragmentTitles() {
        List<String> mPageTitleList = new ArrayList<>();
        mPageTitleList.add("待收");
        mPageTitleList.add("已收");
        return mPageTitleList;
    }

    /**
     * 跳转界面
     */
    public static void showActivity(Activity mContext, int requestCode, String payType, String createDate) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Object", payType);
        bundle.putString("Key_1", createDate);
        AGActivity.showActivityForResult(mContext, InspectionReceiveOrderTabActivity.class, requestCode, "Key_Bundle", bundle);
    }

    /**
     * A count of 5 gives 待收(5); zero or a negative count restores plain 待收.
     */
    public void updateCount(int count) {
        if (count > 0) {
            mAdapter.updateItemTitle(0, String.format(Locale.CHINA, "待收(%d)", count));
        } else {
            mAdapter.updateItemTitle(0, "待收");
        }
    }

    /**
     * 检查报告待收款数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionUnReceiveCountEvent event) {
        updateCount(event.mCount);
    }

}
