/*
 * Links each view field of BasePrescribe2PatientActivity to its view in the layout by resource id,
 * and unbind sets those fields back to null. Each lookup is required, so a missing view or a view
 * of the wrong type fails here with an exception that names the field. unbind can run only once:
 * it clears target, so a second call throws.
 */
package com.brabelor.library.ui.patient.prescribe2pattient;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.viewpager.CustomViewPager;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.tabs.TabLayout;
import com.brabelor.library.R;

public class BasePrescribe2PatientActivity_ViewBinding implements Unbinder {
    private BasePrescribe2PatientActivity target;

    @UiThread
    public BasePrescribe2PatientActivity_ViewBinding(BasePrescribe2PatientActivity target) {
        // Without an explicit root, lookups search the activity window's decor view, which holds
        // the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BasePrescribe2PatientActivity_ViewBinding(BasePrescribe2PatientActivity target, View source) {
        this.target = target;

        // The field name string appears only in the error raised when the view is missing or has
        // the wrong type.
        target.mLayoutTvInquiry = Utils.findRequiredViewAsType(source, R.id.layout_tv_msg, "field 'mLayoutTvInquiry'", TextView.class);
        target.mLayoutTvInquiry2 = Utils.findRequiredViewAsType(source, R.id.layout_tv_msg2, "field 'mLayoutTvInquiry2'", TextView.class);
        target.mLayoutTvInquiry3 = Utils.findRequiredViewAsType(source, R.id.layout_tv_msg3, "field 'mLayoutTvInquiry3'", TextView.class);
        target.mLayoutTvMsgNull = Utils.findRequiredViewAsType(source, R.id.layout_tv_msg_null, "field 'mLayoutTvMsgNull'", TextView.class);
        target.mLayoutImgRight = Utils.findRequiredViewAsType(source, R.id.layout_img_right, "field 'mLayoutImgRight'", ImageView.class);
        target.mLayoutContentTop = Utils.findRequiredViewAsType(source, R.id.layout_content_top, "field 'mLayoutContentTop'", RelativeLayout.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", CustomViewPager.class);
        target.mLayoutTvSave = Utils.findRequiredViewAsType(source, R.id.layout_tv_save, "field 'mLayoutTvSave'", RoundTextView.class);
        // Looked up without a type check because the field is a plain View.
        target.mLayoutButtonsBlank = Utils.findRequiredView(source, R.id.layout_buttons_blank, "field 'mLayoutButtonsBlank'");
        target.mLayoutTvSend = Utils.findRequiredViewAsType(source, R.id.layout_tv_send, "field 'mLayoutTvSend'", RoundTextView.class);
        target.mLayoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'mLayoutButtons'", LinearLayout.class);
        target.mLayoutTvTooltipRecommend = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip_recommend, "field 'mLayoutTvTooltipRecommend'", TextView.class);
        target.mLayoutImgTipRecommend = Utils.findRequiredViewAsType(source, R.id.layout_img_tip_recommend, "field 'mLayoutImgTipRecommend'", ImageView.class);
        target.mLayoutTooltipRecommend = Utils.findRequiredViewAsType(source, R.id.layout_tooltip_recommend, "field 'mLayoutTooltipRecommend'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Takes a local copy before clearing target, so the fields below are still reachable after
        // the binding drops its reference.
        BasePrescribe2PatientActivity target = this.target;
        if (target == null) {
            // A second unbind call lands here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Sets each bound field to null so the activity stops referring to the views.
        target.mLayoutTvInquiry = null;
        target.mLayoutTvInquiry2 = null;
        target.mLayoutTvInquiry3 = null;
        target.mLayoutTvMsgNull = null;
        target.mLayoutImgRight = null;
        target.mLayoutContentTop = null;
        target.mTabs = null;
        target.mPager = null;
        target.mLayoutTvSave = null;
        target.mLayoutButtonsBlank = null;
        target.mLayoutTvSend = null;
        target.mLayoutButtons = null;
        target.mLayoutTvTooltipRecommend = null;
        target.mLayoutImgTipRecommend = null;
        target.mLayoutTooltipRecommend = null;
    }
}
