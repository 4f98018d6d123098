/*
 * Finds the five views the image-text note editor uses under a root view and assigns them to its
 * fields. It then nulls them once in unbind, and a second unbind throws.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;

public class EditInquiryImageTextActivity_ViewBinding implements Unbinder {
  private EditInquiryImageTextActivity target;

  @UiThread
  public EditInquiryImageTextActivity_ViewBinding(EditInquiryImageTextActivity target) {
    // Using the decor view as the root requires the activity's content view to be set first, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInquiryImageTextActivity_ViewBinding(EditInquiryImageTextActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name appears only in that error.
    target.mLayoutIrvTime = Utils.findRequiredViewAsType(source, R.id.layout_irv_time, "field 'mLayoutIrvTime'", NormalTextImageRightView.class);
    target.mLayoutEtContent = Utils.findRequiredViewAsType(source, R.id.layout_et_content, "field 'mLayoutEtContent'", EditText.class);
    target.mLayoutImgInquiry = Utils.findRequiredViewAsType(source, R.id.layout_img_inquiry, "field 'mLayoutImgInquiry'", ImageView.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
    target.mLayoutBtnDelete = Utils.findRequiredViewAsType(source, R.id.layout_btn_delete, "field 'mLayoutBtnDelete'", NoShadowButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before the fields are cleared, so a repeated unbind hits the null check
    // and throws.
    EditInquiryImageTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutIrvTime = null;
    target.mLayoutEtContent = null;
    target.mLayoutImgInquiry = null;
    target.mLayoutScrollView = null;
    target.mLayoutBtnDelete = null;
  }
}
