/*
 * Connects the activity's annotated view fields to views in its layout, and disconnects them
 * again. The one-argument constructor searches the window's decor view. The two-argument form
 * looks up each ID under the source view, and findRequiredViewAsType fails if a view is missing or
 * has the wrong type. unbind may run only once.
 */
package com.brabelor.library.ui.patient;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.brabelor.library.R;

public class BaseMedicalDetailNewActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private BaseMedicalDetailNewActivity target;

    @UiThread
    public BaseMedicalDetailNewActivity_ViewBinding(BaseMedicalDetailNewActivity target) {
        // Uses the decor view as the root, so this must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseMedicalDetailNewActivity_ViewBinding(BaseMedicalDetailNewActivity target,
            View source) {
        this.target = target;

        target.mLayoutImgHead = Utils.findRequiredViewAsType(source, R.id.layout_img_head, "field 'mLayoutImgHead'", RoundedImageView.class);
        target.mLayoutTvDoctorName = Utils.findRequiredViewAsType(source, R.id.layout_tv_doctor_name, "field 'mLayoutTvDoctorName'", TextView.class);
        target.mLayoutTvDoctorDepartment = Utils.findRequiredViewAsType(source, R.id.layout_tv_doctor_department, "field 'mLayoutTvDoctorDepartment'", TextView.class);
        target.mLayoutTvDoctorDate = Utils.findRequiredViewAsType(source, R.id.layout_tv_doctor_date, "field 'mLayoutTvDoctorDate'", TextView.class);
        target.mLayoutTvDiagnoseTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_diagnose_tip, "field 'mLayoutTvDiagnoseTip'", TextView.class);
        target.mLayoutTvDiagnoseContent = Utils.findRequiredViewAsType(source, R.id.layout_tv_diagnose_content, "field 'mLayoutTvDiagnoseContent'", TextView.class);
        target.mLayoutTvPatentCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_patent_count, "field 'mLayoutTvPatentCount'", TextView.class);
        target.mLayoutTvPrescribePreview = Utils.findRequiredViewAsType(source, R.id.layout_tv_prescribe_preview, "field 'mLayoutTvPrescribePreview'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_recyclerView, "field 'mRecyclerView'", SwipeRecyclerView.class);
        target.mLayoutBottomButtons = Utils.findRequiredViewAsType(source, R.id.layout_bottom_buttons,"field 'mLayoutBottomButtons'", LinearLayout.class);
        target.mLayoutTvSend = Utils.findRequiredViewAsType(source, R.id.layout_tv_send, "field 'mLayoutTvSend'", TextView.class);
        target.mLayoutTvOK = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvOK'", RoundTextView.class);
        // This field is a plain View, so no typed lookup is needed.
        target.mLayoutTvBlank = Utils.findRequiredView(source, R.id.layout_tv_blank, "field 'mLayoutTvBlank'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseMedicalDetailNewActivity target = this.target;
        // A second unbind throws rather than clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the activity's references to the views once they are unbound.
        target.mLayoutImgHead = null;
        target.mLayoutTvDoctorName = null;
        target.mLayoutTvDoctorDepartment = null;
        target.mLayoutTvDoctorDate = null;
        target.mLayoutTvDiagnoseTip = null;
        target.mLayoutTvDiagnoseContent = null;
        target.mLayoutTvPatentCount = null;
        target.mLayoutTvPrescribePreview = null;
        target.mRecyclerView = null;
        target.mLayoutBottomButtons = null;
        target.mLayoutTvSend = null;
        target.mLayoutTvOK = null;
        target.mLayoutTvBlank = null;
    }
}
