/*
 * Supplies the record screen's four tabs: all, pending, completed and refunded orders. The
 * fragment list and the title list are built in the same order. The first fragment gets an empty
 * state string under the localized "all" title, and each other fragment gets the same Chinese
 * state text as its tab title.
 */
package com.tw.sylero.ui.usercenter.diagnose;

import androidx.fragment.app.Fragment;

import com.tw.sylero.R;
import com.brabelor.library.ui.usercenter.orders.BaseDiagnoseRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseRecordActivity extends BaseDiagnoseRecordActivity {
    @Override
    protected void initPageView() {
        super.initPageView();
    }

    @Override
    public void launchSearchDialogActivity() {
        // The search action opens SearchDiagnoseActivity.
        launchActivity(SearchDiagnoseActivity.class);
    }

    @Override
    public List<Fragment> getFragmentList() {
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        // Every tab receives the same current keyword from mDiagnoseRecordParams; only the state
        // string differs between tabs.
        fragmentList.add(DiagnoseRecordFragment.newInstance("", mDiagnoseRecordParams
                .mKeyword));
        fragmentList.add(DiagnoseRecordFragment.newInstance("待完成", mDiagnoseRecordParams
                .mKeyword));
        fragmentList.add(DiagnoseRecordFragment.newInstance("已完成", mDiagnoseRecordParams
                .mKeyword));
        fragmentList.add(DiagnoseRecordFragment.newInstance("已退款", mDiagnoseRecordParams
                .mKeyword));
        return fragmentList;
    }

    @Override
    public List<String> getFragmentTitles() {
        List<String> mFragmentTitles = new ArrayList<String>();
        mFragmentTitles.add(getString(R.string.str_all));
        mFragmentTitles.add("待完成");
        mFragmentTitles.add("已完成");
        mFragmentTitles.add("已退款");
        return mFragmentTitles;
    }
}
