/*
 * Web page activity that posts InspectionPayCallbackEvent after the base back handling, so
 * subscribers learn when this page is left with back.
 */
package com.brabelor.library.ui.inspection_report;

import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.ui.common.WebViewActivity;

import org.greenrobot.eventbus.EventBus;

public class YssPayWebViewActivity extends WebViewActivity {

    @Override
    protected void registerJSMethod() {
        super.registerJSMethod();

    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        EventBus.getDefault().post(new InspectionEvent.InspectionPayCallbackEvent());
    }

}
