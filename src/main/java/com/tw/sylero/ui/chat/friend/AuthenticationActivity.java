/*
 * Reuses the library authentication screen, but turns off grouping after the base setup has run.
 */
package com.tw.sylero.ui.chat.friend;

import com.brabelor.library.ui.contact.BaseAuthenticationActivity;

public class AuthenticationActivity extends BaseAuthenticationActivity {


    @Override
    protected void initPageView() {
        super.initPageView();
        /*患者不需要分组*/
        mHasGroup = false;
    }
}
