/*
 * View binder for SearchDoctorActivity, in the ButterKnife pattern. The constructor looks up ten
 * views by id inside a source view and stores each one in the matching activity field. unbind sets
 * all ten fields back to null and drops the activity, and it throws if it is called a second time.
 * Any field added to the activity with @BindView needs a matching lookup and a matching clear
 * here.
 */
package com.tw.sylero.ui.chat.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class SearchDoctorActivity_ViewBinding implements Unbinder {
  private SearchDoctorActivity target;

  @UiThread
  public SearchDoctorActivity_ViewBinding(SearchDoctorActivity target) {
    // With no source given, lookups start from the window's decor view, so the activity's layout
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDoctorActivity_ViewBinding(SearchDoctorActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if its id is missing from the
    // layout or the view is not of the expected class.
    target.layout_tv_area_title = Utils.findRequiredViewAsType(source, R.id.layout_tv_area_title, "field 'layout_tv_area_title'", TextView.class);
    target.layout_img_area = Utils.findRequiredViewAsType(source, R.id.layout_img_area, "field 'layout_img_area'", ImageView.class);
    target.layout_tv_school_search_title = Utils.findRequiredViewAsType(source, R.id.layout_tv_school_search_title, "field 'layout_tv_school_search_title'", TextView.class);
    // The field layout_school_area is bound to the layout_doctor_area id, so the names do not
    // match here.
    target.layout_school_area = Utils.findRequiredViewAsType(source, R.id.layout_doctor_area, "field 'layout_school_area'", ImageView.class);
    target.layout_buttons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'layout_buttons'", RelativeLayout.class);
    // Looked up without a class check, because the field is declared as a plain View.
    target.layout_popwindow = Utils.findRequiredView(source, R.id.layout_popwindow, "field 'layout_popwindow'");
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
    target.mLayoutArea = Utils.findRequiredViewAsType(source, R.id.layout_area, "field 'mLayoutArea'", RelativeLayout.class);
    target.mLayoutDoctorSearch = Utils.findRequiredViewAsType(source, R.id.layout_doctor_search, "field 'mLayoutDoctorSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDoctorActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails at once
    // instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is cleared, so the activity no longer holds its views after unbind.
    target.layout_tv_area_title = null;
    target.layout_img_area = null;
    target.layout_tv_school_search_title = null;
    target.layout_school_area = null;
    target.layout_buttons = null;
    target.layout_popwindow = null;
    target.layoutListview = null;
    target.layoutNullDataView = null;
    target.mLayoutArea = null;
    target.mLayoutDoctorSearch = null;
  }
}
