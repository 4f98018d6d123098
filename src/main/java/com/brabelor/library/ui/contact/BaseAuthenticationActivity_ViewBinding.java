/*
 * Looks up the authentication screen's eleven views by id, stores them in the activity's fields,
 * and clears those fields again on unbind. The one-argument constructor searches the activity
 * window's decor view, while the two-argument one searches any given root. Each binding may be
 * unbound once, because unbind nulls the stored target and a second call then throws.
 */
package com.brabelor.library.ui.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class BaseAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and nulled by unbind, which
   * is how a repeated unbind is detected.
   */
  private BaseAuthenticationActivity target;

  @UiThread
  public BaseAuthenticationActivity_ViewBinding(BaseAuthenticationActivity target) {
    // Delegates with the whole window view tree as root, so the activity's layout must already be
    // set for the required lookups below to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseAuthenticationActivity_ViewBinding(BaseAuthenticationActivity target, View source) {
    this.target = target;

    // Each lookup throws instead of returning null when the id is absent or the view has another
    // type; the quoted field name only labels that error. mLayoutImgType is bound as a TextView,
    // so the layout view with that id must be one.
    target.mLayoutImgHead = Utils.findRequiredViewAsType(source, R.id.layout_img_head, "field 'mLayoutImgHead'", ImageView.class);
    target.mLayoutImgType = Utils.findRequiredViewAsType(source, R.id.layout_img_type, "field 'mLayoutImgType'", TextView.class);
    target.mLayoutTvNickname = Utils.findRequiredViewAsType(source, R.id.layout_tv_nickname, "field 'mLayoutTvNickname'", TextView.class);
    target.mLayoutTvUserinfo = Utils.findRequiredViewAsType(source, R.id.layout_tv_userinfo, "field 'mLayoutTvUserinfo'", TextView.class);
    target.mLayoutEtValidMessage = Utils.findRequiredViewAsType(source, R.id.layout_et_valid_message, "field 'mLayoutEtValidMessage'", EditText.class);
    target.mLayoutEtValidRemark = Utils.findRequiredViewAsType(source, R.id.layout_et_valid_remark, "field 'mLayoutEtValidRemark'", EditText.class);
    target.mLayoutTvGroupLeft = Utils.findRequiredViewAsType(source, R.id.layout_tv_group_left, "field 'mLayoutTvGroupLeft'", TextView.class);
    target.mLayoutTvGroup = Utils.findRequiredViewAsType(source, R.id.layout_tv_group, "field 'mLayoutTvGroup'", TextView.class);
    target.mLayoutImgRight = Utils.findRequiredViewAsType(source, R.id.layout_img_right, "field 'mLayoutImgRight'", ImageView.class);
    target.mLayoutGroup = Utils.findRequiredViewAsType(source, R.id.layout_group, "field 'mLayoutGroup'", RelativeLayout.class);
    target.mLayoutSendRequest = Utils.findRequiredViewAsType(source, R.id.layout_send_request, "field 'mLayoutSendRequest'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing fields makes any later unbind call fail the check above.
    this.target = null;

    // Clears every field the constructor set, so the activity keeps no view references afterwards;
    // this list must stay in step with the constructor.
    target.mLayoutImgHead = null;
    target.mLayoutImgType = null;
    target.mLayoutTvNickname = null;
    target.mLayoutTvUserinfo = null;
    target.mLayoutEtValidMessage = null;
    target.mLayoutEtValidRemark = null;
    target.mLayoutTvGroupLeft = null;
    target.mLayoutTvGroup = null;
    target.mLayoutImgRight = null;
    target.mLayoutGroup = null;
    target.mLayoutSendRequest = null;
  }
}
