/*
 * Subclasses the mobile-number screen so that a successful number update opens StartActivity.
 */
package com.tw.sylero.ui.usercenter;

import com.tw.sylero.ui.index.StartActivity;
import com.brabelor.library.ui.usercenter.mobile.MobileActivity;

public class UserMobileActivity  extends MobileActivity {
    @Override
    public void updateMobileSuccess() {
        launchActivity(StartActivity.class);
    }
}
