/*
 * Hosts the user's lab-order lists as five tabs, one InspectionReportUserFragment per order state,
 * and picks the opening tab from the extra passed to showActivity. getFragmentList and
 * getFragmentTitles return matching lists, so position i of one names position i of the other.
 * Back navigation posts InspectionReportLookEvent after the base class's own back handling.
 */
package com.tw.sylero.ui.inspection_report.user;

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

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：用户检验报告列表
 */
public class InspectionReportUserTabActivity extends BaseTabLayoutActivity {

    /**
     * Requested opening tab; a missing or empty extra falls back to "待送检".
     */
    private String mTabType = "待送检";

    public static void showActivity(Activity act, int requestCode, String tabType) {
        Bundle extras = new Bundle();
        extras.putString("Key_Object", tabType);
        AGActivity.showActivityForResult(act, InspectionReportUserTabActivity.class, requestCode, "Key_Bundle", extras);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_tab_pager_new;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mTabType = BundleHelper.getBundleString(getIntent(), "Key_Object");
        if (TextUtils.isEmpty(mTabType)) {
            mTabType = "待送检";
        }

        mNormalTitleView.setTitleName("检验报告");
    }

    @Override
    protected List<Fragment> getFragmentList() {
        // The order must match getFragmentTitles, since each tab title is paired with the fragment
        // at the same index.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(InspectionReportUserFragment.newInstance("全部"));
        fragments.add(InspectionReportUserFragment.newInstance("待送检"));
        fragments.add(InspectionReportUserFragment.newInstance("检验中"));
        fragments.add(InspectionReportUserFragment.newInstance("已完成"));
        fragments.add(InspectionReportUserFragment.newInstance("已取消"));
        return fragments;
    }

    @Override
    protected List<String> getFragmentTitles() {
        List<String> titlesList = new ArrayList<>();
        titlesList.add("全部");
        titlesList.add("待送检");
        titlesList.add("检验中");
        titlesList.add("已完成");
        titlesList.add("已取消");
        return titlesList;
    }

    @Override
    protected void initTabs() {
        super.initTabs();
        // Only "待送检" selects index 1; any other value, even "已完成", opens index 0 ("全部").
        pager.setCurrentItem(mTabType.equals("待送检") ? 1 : 0);
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        EventBus.getDefault().post(new InspectionEvent.InspectionReportLookEvent());
    }
}
