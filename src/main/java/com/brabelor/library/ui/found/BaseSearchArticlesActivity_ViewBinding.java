/*
 * Binds the four views that BaseSearchArticlesActivity uses from its layout into the activity's
 * fields, and clears them on unbind. The one-argument constructor searches the window's decor
 * view, so it needs the content view to be set already.
 */
package com.brabelor.library.ui.found;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.R;

public class BaseSearchArticlesActivity_ViewBinding implements Unbinder {
  private BaseSearchArticlesActivity target;

  @UiThread
  public BaseSearchArticlesActivity_ViewBinding(BaseSearchArticlesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSearchArticlesActivity_ViewBinding(BaseSearchArticlesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout that drops
    // one of these ids fails when the views are bound.
    target.layoutEtSearch = Utils.findRequiredViewAsType(source, R.id.layout_et_search, "field 'layoutEtSearch'", EditText.class);
    target.layoutTvSearch = Utils.findRequiredViewAsType(source, R.id.layout_tv_search, "field 'layoutTvSearch'", TextView.class);
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchArticlesActivity target = this.target;
    // Target is nulled on the first unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views.
    target.layoutEtSearch = null;
    target.layoutTvSearch = null;
    target.layoutListview = null;
    target.layoutNullDataView = null;
  }
}
