/*
 * Shows the registration-complete page inside RegisterActivity. In process it hides the host's
 * back image and calls setBackFinish(false) on the host, and tapping the finish view asks the host
 * to finish. Each of these casts getActivity() to RegisterActivity, so any other host throws.
 */
package com.brabelor.library.ui.usercenter.register;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.brabelor.library.R;
import com.brabelor.library.ui.common.BaseFragment;

@Deprecated
public class RegSuccessFragment extends BaseFragment {

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_reg_success;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        ((RegisterActivity) getActivity()).hideBackView();
        ((RegisterActivity) getActivity()).setBackFinish(false);
    }

    @OnClick(R.id.layout_finish)
    void nextStep() {
        ((RegisterActivity) getActivity()).finishActivity();
    }
}
