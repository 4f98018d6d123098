/*
 * Shows one tab of the order record list. newInstance stores the tab's state filter and keyword in
 * the fragment arguments, and each row is filled by OrderHelper. Opening an item either finishes
 * the host screen, when a DoctorInfoNewActivity is already running, or opens the message view for
 * the order's user.
 */
package com.tw.sylero.ui.usercenter.diagnose;

import android.os.Bundle;

import com.ag.common.helper.ActivityHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.tw.sylero.ui.chat.doctor.DoctorInfoNewActivity;
import com.tw.sylero.utils.helper.OrderHelper;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.model.clinics_free.ChatPackageOrderRes;
import com.brabelor.library.ui.usercenter.orders.BaseDiagnoseRecordFragment;

public class DiagnoseRecordFragment extends BaseDiagnoseRecordFragment {
    public static DiagnoseRecordFragment newInstance(String orderStateStr,String keyword) {
        DiagnoseRecordFragment fragment = new DiagnoseRecordFragment();
        Bundle args = new Bundle();
        // The state goes under "Key_Params" and the keyword under "Key_1".
        args.putString("Key_Params", orderStateStr);
        args.putString("Key_1", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setAdapterHelper(BaseAdapterHelper helper, ChatPackageOrderRes item) {
        OrderHelper.getInstance().setOrderViewData(getContext(), helper, item);
    }

    @Override
    public void showInfoActivity(ChatPackageOrderRes item) {
        // If a DoctorInfoNewActivity is running, the host activity is finished instead of a new
        // view being opened. The cast requires the host to be DiagnoseRecordActivity.
        if (ActivityHelper.getInstance().getExistRunningActivity(DoctorInfoNewActivity
                .class)) {
            ((DiagnoseRecordActivity) getActivity()).finishActivity();
        } else {
            // Otherwise opens the view for the order's user number, with both extra arguments
            // null.
            ViewController.showMessageAvatarClick(mContext, item.getUserNumber(),
                    null, null);
        }
    }
}
