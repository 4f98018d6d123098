/*
 * Hosts three tabbed list pages of prescription orders for one order type, one page per state
 * label ("待完成", "已完成", "已取消"). The order type comes in the launching bundle under "Key_1" and is
 * read in initPageView. It picks the screen title and is passed to every page. The title-bar icon
 * opens a date-range picker, and the chosen range goes only to the page on screen, which reloads
 * its list with that range.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.tw.sylero.R;
import com.brabelor.library.ui.common.BaseTabLayoutActivity;
import com.brabelor.library.widgets.dialog.DateChoice2Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 远程处方记录界面
 */


public class PrescriptionRecordActivity extends BaseTabLayoutActivity {
    /**
     * Order type from the intent. getFragmentList hands it to every page, and each page calls
     * equals on it, so it must already be set when the pages are built.
     */
    private String mOrderType;

    /**
     * Opens the screen for a result with request code 1. The bundle is wrapped under "Key_Bundle",
     * and its "Key_1" entry must match the key initPageView reads.
     */
    public static void showActivity(Activity activity, String orderType){
        Bundle bundle = new Bundle();
        bundle.putString("Key_1",orderType);
        AGActivity.showActivityForResult(activity,PrescriptionRecordActivity.class,1,"Key_Bundle",bundle);
    }
    @Override
    protected void initPageView() {
        super.initPageView();

        mOrderType = BundleHelper.getBundleString(getIntent(),"Key_1");
        // An absent or empty type throws here, so the screen never shows a list without a type.
        if(TextUtils.isEmpty(mOrderType)){
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        // "4" gives the title "处方记录", and any other value gives "药师审方记录".
        mNormalTitleView.setTitleName(mOrderType.equals("4") ? "处方记录":"药师审方记录");
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        //点击右键
        mNormalTitleView.setRightImage(R.mipmap.pharmacy_remote_time, v -> {
            new DateChoice2Dialog(mContext, (start, end) -> {
                // Only the tab on screen receives the range. Other tabs keep their own dates until
                // they are filtered while visible.
                Fragment page = mAdapter.getItem(pager.getCurrentItem());
                if(page != null && page instanceof PrescriptionRecordFragment ){
                    //筛选数据
                    ((PrescriptionRecordFragment)page).loadByDate(start,end);
                }
            }).show();
        });
    }

    @Override
    protected List<Fragment> getFragmentList() {
        List<Fragment> fragments = new ArrayList<>();
        // The order here must match getFragmentTitles index by index. Each state string is both a
        // tab label and the filter the page sends to the server.
        fragments.add(PrescriptionRecordFragment.newInstance(mOrderType,"待完成"));
        fragments.add(PrescriptionRecordFragment.newInstance(mOrderType,"已完成"));
        fragments.add(PrescriptionRecordFragment.newInstance(mOrderType,"已取消"));
        return fragments;
    }

    @Override
    protected List<String> getFragmentTitles() {
        List<String> titles = new ArrayList<>();
        titles.add("待完成");
        titles.add("已完成");
        titles.add("已取消");
        return titles;
    }
}
