/*
 * Hosts three tabs of treatment records for one doctor user number. Two tabs are
 * InquiryRecordFragment lists, typed "问诊" and "续方", and the third is an
 * InquiryRecordImageTextFragment. showActivity starts the screen for a result and passes the
 * number in a bundle. initPageView reads the number before process builds the pages with it, so
 * the pages depend on that order.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.tw.sylero.R;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class InquiryRecordTabActivity extends BaseActivity {
    @BindView(R.id.tabs)
    protected TabLayout tabs;
    @BindView(R.id.pager)
    protected CustomViewPager pager;
    private AGFragmentPagerAdapter mAdapter;
    private long mDoctorUserNumber;

    public static void showActivity(Activity activity, long doctorUserNumber) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", doctorUserNumber);
        // Starts the screen for a result with request code 1; the number travels inside a bundle
        // under Key_Bundle.
        AGActivity.showActivityForResult(activity, InquiryRecordTabActivity.class,
                1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inquiry_record_tab;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        // The number defaults to 0 when the bundle lacks Key_Params.
        mDoctorUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        mNormalTitleView.setTitleName("诊疗记录");
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        // Fragments and titles are parallel lists: the title at index i labels the fragment at
        // index i.
        List<Fragment> list = new ArrayList<>();
        list.add(InquiryRecordFragment.newInstance("问诊", mDoctorUserNumber));
        list.add(InquiryRecordFragment.newInstance("续方", mDoctorUserNumber));
        list.add(InquiryRecordImageTextFragment.newInstance(mDoctorUserNumber));

        List<String> names = new ArrayList<>();
        names.add("问诊");
        names.add("续方");
        names.add("图文");

        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(), list, names);

        // With swiping disabled, pages change only through the tabs. An offscreen limit equal to
        // the page count keeps all three pages alive.
        pager.setPagingEnabled(false);
        pager.setOffscreenPageLimit(list.size());
        pager.setAdapter(mAdapter);

        // The tabs follow the pager's pages and titles, so this call must come after the adapter
        // is set.
        tabs.setupWithViewPager(pager);
    }
}
