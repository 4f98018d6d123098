/*
 * Binds the views of NewValidCodeActivity's layout onto its fields and clears them again. The
 * one-argument constructor searches under the activity window's decor view and passes it to the
 * two-argument constructor. That constructor resolves each id with ButterKnife's
 * Utils.findRequiredViewAsType, so a missing view, or one of the wrong class, fails at bind time
 * with a message naming the field. unbind drops the held activity and nulls all twelve fields, and
 * a second call throws.
 */
package com.brabelor.library.ui.usercenter.reg_login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyGridView;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class NewValidCodeActivity_ViewBinding implements Unbinder {
  private NewValidCodeActivity target;

  @UiThread
  public NewValidCodeActivity_ViewBinding(NewValidCodeActivity target) {
    // Uses the decor view as the root so every id in the activity's content can be found; the
    // window's content must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewValidCodeActivity_ViewBinding(NewValidCodeActivity target, View source) {
    this.target = target;

    target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
    target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
    target.mLayoutTvResend = Utils.findRequiredViewAsType(source, R.id.layout_tv_resend, "field 'mLayoutTvResend'", TextView.class);
    // The four number cells and the OK button are bound as RoundTextView, not plain TextView, so
    // the layout must declare them with that class or binding fails.
    target.mLayoutTvNumber1 = Utils.findRequiredViewAsType(source, R.id.layout_tv_number_1, "field 'mLayoutTvNumber1'", RoundTextView.class);
    target.mLayoutTvNumber2 = Utils.findRequiredViewAsType(source, R.id.layout_tv_number_2, "field 'mLayoutTvNumber2'", RoundTextView.class);
    target.mLayoutTvNumber3 = Utils.findRequiredViewAsType(source, R.id.layout_tv_number_3, "field 'mLayoutTvNumber3'", RoundTextView.class);
    target.mLayoutTvNumber4 = Utils.findRequiredViewAsType(source, R.id.layout_tv_number_4, "field 'mLayoutTvNumber4'", RoundTextView.class);
    target.mLayoutCodeView4 = Utils.findRequiredViewAsType(source, R.id.layout_code_view_4, "field 'mLayoutCodeView4'", LinearLayout.class);
    target.mLayoutGridview = Utils.findRequiredViewAsType(source, R.id.layout_gridview, "field 'mLayoutGridview'", MyGridView.class);
    target.mLayoutCodeView = Utils.findRequiredViewAsType(source, R.id.layout_code_view, "field 'mLayoutCodeView'", LinearLayout.class);
    target.mLayoutTvCodeView = Utils.findRequiredViewAsType(source, R.id.layout_tv_code_view, "field 'mLayoutTvCodeView'", TextView.class);
    target.mLayoutTvOk = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvOk'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewValidCodeActivity target = this.target;
    // Stops a second unbind. The target is read into a local first so the field can be cleared
    // before the view fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object may still exist;
    // code reading these fields after unbind gets null.
    target.mLayoutTvTitle = null;
    target.mLayoutTvTooltip = null;
    target.mLayoutTvResend = null;
    target.mLayoutTvNumber1 = null;
    target.mLayoutTvNumber2 = null;
    target.mLayoutTvNumber3 = null;
    target.mLayoutTvNumber4 = null;
    target.mLayoutCodeView4 = null;
    target.mLayoutGridview = null;
    target.mLayoutCodeView = null;
    target.mLayoutTvCodeView = null;
    target.mLayoutTvOk = null;
  }
}
