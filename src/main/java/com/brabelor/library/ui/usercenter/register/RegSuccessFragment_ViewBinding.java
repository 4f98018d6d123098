/*
 * Wires RegSuccessFragment's finish view to its nextStep method through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. The view is kept so that unbind can
 * remove the listener; a second unbind throws.
 */
package com.brabelor.library.ui.usercenter.register;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class RegSuccessFragment_ViewBinding implements Unbinder {
  private RegSuccessFragment target;

  private View view2131428164;

  @UiThread
  public RegSuccessFragment_ViewBinding(final RegSuccessFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_finish, "method 'nextStep'");
    view2131428164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener calls the constructor's parameter, not the field, so removing the listener
        // in unbind is what releases the fragment.
        target.nextStep();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131428164.setOnClickListener(null);
    view2131428164 = null;
  }
}
