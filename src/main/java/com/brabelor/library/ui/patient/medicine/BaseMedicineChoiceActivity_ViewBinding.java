/*
 * Looks up the search, list, empty-state, drug-box, search-history and bottom views in a
 * BaseMedicineChoiceActivity's layout, stores them in the activity's fields, and clears them again
 * in unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one searches any root it is given.
 */
package com.brabelor.library.ui.patient.medicine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.DrugBoxView;
import com.brabelor.library.widgets.NormalEmptyView;
import com.brabelor.library.widgets.NormalSearchView;
import com.brabelor.library.widgets.SearchHistoryView;

public class BaseMedicineChoiceActivity_ViewBinding implements Unbinder {
  private BaseMedicineChoiceActivity target;

  @UiThread
  public BaseMedicineChoiceActivity_ViewBinding(BaseMedicineChoiceActivity target) {
    // The decor view only holds these ids once the activity's content view is set, so this
    // constructor must run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMedicineChoiceActivity_ViewBinding(BaseMedicineChoiceActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing under source or the view found
    // is not of the given class, and the quoted text names the field in that message.
    target.mLayoutSearchView = Utils.findRequiredViewAsType(source, R.id.layout_search_view, "field 'mLayoutSearchView'", NormalSearchView.class);
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalEmptyView.class);
    target.mLayoutDrugBoxView = Utils.findRequiredViewAsType(source, R.id.layout_drug_box_view, "field 'mLayoutDrugBoxView'", DrugBoxView.class);
    target.mLayoutSearchHistoryView = Utils.findRequiredViewAsType(source, R.id.layout_search_history_view, "field 'mLayoutSearchHistoryView'", SearchHistoryView.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.layout_bottom_view, "field 'mBottomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMedicineChoiceActivity target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutSearchView = null;
    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
    target.mLayoutDrugBoxView = null;
    target.mLayoutSearchHistoryView = null;
    target.mBottomView = null;
  }
}
