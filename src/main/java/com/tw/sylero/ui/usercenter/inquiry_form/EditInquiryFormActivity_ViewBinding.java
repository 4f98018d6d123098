/*
 * Looks up each view the inquiry form activity uses under a root view and stores it in that
 * activity's fields, then clears those fields again in unbind. The one-argument constructor passes
 * the window's decor view as the root to the two-argument constructor, which does all the lookups.
 * Each lookup throws if the id is absent or the view cannot be cast to the requested class. unbind
 * may run only once per binding, because the first call nulls the held target and a second call
 * then throws IllegalStateException.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyGridView;
import com.tw.sylero.R;

public class EditInquiryFormActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; unbind sets it to null so a second unbind can be
   * detected.
   */
  private EditInquiryFormActivity target;

  @UiThread
  public EditInquiryFormActivity_ViewBinding(EditInquiryFormActivity target) {
    // The decor view lets the lookups search the whole window, so this constructor must run after
    // the activity's content view is set, or the required views will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInquiryFormActivity_ViewBinding(EditInquiryFormActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id under source and casts it to the given class;
    // the quoted field name only appears in the exception message when the view is missing or has
    // the wrong type, and a failure stops the constructor with the earlier fields already
    // assigned.
    target.mLayoutRbMe1 = Utils.findRequiredViewAsType(source, R.id.layout_rb_me_1, "field 'mLayoutRbMe1'", RadioButton.class);
    target.mLayoutRvMe2 = Utils.findRequiredViewAsType(source, R.id.layout_rv_me_2, "field 'mLayoutRvMe2'", RadioButton.class);
    target.mLayoutRgMe = Utils.findRequiredViewAsType(source, R.id.layout_rg_me, "field 'mLayoutRgMe'", RadioGroup.class);
    target.mLayoutTvName = Utils.findRequiredViewAsType(source, R.id.layout_tv_name, "field 'mLayoutTvName'", TextView.class);
    target.mLayoutEtName = Utils.findRequiredViewAsType(source, R.id.layout_et_name, "field 'mLayoutEtName'", EditText.class);
    target.mLayoutImgClose = Utils.findRequiredViewAsType(source, R.id.layout_img_close, "field 'mLayoutImgClose'", ImageView.class);
    target.mLayoutTvSex = Utils.findRequiredViewAsType(source, R.id.layout_tv_sex, "field 'mLayoutTvSex'", TextView.class);
    target.mLayoutRbSex1 = Utils.findRequiredViewAsType(source, R.id.layout_rb_sex_1, "field 'mLayoutRbSex1'", RadioButton.class);
    target.mLayoutRvSex2 = Utils.findRequiredViewAsType(source, R.id.layout_rv_sex_2, "field 'mLayoutRvSex2'", RadioButton.class);
    target.mLayoutRgSex = Utils.findRequiredViewAsType(source, R.id.layout_rg_sex, "field 'mLayoutRgSex'", RadioGroup.class);
    target.mLayoutTvAge = Utils.findRequiredViewAsType(source, R.id.layout_tv_age, "field 'mLayoutTvAge'", TextView.class);
    target.mLayoutTvAgeValue = Utils.findRequiredViewAsType(source, R.id.layout_tv_age_value, "field 'mLayoutTvAgeValue'", TextView.class);
    target.mLayoutRbMarryYes = Utils.findRequiredViewAsType(source, R.id.layout_rb_marry_yes, "field 'mLayoutRbMarryYes'", RadioButton.class);
    target.mLayoutRvMarryNo = Utils.findRequiredViewAsType(source, R.id.layout_rv_marry_no, "field 'mLayoutRvMarryNo'", RadioButton.class);
    target.mLayoutRgMarry = Utils.findRequiredViewAsType(source, R.id.layout_rg_marry, "field 'mLayoutRgMarry'", RadioGroup.class);
    target.mLayoutTvAllergicTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_allergic_tooltip, "field 'mLayoutTvAllergicTooltip'", TextView.class);
    target.mLayoutTvAllergic = Utils.findRequiredViewAsType(source, R.id.layout_tv_allergic, "field 'mLayoutTvAllergic'", TextView.class);
    target.mLayoutAllergic = Utils.findRequiredViewAsType(source, R.id.layout_allergic, "field 'mLayoutAllergic'", RelativeLayout.class);
    target.mLayoutTvMsgTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_msg_tooltip, "field 'mLayoutTvMsgTooltip'", TextView.class);
    target.mLayoutTvMsg = Utils.findRequiredViewAsType(source, R.id.layout_tv_msg, "field 'mLayoutTvMsg'", TextView.class);
    target.mLayoutMsg = Utils.findRequiredViewAsType(source, R.id.layout_msg, "field 'mLayoutMsg'", RelativeLayout.class);
    target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", MyGridView.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
    // The send view is bound as a plain TextView, so the activity's field must be declared as
    // TextView or a supertype for this assignment to compile.
    target.mLayoutBtnSend = Utils.findRequiredViewAsType(source, R.id.layout_btn_send, "field 'mLayoutBtnSend'", TextView.class);
    target.mLayoutImgAge = Utils.findRequiredViewAsType(source, R.id.layout_img_age, "field 'mLayoutImgAge'", ImageView.class);
    target.mLayoutEtMobile = Utils.findRequiredViewAsType(source, R.id.layout_et_mobile, "field 'mLayoutEtMobile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copy the target to a local first, so the fields can still be cleared after the member is
    // nulled and a repeated call fails on the null check.
    EditInquiryFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views after unbinding; this list
    // must match the constructor's lookups, so a field added there needs a matching line here.
    target.mLayoutRbMe1 = null;
    target.mLayoutRvMe2 = null;
    target.mLayoutRgMe = null;
    target.mLayoutTvName = null;
    target.mLayoutEtName = null;
    target.mLayoutImgClose = null;
    target.mLayoutTvSex = null;
    target.mLayoutRbSex1 = null;
    target.mLayoutRvSex2 = null;
    target.mLayoutRgSex = null;
    target.mLayoutTvAge = null;
    target.mLayoutTvAgeValue = null;
    target.mLayoutRbMarryYes = null;
    target.mLayoutRvMarryNo = null;
    target.mLayoutRgMarry = null;
    target.mLayoutTvAllergicTooltip = null;
    target.mLayoutTvAllergic = null;
    target.mLayoutAllergic = null;
    target.mLayoutTvMsgTooltip = null;
    target.mLayoutTvMsg = null;
    target.mLayoutMsg = null;
    target.mLayoutGridView = null;
    target.mLayoutScrollView = null;
    target.mLayoutBtnSend = null;
    target.mLayoutImgAge = null;
    target.mLayoutEtMobile = null;
  }
}
