/*
 * Fills ChoiceVisitPatientActivity's six view fields by looking each one up by ID under a root
 * view, and nulls them again in unbind. The one-argument constructor uses the activity window's
 * decor view as that root, so the layout must already be set.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class ChoiceVisitPatientActivity_ViewBinding implements Unbinder {
  private ChoiceVisitPatientActivity target;

  @UiThread
  public ChoiceVisitPatientActivity_ViewBinding(ChoiceVisitPatientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceVisitPatientActivity_ViewBinding(ChoiceVisitPatientActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mLayoutEtContent = Utils.findRequiredViewAsType(source, R.id.layout_et_content, "field 'mLayoutEtContent'", EditText.class);
    target.mLayoutTvCancel = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel, "field 'mLayoutTvCancel'", RoundTextView.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", RelativeLayout.class);
    target.mLayoutImgDel = Utils.findRequiredViewAsType(source, R.id.layout_img_del, "field 'mLayoutImgDel'", ImageView.class);
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceVisitPatientActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding keeps no hold
    // on the activity.
    this.target = null;

    target.mLayoutEtContent = null;
    target.mLayoutTvCancel = null;
    target.mLayoutSearch = null;
    target.mLayoutImgDel = null;
    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
  }
}
