/*
 * Binds the share dialog's title text and grid by ID from a root view into the dialog's fields,
 * and nulls them on unbind. The single-argument form takes the window's decor view as the root, so
 * the content must already be set.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class BottomShareDialog_ViewBinding implements Unbinder {
  private BottomShareDialog target;

  @UiThread
  public BottomShareDialog_ViewBinding(BottomShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomShareDialog_ViewBinding(BottomShareDialog target, View source) {
    this.target = target;

    target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
    target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomShareDialog target = this.target;
    // Throws on a second unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvTitle = null;
    target.mLayoutGridView = null;
  }
}
