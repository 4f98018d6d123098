/*
 * Butter Knife binding for ContactListFragment. The constructor finds the EaseContactList by id in
 * the source view and stores it in layout_contact_list. unbind sets that field and the stored
 * target to null.
 */
package com.tw.sylero.ui.index.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;
import com.brabelor.library.modules.emchat.widget.EaseContactList;

public class ContactListFragment_ViewBinding implements Unbinder {
  private ContactListFragment target;

  @UiThread
  public ContactListFragment_ViewBinding(ContactListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if the view is not an EaseContactList.
    target.layout_contact_list = Utils.findRequiredViewAsType(source, R.id.layout_contact_list, "field 'layout_contact_list'", EaseContactList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactListFragment target = this.target;
    // Throws on a second call, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_contact_list = null;
  }
}
