/*
 * Connects the 22 views of InquiryFormPreviewActivity's layout to the activity's @BindView fields
 * and clears them on unbind, implementing Butterknife's Unbinder. Construction performs every
 * lookup at once, so the activity's fields are usable only after it returns. unbind may run at
 * most once; afterwards the fields are null, and dereferencing them from the activity throws.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyGridView;
import com.tw.sylero.R;

public class InquiryFormPreviewActivity_ViewBinding implements Unbinder {
  private InquiryFormPreviewActivity target;

  @UiThread
  public InquiryFormPreviewActivity_ViewBinding(InquiryFormPreviewActivity target) {
    // Searches from the window's decor view, which covers the whole content view, so
    // setContentView must have happened before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryFormPreviewActivity_ViewBinding(InquiryFormPreviewActivity target, View source) {
    this.target = target;

    // Each call throws if the id is missing from source or the found view is not of the given
    // class, so the layout and the field types must agree; the quoted string names the field only
    // in that error.
    target.mLayoutTvRelatio = Utils.findRequiredViewAsType(source, R.id.layout_tv_relatio, "field 'mLayoutTvRelatio'", TextView.class);
    target.mLayoutTvRelationValue = Utils.findRequiredViewAsType(source, R.id.layout_tv_relation_value, "field 'mLayoutTvRelationValue'", TextView.class);
    target.mLayoutTvName = Utils.findRequiredViewAsType(source, R.id.layout_tv_name, "field 'mLayoutTvName'", TextView.class);
    target.mLayoutTvNameValue = Utils.findRequiredViewAsType(source, R.id.layout_tv_name_value, "field 'mLayoutTvNameValue'", TextView.class);
    target.mLayoutTvSex = Utils.findRequiredViewAsType(source, R.id.layout_tv_sex, "field 'mLayoutTvSex'", TextView.class);
    target.mLayoutTvSexValue = Utils.findRequiredViewAsType(source, R.id.layout_tv_sex_value, "field 'mLayoutTvSexValue'", TextView.class);
    target.mLayoutTvAge = Utils.findRequiredViewAsType(source, R.id.layout_tv_age, "field 'mLayoutTvAge'", TextView.class);
    target.mLayoutTvAgeValue = Utils.findRequiredViewAsType(source, R.id.layout_tv_age_value, "field 'mLayoutTvAgeValue'", TextView.class);
    target.mLayoutAge = Utils.findRequiredViewAsType(source, R.id.layout_age, "field 'mLayoutAge'", LinearLayout.class);
    target.mLayoutTvContact = Utils.findRequiredViewAsType(source, R.id.layout_tv_contact, "field 'mLayoutTvContact'", TextView.class);
    target.mLayoutTvContactValue = Utils.findRequiredViewAsType(source, R.id.layout_tv_contact_value, "field 'mLayoutTvContactValue'", TextView.class);
    target.mLayoutContact = Utils.findRequiredViewAsType(source, R.id.layout_contact, "field 'mLayoutContact'", LinearLayout.class);
    target.mLayoutTvAllergic = Utils.findRequiredViewAsType(source, R.id.layout_tv_allergic, "field 'mLayoutTvAllergic'", TextView.class);
    target.mLayoutTvAllergicValue = Utils.findRequiredViewAsType(source, R.id.layout_tv_allergic_value, "field 'mLayoutTvAllergicValue'", TextView.class);
    target.mLayoutAllergic = Utils.findRequiredViewAsType(source, R.id.layout_allergic, "field 'mLayoutAllergic'", LinearLayout.class);
    target.mLayoutTvMsg = Utils.findRequiredViewAsType(source, R.id.layout_tv_msg, "field 'mLayoutTvMsg'", TextView.class);
    target.mLayoutTvMsgValue = Utils.findRequiredViewAsType(source, R.id.layout_tv_msg_value, "field 'mLayoutTvMsgValue'", TextView.class);
    target.mLayoutMsg = Utils.findRequiredViewAsType(source, R.id.layout_msg, "field 'mLayoutMsg'", LinearLayout.class);
    // MyGridView is the field's declared type, so the layout must use that view class for
    // layout_gridView.
    target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", MyGridView.class);
    target.mLayoutImages = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'mLayoutImages'", LinearLayout.class);
    target.mLayoutContentView = Utils.findRequiredViewAsType(source, R.id.layout_content_view, "field 'mLayoutContentView'", LinearLayout.class);
    // NestedScrollView must match the activity field, which the activity hands to
    // ViewAdapterHelper.disableAutoScrollToBottom.
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryFormPreviewActivity target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so the binding no longer holds the activity, while the local
    // copy is still used below.
    this.target = null;

    // Every bound field is reset so the activity no longer reaches its view tree through them;
    // this list must stay in step with the lookups in the constructor.
    target.mLayoutTvRelatio = null;
    target.mLayoutTvRelationValue = null;
    target.mLayoutTvName = null;
    target.mLayoutTvNameValue = null;
    target.mLayoutTvSex = null;
    target.mLayoutTvSexValue = null;
    target.mLayoutTvAge = null;
    target.mLayoutTvAgeValue = null;
    target.mLayoutAge = null;
    target.mLayoutTvContact = null;
    target.mLayoutTvContactValue = null;
    target.mLayoutContact = null;
    target.mLayoutTvAllergic = null;
    target.mLayoutTvAllergicValue = null;
    target.mLayoutAllergic = null;
    target.mLayoutTvMsg = null;
    target.mLayoutTvMsgValue = null;
    target.mLayoutMsg = null;
    target.mLayoutGridView = null;
    target.mLayoutImages = null;
    target.mLayoutContentView = null;
    target.mLayoutScrollView = null;
  }
}
