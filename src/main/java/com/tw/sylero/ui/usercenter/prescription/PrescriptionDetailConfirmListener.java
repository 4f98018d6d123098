/*
 * Handles the confirm dialog that appears when the detail request fails. OK posts a
 * PrescriptionDetailEvent carrying the activity's prescription ID and then finishes the activity;
 * cancel does nothing.
 */
package com.tw.sylero.ui.usercenter.prescription;

import com.brabelor.library.model.prescription.PrescriptionEvent;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

class PrescriptionDetailConfirmListener implements ConfirmDialog.IConfirmDialog {
    final PrescriptionDetailActivity activity;

    PrescriptionDetailConfirmListener(final PrescriptionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOKClick() {
        // Posted before finishing, so any registered subscriber whose loaded order matches this ID
        // can refetch.
        EventBus.getDefault().post(new PrescriptionEvent.PrescriptionDetailEvent(activity.ID));
        activity.finishActivity();
    }

    @Override
    public void onCancelClick() {

    }
}
