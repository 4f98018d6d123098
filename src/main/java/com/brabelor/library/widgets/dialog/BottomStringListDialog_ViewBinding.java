/*
 * Finds the string list dialog's title text, close icon, list view and OK button by ID in a root
 * view and stores them in the dialog's fields; unbind sets all four back to null. The constructor
 * without a root uses the window's decor view, so the content must already be set.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class BottomStringListDialog_ViewBinding implements Unbinder {
  private BottomStringListDialog target;

  @UiThread
  public BottomStringListDialog_ViewBinding(BottomStringListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomStringListDialog_ViewBinding(BottomStringListDialog target, View source) {
    this.target = target;

    target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
    target.mLayoutImgClose = Utils.findRequiredViewAsType(source, R.id.layout_img_close, "field 'mLayoutImgClose'", ImageView.class);
    target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", ListView.class);
    target.mLayoutTvOK = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvOK'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomStringListDialog target = this.target;
    // A second unbind throws, because target is nulled on the first call; the fields are cleared
    // only after this check passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvTitle = null;
    target.mLayoutImgClose = null;
    target.mLayoutListView = null;
    target.mLayoutTvOK = null;
  }
}
