/*
 * Shows prescription records in a pager holding a single page, with swiping disabled and the tab
 * strip hidden. The title's right-hand text toggles the current fragment's manage mode. If the
 * page is a PrescriptRecordFragment with at least one record, the toggle flips its mode and
 * relabels the button to match the fragment's mMoreManage flag. An empty list shows a toast
 * instead.
 */
package com.tw.sylero.ui.patient;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ag.common.other.AGActivity;
import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.tw.sylero.R;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:  我的处方记录
 */
public class PatientMedicalActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    CustomViewPager pager;
    private AGFragmentPagerAdapter mAdapter;

    /**
     * 我的处方记录
     * @param context
     */
    public static void showActivity(Activity context) {
        AGActivity.showActivityForResult(context, PatientMedicalActivity.class, 1);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_prescript_record;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        tabs.setVisibility(View.GONE);
        mNormalTitleView.setTitleName("药方记录");
        mNormalTitleView.setRightText("管理", view -> {
            // mAdapter is assigned in process, and it is read here only when the button is
            // clicked, not when the listener is set.
            Fragment item = mAdapter.getItem(pager.getCurrentItem());
            if (item instanceof PrescriptRecordFragment) {
                PrescriptRecordFragment recordFragment = (PrescriptRecordFragment) item;
                // Any count of zero or less stops here, so manage mode is never entered on an
                // empty list.
                if (!(recordFragment.getCount() > 0)) {
                    toast("暂无患者随访可删除");
                    return;
                }
                recordFragment.changeMoreManageView();
                // The label is set from the fragment's flag after the toggle, so the button text
                // always matches the mode: "完成" while managing, "管理" otherwise.
                mNormalTitleView.setRightText(recordFragment.mMoreManage ? "完成" : "管理");
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        List<Fragment> fragmentList = new ArrayList<>();
        // Exactly one page, titled "全部", so pager position 0 is the only item the click handler
        // can fetch.
        fragmentList.add(PrescriptRecordFragment.newInstance(""));
        List<String> titleList = new ArrayList<>();
        titleList.add("全部");
        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(),
                fragmentList, titleList);
        // Paging is turned off, so the single page can't be swiped.
        pager.setPagingEnabled(false);
        // The limit equals the page count, which is 1 here, so the page is kept loaded.
        pager.setOffscreenPageLimit(fragmentList.size());
        pager.setAdapter(mAdapter);
        tabs.setupWithViewPager(pager);
    }
}
