/*
 * View binder for ChoiceDoctorFriendsActivity, in the ButterKnife pattern. The constructor looks
 * up the contact list and the OK button by id inside a source view and stores them in the
 * activity's fields. unbind clears those fields and drops the activity. A second unbind throws an
 * exception.
 */
package com.tw.sylero.ui.chat.friend;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;
import com.brabelor.library.modules.emchat.widget.EaseContactList;

public class ChoiceDoctorFriendsActivity_ViewBinding implements Unbinder {
  private ChoiceDoctorFriendsActivity target;

  @UiThread
  public ChoiceDoctorFriendsActivity_ViewBinding(ChoiceDoctorFriendsActivity target) {
    // With no source given, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceDoctorFriendsActivity_ViewBinding(ChoiceDoctorFriendsActivity target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field if the id is missing or the view is of the
    // wrong type.
    target.layout_contact_list = Utils.findRequiredViewAsType(source, R.id.layout_contact_list, "field 'layout_contact_list'", EaseContactList.class);
    target.layout_btn_ok = Utils.findRequiredViewAsType(source, R.id.layout_btn_ok, "field 'layout_btn_ok'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceDoctorFriendsActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_contact_list = null;
    target.layout_btn_ok = null;
  }
}
