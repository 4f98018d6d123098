/*
 * Full-screen wrapper for ClinicCartFragment. process() creates the fragment, wires its back image
 * to backActivity() and shows it through mFragmentHelper. EventBus is registered in initPageView.
 * Each of the two ClinicMallEvent navigation events, for the mall home and for the cart, finishes
 * this activity.
 */
package com.tw.sylero.ui.index.clinic_mall;

import android.os.Bundle;

import com.tw.sylero.R;
import com.brabelor.library.model.clinic_mall.ClinicMallEvent;
import com.brabelor.library.ui.common.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *      desc:购物车Activity
 */
public class MallCartActivity extends BaseActivity {

    ClinicCartFragment mCartFragment;//购物车Fragment

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_mall_cart;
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
        // A new fragment is created on every process() call, and its back click closes this
        // activity.
        mCartFragment = new ClinicCartFragment();
        mCartFragment.setCartImageBackClick(view -> backActivity());
        mFragmentHelper.showFragment(mCartFragment);
    }

    /**
     * Delivered on the main thread, so finishing the activity here touches UI state safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.ToMallHomeEvent event) {
        finishActivity();
    }

    /**
     * Also finishes on the cart event, even though this screen already shows the cart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.ToMallCartEvent event) {
        finishActivity();
    }
}
