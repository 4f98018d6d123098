/*
 * Connects NewBindMobileActivity's view fields to a root view. Each field is looked up by its
 * layout id and type-checked where its declared type is narrower than View. unbind() sets them all
 * to null again, and unbind may run only once per binding.
 */
package com.brabelor.library.ui.usercenter.reg_login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class NewBindMobileActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private NewBindMobileActivity target;

  @UiThread
  public NewBindMobileActivity_ViewBinding(NewBindMobileActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBindMobileActivity_ViewBinding(NewBindMobileActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is missing or its view has
    // the wrong type, so layout edits that drop an id fail at bind time.
    target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
    target.mLayoutTvMobileTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_mobile_tip, "field 'mLayoutTvMobileTip'", TextView.class);
    target.mLayoutEtMobile = Utils.findRequiredViewAsType(source, R.id.layout_et_mobile, "field 'mLayoutEtMobile'", EditText.class);
    target.mLayoutImgClear = Utils.findRequiredViewAsType(source, R.id.layout_img_clear, "field 'mLayoutImgClear'", ImageView.class);
    target.mLayoutMobile = Utils.findRequiredViewAsType(source, R.id.layout_mobile, "field 'mLayoutMobile'", RelativeLayout.class);
    // The two divider views use findRequiredView without a type check, because their fields are
    // declared as plain View.
    target.mLayoutTvLine = Utils.findRequiredView(source, R.id.layout_tv_line, "field 'mLayoutTvLine'");
    target.mLayoutTvValidTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_valid_tip, "field 'mLayoutTvValidTip'", TextView.class);
    target.mLayoutEtValid = Utils.findRequiredViewAsType(source, R.id.layout_et_valid, "field 'mLayoutEtValid'", EditText.class);
    target.mLayoutTvValidGet = Utils.findRequiredViewAsType(source, R.id.layout_tv_valid_get, "field 'mLayoutTvValidGet'", TextView.class);
    target.mLayoutValid = Utils.findRequiredViewAsType(source, R.id.layout_valid, "field 'mLayoutValid'", RelativeLayout.class);
    target.mLayoutTvLine2 = Utils.findRequiredView(source, R.id.layout_tv_line2, "field 'mLayoutTvLine2'");
    target.mLayoutTvSend = Utils.findRequiredViewAsType(source, R.id.layout_tv_send, "field 'mLayoutTvSend'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBindMobileActivity target = this.target;
    // Calling unbind() a second time throws here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so any later call fails at the check above.
    this.target = null;

    target.mLayoutTvTitle = null;
    target.mLayoutTvMobileTip = null;
    target.mLayoutEtMobile = null;
    target.mLayoutImgClear = null;
    target.mLayoutMobile = null;
    target.mLayoutTvLine = null;
    target.mLayoutTvValidTip = null;
    target.mLayoutEtValid = null;
    target.mLayoutTvValidGet = null;
    target.mLayoutValid = null;
    target.mLayoutTvLine2 = null;
    target.mLayoutTvSend = null;
  }
}
