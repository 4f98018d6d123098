/*
 * Binds the doctor-info activity's view fields to views found by resource id under a root view,
 * and clears them again on unbind. The constructor does every lookup at once, so the layout must
 * already be inflated. unbind drops the activity reference and nulls every field the constructor
 * set, and it may run only once per binding.
 */
package com.tw.sylero.ui.chat.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyListView;
import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.UserTopView;

/**
 * Holds the activity from construction until unbind; null afterward marks the binding as already
 * cleared.
 */
public class DoctorInfoActivity_ViewBinding implements Unbinder {
  private DoctorInfoActivity target;

  @UiThread
  public DoctorInfoActivity_ViewBinding(DoctorInfoActivity target) {
    // The window's decor view is the root, so ids are searched in the whole window hierarchy and
    // the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorInfoActivity_ViewBinding(DoctorInfoActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class, and
    // the quoted field name appears in the message; fields assigned before a failing lookup keep
    // their values.
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", UserTopView.class);
    target.layout_remark = Utils.findRequiredViewAsType(source, R.id.layout_remark, "field 'layout_remark'", NormalTextImageRightView.class);
    // Looked up without a class argument, so it is stored as a plain View with no type check.
    target.layout_img_menu = Utils.findRequiredView(source, R.id.layout_img_menu, "field 'layout_img_menu'");
    target.layout_img_back = Utils.findRequiredViewAsType(source, R.id.layout_img_back, "field 'layout_img_back'", ImageView.class);
    target.mLayoutHealthFiles = Utils.findRequiredViewAsType(source, R.id.layout_health_files, "field 'mLayoutHealthFiles'", NormalTextImageRightView.class);
    target.mLayoutSeekServer = Utils.findRequiredViewAsType(source, R.id.layout_seek_server, "field 'mLayoutSeekServer'", NormalTextImageRightView.class);
    target.mLayoutSendMessage = Utils.findRequiredViewAsType(source, R.id.layout_send_message, "field 'mLayoutSendMessage'", NoShadowButton.class);
    target.mLayoutTvRecordAll = Utils.findRequiredViewAsType(source, R.id.layout_tv_record_all, "field 'mLayoutTvRecordAll'", TextView.class);
    target.mLayoutInquiryRecord = Utils.findRequiredViewAsType(source, R.id.layout_inquiry_record, "field 'mLayoutInquiryRecord'", RelativeLayout.class);
    target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", MyListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorInfoActivity target = this.target;
    // A second call fails here instead of acting on an activity the binding no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds these
    // views after unbind; a new binding needs a matching line in both places.
    target.layout_top = null;
    target.layout_remark = null;
    target.layout_img_menu = null;
    target.layout_img_back = null;
    target.mLayoutHealthFiles = null;
    target.mLayoutSeekServer = null;
    target.mLayoutSendMessage = null;
    target.mLayoutTvRecordAll = null;
    target.mLayoutInquiryRecord = null;
    target.mLayoutListView = null;
    target.mLayoutNullDataView = null;
    target.mLayoutScrollView = null;
  }
}
