/*
 * Binds ImageRemarkActivity's pager and remark edit field to its fields by id and nulls them on
 * unbind, which may run only once after one of the constructors.
 */
package com.brabelor.library.ui.patient;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class ImageRemarkActivity_ViewBinding implements Unbinder {
  private ImageRemarkActivity target;

  @UiThread
  public ImageRemarkActivity_ViewBinding(ImageRemarkActivity target) {
    // Looks views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageRemarkActivity_ViewBinding(ImageRemarkActivity target, View source) {
    this.target = target;

    target.layout_viewpager = Utils.findRequiredViewAsType(source, R.id.layout_viewpager, "field 'layout_viewpager'", ViewPager.class);
    // Fails immediately if the id is missing or the view is not an EditText.
    target.mLayoutEtMsg = Utils.findRequiredViewAsType(source, R.id.layout_et_msg, "field 'mLayoutEtMsg'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes a repeat unbind fail the check above.
    this.target = null;

    target.layout_viewpager = null;
    target.mLayoutEtMsg = null;
  }
}
