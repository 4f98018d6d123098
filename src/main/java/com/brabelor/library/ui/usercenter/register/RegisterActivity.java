/*
 * Hosts the registration steps in layout_content_root. process shows MobileRegFragment, and
 * nextStep, called by that fragment after registration, records the result for the caller and
 * swaps in RegSuccessFragment. hideBackView lets the success page remove the title bar's back
 * image.
 */
package com.brabelor.library.ui.usercenter.register;

import android.content.Intent;
import android.os.Bundle;

import com.brabelor.library.R;
import com.brabelor.library.model.usercenter.LoginResult;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DataHelper;

@Deprecated
public class RegisterActivity extends BaseActivity {
    @Override
    protected int getFragmentLayoutID() {
        return R.id.layout_content_root;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_register_info));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        mFragmentHelper.showFragment(new MobileRegFragment());
    }

    /**
     * 注册成功
     * */
    void regSuccess() {
        mFragmentHelper.showFragment(new RegSuccessFragment());
    }

    public void nextStep(String mob, String pwd, LoginResult userInfo) {
        Intent intent = new Intent();
        intent.putExtra("Key_1",mob);
        intent.putExtra("Key_2",pwd);
        intent.putExtra("Key_Object",userInfo);
        // Result code 0x76, with the mobile under Key_1, the password under Key_2 and the
        // LoginResult under Key_Object. It is set before the success page shows, so it is already
        // in place whenever the activity finishes afterwards.
        setResult(0x76,intent);

        regSuccess();
    }

    public void hideBackView() {
        mNormalTitleView.hideLeftImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears DataHelper's stored info when the activity is destroyed; getValidCode saved the
        // token there.
        DataHelper.getInstance().clearInfo();
    }
}
