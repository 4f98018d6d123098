/*
 * Binds MineFragment's annotated view fields from the inflated layout when constructed, and clears
 * them on unbind. The constructor looks up each field's view by its resource id and checks its
 * type, then assigns it straight into the fragment's package-visible fields. unbind works only
 * once, because it drops its reference to the fragment.
 */
package com.tw.sylero.ui.index.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.navigationview.AGNavigationView;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.UserTopView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the fragment's fields; set to null on the first unbind.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not the given class, and
    // the quoted field name goes into that error message.
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", UserTopView.class);
    target.layout_navigation_menu = Utils.findRequiredViewAsType(source, R.id.layout_navigation_menu, "field 'layout_navigation_menu'", AGNavigationView.class);
    target.layout_system_message = Utils.findRequiredViewAsType(source, R.id.layout_system_message, "field 'layout_system_message'", NormalTextImageRightView.class);
    target.mLayoutWithHelp = Utils.findRequiredViewAsType(source, R.id.layout_with_help, "field 'mLayoutWithHelp'", NormalTextImageRightView.class);
    target.mLayoutUserinfo = Utils.findRequiredViewAsType(source, R.id.layout_userinfo, "field 'mLayoutUserinfo'", NormalTextImageRightView.class);
    target.mLayoutInviteFriends = Utils.findRequiredViewAsType(source, R.id.layout_invite_friends, "field 'mLayoutInviteFriends'", NormalTextImageRightView.class);
    target.mLayoutSettting = Utils.findRequiredViewAsType(source, R.id.layout_settting, "field 'mLayoutSettting'", NormalTextImageRightView.class);
    target.layout_download_manage = Utils.findRequiredViewAsType(source, R.id.layout_download_manage, "field 'layout_download_manage'", NormalTextImageRightView.class);
    target.layout_study_record = Utils.findRequiredViewAsType(source, R.id.layout_study_record, "field 'layout_study_record'", NormalTextImageRightView.class);
    target.layout_scan_code = Utils.findRequiredViewAsType(source, R.id.layout_scan_code, "field 'layout_scan_code'", NormalTextImageRightView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the fragment keeps no views from the torn-down layout.
    target.layout_top = null;
    target.layout_navigation_menu = null;
    target.layout_system_message = null;
    target.mLayoutWithHelp = null;
    target.mLayoutUserinfo = null;
    target.mLayoutInviteFriends = null;
    target.mLayoutSettting = null;
    target.layout_download_manage = null;
    target.layout_study_record = null;
    target.layout_scan_code = null;
  }
}
