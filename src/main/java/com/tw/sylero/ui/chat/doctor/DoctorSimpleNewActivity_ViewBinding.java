/*
 * Connects each view field of DoctorSimpleNewActivity to the view with the matching id under a
 * root view, and clears those fields again on unbind. The one-argument constructor uses the
 * window's decor view as that root. Every lookup goes through Utils.findRequiredViewAsType, so a
 * missing id or a view of the wrong class throws at bind time, and the thrown message names the
 * field. unbind works once; any call after that throws.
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

public class DoctorSimpleNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  private DoctorSimpleNewActivity target;

  @UiThread
  public DoctorSimpleNewActivity_ViewBinding(DoctorSimpleNewActivity target) {
    // The decor view holds the whole window, so the layout must already be inflated into the
    // window before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorSimpleNewActivity_ViewBinding(DoctorSimpleNewActivity target, View source) {
    this.target = target;

    // The quoted field description appears only in the exception thrown when the id is missing or
    // the found view is not of the given class.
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
    target.mLayoutTvSubmit = Utils.findRequiredViewAsType(source, R.id.layout_tv_submit, "field 'mLayoutTvSubmit'", TextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    target.mLayoutStatusView = Utils.findRequiredViewAsType(source, R.id.layout_status_view, "field 'mLayoutStatusView'", NormalStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local before the field is cleared, so this unbind can still null
    // the views while any later call hits the check and throws.
    DoctorSimpleNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding references to its views after
    // unbind.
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
    target.mLayoutTvSubmit = null;
    target.mLayoutBottom = null;
    target.mLayoutStatusView = null;
  }
}
