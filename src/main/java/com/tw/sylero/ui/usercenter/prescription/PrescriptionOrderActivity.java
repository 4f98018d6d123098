/*
 * Shows order records in three tabs, pending, completed and cancelled, each a
 * PrescriptionOrderListFragment created with its status label. A date-range picker in the title
 * bar filters the tab that is currently shown.
 */
package com.tw.sylero.ui.usercenter.prescription;

import androidx.fragment.app.Fragment;

import com.tw.sylero.R;
import com.brabelor.library.ui.common.BaseTabLayoutActivity;
import com.brabelor.library.widgets.dialog.DateChoice2Dialog;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionOrderActivity extends BaseTabLayoutActivity {
    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName("订单记录");
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mNormalTitleView.setRightImage(R.mipmap.pharmacy_remote_time, view -> new DateChoice2Dialog(mContext, (startTime, endTime) -> {
            // The chosen range goes only to the fragment on the visible page; the other tabs are
            // not told about it.
            Fragment fragment = mAdapter.getItem(pager.getCurrentItem());
            if (fragment != null && fragment instanceof PrescriptionOrderListFragment)
                ((PrescriptionOrderListFragment) fragment).loadByDate(startTime, endTime);
        }).show());
    }

    @Override
    protected List<Fragment> getFragmentList() {
        List<Fragment> list = new ArrayList<>();
        // The order here must match getFragmentTitles, because tab i takes title i.
        list.add(PrescriptionOrderListFragment.newInstance("待完成"));
        list.add(PrescriptionOrderListFragment.newInstance("已完成"));
        list.add(PrescriptionOrderListFragment.newInstance("已取消"));
        return list;
    }

    @Override
    protected List<String> getFragmentTitles() {
        List<String> list = new ArrayList<>();
        list.add("待完成");
        list.add("已完成");
        list.add("已取消");
        return list;
    }
}
