/*
 * Search screen for orders that fills its rows through OrderHelper, just as the record tabs do. A
 * row click and the info action both open the message view for the order's user number. Swipe
 * menus are set up after the base page view.
 */
package com.tw.sylero.ui.usercenter.diagnose;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.tw.sylero.utils.helper.OrderHelper;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.model.clinics_free.ChatPackageOrderRes;
import com.brabelor.library.ui.patient.BaseSearchDianoseActivity;

public class SearchDiagnoseActivity extends BaseSearchDianoseActivity {

    @Override
    protected void initPageView() {
        super.initPageView();
        // Called only after the base class has set up its page view.
        initSwipMenu();
    }

    @Override
    public void setAdapterView(BaseAdapterHelper helper, ChatPackageOrderRes item) {
        // Uses the same row filling as DiagnoseRecordFragment, so search results match the record
        // tabs.
        OrderHelper.getInstance().setOrderViewData(this, helper, item);
    }

    @Override
    public void onClinicsOrderItemClick(ChatPackageOrderRes chatPackageOrderRes) {
        ViewController.showMessageAvatarClick(mContext, chatPackageOrderRes.getUserNumber(),
                null, null);
    }

    @Override
    public void showInfoActivity(ChatPackageOrderRes chatPackageOrderRes) {
        ViewController.showMessageAvatarClick(mContext, chatPackageOrderRes.getUserNumber(),
                null, null);
    }
}
