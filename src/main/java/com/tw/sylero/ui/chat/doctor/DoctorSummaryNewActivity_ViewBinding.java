/*
 * Connects each of the activity's thirteen view fields to its view by resource id, and clears them
 * all again on unbind. One constructor takes the activity's window decor view as the root to
 * search, and the other takes any given root.
 */
package com.tw.sylero.ui.chat.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalStatusView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.DoctorInfoNewView;
import com.brabelor.library.widgets.YssImageView;

public class DoctorSummaryNewActivity_ViewBinding implements Unbinder {
  private DoctorSummaryNewActivity target;

  @UiThread
  public DoctorSummaryNewActivity_ViewBinding(DoctorSummaryNewActivity target) {
    // The decor view is the activity window's root, so every id in the activity layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorSummaryNewActivity_ViewBinding(DoctorSummaryNewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the root or the view has the wrong class; the
    // quoted field name is only used in that error message.
    target.mLayoutImgHead = Utils.findRequiredViewAsType(source, R.id.layout_img_head, "field 'mLayoutImgHead'", YssImageView.class);
    target.mLayoutTvName = Utils.findRequiredViewAsType(source, R.id.layout_tv_name, "field 'mLayoutTvName'", TextView.class);
    target.mLayoutImgSex = Utils.findRequiredViewAsType(source, R.id.layout_img_sex, "field 'mLayoutImgSex'", ImageView.class);
    target.mLayoutTvAccount = Utils.findRequiredViewAsType(source, R.id.layout_tv_account, "field 'mLayoutTvAccount'", TextView.class);
    target.mLayoutAccount = Utils.findRequiredViewAsType(source, R.id.layout_account, "field 'mLayoutAccount'", RelativeLayout.class);
    target.mLayoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'mLayoutUserInfo'", RelativeLayout.class);
    target.mLayoutImgDoctor2 = Utils.findRequiredViewAsType(source, R.id.layout_img_doctor_2, "field 'mLayoutImgDoctor2'", ImageView.class);
    target.mLayoutTvDoctor2 = Utils.findRequiredViewAsType(source, R.id.layout_tv_doctor_2, "field 'mLayoutTvDoctor2'", TextView.class);
    target.mLayoutDoctor2 = Utils.findRequiredViewAsType(source, R.id.layout_doctor_2, "field 'mLayoutDoctor2'", LinearLayout.class);
    target.mLayoutTopView = Utils.findRequiredViewAsType(source, R.id.layout_top_view, "field 'mLayoutTopView'", RelativeLayout.class);
    target.mLayoutDoctorView = Utils.findRequiredViewAsType(source, R.id.layout_doctor_view, "field 'mLayoutDoctorView'", DoctorInfoNewView.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", NestedScrollView.class);
    target.mLayoutStatusView = Utils.findRequiredViewAsType(source, R.id.layout_status_view, "field 'mLayoutStatusView'", NormalStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorSummaryNewActivity target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above, even though the
    // field nulling below has not run yet.
    this.target = null;

    // Nulling every field drops the activity's references to its views, so using one after unbind
    // gives a NullPointerException.
    target.mLayoutImgHead = null;
    target.mLayoutTvName = null;
    target.mLayoutImgSex = null;
    target.mLayoutTvAccount = null;
    target.mLayoutAccount = null;
    target.mLayoutUserInfo = null;
    target.mLayoutImgDoctor2 = null;
    target.mLayoutTvDoctor2 = null;
    target.mLayoutDoctor2 = null;
    target.mLayoutTopView = null;
    target.mLayoutDoctorView = null;
    target.mLayoutScrollView = null;
    target.mLayoutStatusView = null;
  }
}
