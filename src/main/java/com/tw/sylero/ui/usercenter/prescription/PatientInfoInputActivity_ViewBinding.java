/*
 * Fills PatientInfoInputActivity's ten view fields by ID under a root view and nulls them again in
 * unbind. The one-argument constructor passes the window's decor view, so binding must happen
 * after the activity's layout is set. Eight of the fields are NormalTextImageRightView rows for
 * mobile, name, card number, drug, age, sex, marriage and address. The rest are the enclosing
 * ScrollView and the next-step button.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;

public class PatientInfoInputActivity_ViewBinding implements Unbinder {
  private PatientInfoInputActivity target;

  @UiThread
  public PatientInfoInputActivity_ViewBinding(PatientInfoInputActivity target) {
    // The decor view covers the whole window, so any ID in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientInfoInputActivity_ViewBinding(PatientInfoInputActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view is not the given class. The quoted text
    // names the field in the error message.
    target.mLayoutTirvMobile = Utils.findRequiredViewAsType(source, R.id.layout_tirv_mobile, "field 'mLayoutTirvMobile'", NormalTextImageRightView.class);
    target.mLayoutTirvTruename = Utils.findRequiredViewAsType(source, R.id.layout_tirv_truename, "field 'mLayoutTirvTruename'", NormalTextImageRightView.class);
    target.mLayoutTirvCardNumber = Utils.findRequiredViewAsType(source, R.id.layout_tirv_card_number, "field 'mLayoutTirvCardNumber'", NormalTextImageRightView.class);
    target.mLayoutTirvDrug = Utils.findRequiredViewAsType(source, R.id.layout_tirv_drug, "field 'mLayoutTirvDrug'", NormalTextImageRightView.class);
    target.mLayoutTirvAge = Utils.findRequiredViewAsType(source, R.id.layout_tirv_age, "field 'mLayoutTirvAge'", NormalTextImageRightView.class);
    target.mLayoutTirvSex = Utils.findRequiredViewAsType(source, R.id.layout_tirv_sex, "field 'mLayoutTirvSex'", NormalTextImageRightView.class);
    target.mLayoutTirvMarry = Utils.findRequiredViewAsType(source, R.id.layout_tirv_marry, "field 'mLayoutTirvMarry'", NormalTextImageRightView.class);
    target.mLayoutTirvAddress = Utils.findRequiredViewAsType(source, R.id.layout_tirv_address, "field 'mLayoutTirvAddress'", NormalTextImageRightView.class);
    // Binds the scroll container separately from the rows it holds.
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
    target.mLayoutNextStep = Utils.findRequiredViewAsType(source, R.id.layout_next_step, "field 'mLayoutNextStep'", NoShadowButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientInfoInputActivity target = this.target;
    // unbind works once. A repeat call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the activity no longer references its views.
    target.mLayoutTirvMobile = null;
    target.mLayoutTirvTruename = null;
    target.mLayoutTirvCardNumber = null;
    target.mLayoutTirvDrug = null;
    target.mLayoutTirvAge = null;
    target.mLayoutTirvSex = null;
    target.mLayoutTirvMarry = null;
    target.mLayoutTirvAddress = null;
    target.mLayoutScrollView = null;
    target.mLayoutNextStep = null;
  }
}
