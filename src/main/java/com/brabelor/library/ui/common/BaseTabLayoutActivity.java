/*
 * Builds a tabbed page: when process runs, the subclass's fragments and titles are wrapped in a
 * pager adapter and linked to the TabLayout, so tab taps and swipes move together.
 */
package com.brabelor.library.ui.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.brabelor.library.R;

import java.util.List;

public abstract class BaseTabLayoutActivity extends BaseActivity {

    @BindView(R.id.tabs)
    protected TabLayout tabs;
    @BindView(R.id.pager)
    protected CustomViewPager pager;

    protected AGFragmentPagerAdapter mAdapter;
    /**
     * Read in initTabs; set it to false before process runs to turn off swiping between pages.
     */
    protected boolean mPagingEnable = true;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initTabs();
    }

    //-------------------------------------------------
    // 初始化Tab
    protected void initTabs(){
        List<Fragment> list = getFragmentList();
        List<String> titles = getFragmentTitles();
        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(), list, titles);
        pager.setPagingEnabled(mPagingEnable);
        // Sets the off-screen limit to the number of tabs, so every tab page is kept alive instead
        // of being recreated; with 4 tabs, all 4 stay loaded.
        pager.setOffscreenPageLimit(list.size());
        pager.setAdapter(mAdapter);
        // Links the tabs to the pager after the adapter is set, so the tabs can take their titles
        // from it.
        tabs.setupWithViewPager(pager);
    }

    // 设置Tab子Fragment集合 子类必须实现
    protected abstract List<Fragment> getFragmentList();
    // 设置Tab标题集合 子类必须实现
    protected abstract List<String> getFragmentTitles();
    //-------------------------------------------------
}
