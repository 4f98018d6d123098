/*
 * Connects the views of EditSupplyInquiryActivity's layout to its fields and clears them again,
 * implementing Butterknife's Unbinder. The constructor looks up each id under the given root and
 * stores the typed view in the matching target field. unbind nulls the same fields once and drops
 * the target, so a second unbind fails.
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

import com.ag.controls.customview.NoShadowButton;
import com.tw.sylero.R;

public class EditSupplyInquiryActivity_ViewBinding implements Unbinder {
  private EditSupplyInquiryActivity target;

  @UiThread
  public EditSupplyInquiryActivity_ViewBinding(EditSupplyInquiryActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSupplyInquiryActivity_ViewBinding(EditSupplyInquiryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view isn't of the given class;
    // the quoted field name only appears in that error message.
    target.mLayoutTvName = Utils.findRequiredViewAsType(source, R.id.layout_tv_name, "field 'mLayoutTvName'", TextView.class);
    target.mLayoutEtName = Utils.findRequiredViewAsType(source, R.id.layout_et_name, "field 'mLayoutEtName'", EditText.class);
    target.mLayoutImgClose = Utils.findRequiredViewAsType(source, R.id.layout_img_close, "field 'mLayoutImgClose'", ImageView.class);
    target.mLayoutTvSex = Utils.findRequiredViewAsType(source, R.id.layout_tv_sex, "field 'mLayoutTvSex'", TextView.class);
    target.mLayoutRbSex1 = Utils.findRequiredViewAsType(source, R.id.layout_rb_sex_1, "field 'mLayoutRbSex1'", RadioButton.class);
    target.mLayoutRvSex2 = Utils.findRequiredViewAsType(source, R.id.layout_rv_sex_2, "field 'mLayoutRvSex2'", RadioButton.class);
    target.mLayoutRgSex = Utils.findRequiredViewAsType(source, R.id.layout_rg_sex, "field 'mLayoutRgSex'", RadioGroup.class);
    target.mLayoutTvAge = Utils.findRequiredViewAsType(source, R.id.layout_tv_age, "field 'mLayoutTvAge'", TextView.class);
    target.mLayoutTvAgeValue = Utils.findRequiredViewAsType(source, R.id.layout_tv_age_value, "field 'mLayoutTvAgeValue'", TextView.class);
    target.mLayoutAge = Utils.findRequiredViewAsType(source, R.id.layout_age, "field 'mLayoutAge'", RelativeLayout.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
    target.mLayoutBtnSend = Utils.findRequiredViewAsType(source, R.id.layout_btn_send, "field 'mLayoutBtnSend'", NoShadowButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSupplyInquiryActivity target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a repeated call
    // throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the activity no longer holds its views through these references.
    target.mLayoutTvName = null;
    target.mLayoutEtName = null;
    target.mLayoutImgClose = null;
    target.mLayoutTvSex = null;
    target.mLayoutRbSex1 = null;
    target.mLayoutRvSex2 = null;
    target.mLayoutRgSex = null;
    target.mLayoutTvAge = null;
    target.mLayoutTvAgeValue = null;
    target.mLayoutAge = null;
    target.mLayoutScrollView = null;
    target.mLayoutBtnSend = null;
  }
}
