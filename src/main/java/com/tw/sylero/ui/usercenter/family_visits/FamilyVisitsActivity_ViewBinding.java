package com.tw.sylero.ui.usercenter.family_visits;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import com.flyco.roundview.RoundTextView;
import butterknife.internal.Utils;

import com.tw.sylero.R;

/**
 * Binds FamilyVisitsActivity's four view fields by id and clears them again in unbind(). The
 * activity's list is a RecyclerView now and has no tooltip, so those two are no longer bound.
 */
public class FamilyVisitsActivity_ViewBinding implements Unbinder {
  private FamilyVisitsActivity target;

  public FamilyVisitsActivity_ViewBinding(FamilyVisitsActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyVisitsActivity_ViewBinding(FamilyVisitsActivity target, View source) {
    this.target = target;

    // Required lookups throw on a missing id or a wrong view type.
    target.mLayoutAddFamilyVisits = Utils.findRequiredViewAsType(source, R.id.layout_add_family_visits, "field 'mLayoutAddFamilyVisits'", RoundTextView.class);
    target.mLayoutAddView = Utils.findRequiredViewAsType(source, R.id.layout_add_view, "field 'mLayoutAddView'", LinearLayout.class);
    target.mLayoutTvAdd = Utils.findRequiredViewAsType(source, R.id.layout_tv_add, "field 'mLayoutTvAdd'", RoundTextView.class);
    target.mLayoutBottomView = Utils.findRequiredViewAsType(source, R.id.layout_bottom_view, "field 'mLayoutBottomView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FamilyVisitsActivity target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutAddFamilyVisits = null;
    target.mLayoutAddView = null;
    target.mLayoutTvAdd = null;
    target.mLayoutBottomView = null;
  }
}
