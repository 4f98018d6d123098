/*
 * Hosts one InspectionSubscribeOrderFragment whose params have no state or date set, and closes
 * itself when a ContinueAddInspectionOrderEvent arrives through EventBus.
 */
package com.tw.sylero.ui.inspection_report;

import android.os.Bundle;

import com.tw.sylero.R;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.ui.common.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InspectionSubscribeOrderListActivity extends BaseActivity {

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inspection_subscribe_order_list;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        registerEventBus();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // No field of the params is set, so the fragment requests with the params' default paging,
        // state and date values.
        InspectionOrderFragment.InspectionOrderParams orderParams = new InspectionOrderFragment.InspectionOrderParams();
        mFragmentHelper.showFragment(InspectionSubscribeOrderFragment.newInstance(orderParams));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.ContinueAddInspectionOrderEvent orderEvent) {
        finishActivity();
    }

}
