/*
 * Binds the list view and the empty-data view of AudioDownloadManageActivity into its fields, and
 * clears them on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set.
 */
package com.brabelor.library.ui.found.cases.ui;

import android.view.View;
import android.widget.ListView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.R;

public class AudioDownloadManageActivity_ViewBinding implements Unbinder {
  private AudioDownloadManageActivity target;

  @UiThread
  public AudioDownloadManageActivity_ViewBinding(AudioDownloadManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioDownloadManageActivity_ViewBinding(AudioDownloadManageActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, when the views are bound.
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", ListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioDownloadManageActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutListview = null;
    target.layoutNullDataView = null;
  }
}
