/*
 * Binds UpdateCountDialog's views with ButterKnife. The constructor finds each view by id in a
 * source view, casts it to its field's class and stores it in the dialog's package-private fields.
 * unbind clears those fields and may run only once per binding.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class UpdateCountDialog_ViewBinding implements Unbinder {
  private UpdateCountDialog target;

  @UiThread
  public UpdateCountDialog_ViewBinding(UpdateCountDialog target) {
    // Searches the dialog window's decor view, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateCountDialog_ViewBinding(UpdateCountDialog target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails here instead of
    // leaving the field null.
    target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
    target.mItemTvSub = Utils.findRequiredViewAsType(source, R.id.item_tv_sub, "field 'mItemTvSub'", ImageView.class);
    target.mLayoutEtCount = Utils.findRequiredViewAsType(source, R.id.layout_et_count, "field 'mLayoutEtCount'", EditText.class);
    target.mItemTvAdd = Utils.findRequiredViewAsType(source, R.id.item_tv_add, "field 'mItemTvAdd'", ImageView.class);
    target.mLayoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'mLayoutEdit'", LinearLayout.class);
    target.mLayoutTvLine = Utils.findRequiredViewAsType(source, R.id.layout_tv_line, "field 'mLayoutTvLine'", TextView.class);
    target.mLayoutTvCancel = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel, "field 'mLayoutTvCancel'", TextView.class);
    target.mLayoutBottomLine = Utils.findRequiredViewAsType(source, R.id.layout_bottom_line, "field 'mLayoutBottomLine'", TextView.class);
    target.mLayoutTvOk = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateCountDialog target = this.target;
    // A second unbind throws. Clearing target first means this binding no longer holds the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the dialog's references to its views.
    target.mLayoutTvTitle = null;
    target.mItemTvSub = null;
    target.mLayoutEtCount = null;
    target.mItemTvAdd = null;
    target.mLayoutEdit = null;
    target.mLayoutTvLine = null;
    target.mLayoutTvCancel = null;
    target.mLayoutBottomLine = null;
    target.mLayoutTvOk = null;
  }
}
