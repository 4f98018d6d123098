/*
 * Binds thirty-five view fields of the newer doctor-info activity to views found by id under a
 * root view, and clears all of them on unbind. The constructor does every lookup eagerly in
 * declaration order, so the layout must be inflated first. A missing or mistyped view stops
 * binding at that line with an exception naming the field. unbind may run once; it releases the
 * activity and nulls each field so the activity stops holding its views.
 */
package com.tw.sylero.ui.chat.doctor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyGridView;
import com.ag.controls.customview.MyListView;
import com.ag.controls.normalview.NormalStatusView;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.YssImageView;

public class DoctorInfoNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its already-cleared marker.
   */
  private DoctorInfoNewActivity target;

  @UiThread
  public DoctorInfoNewActivity_ViewBinding(DoctorInfoNewActivity target) {
    // Searches from the window decor view, so the activity's content view must be set before this
    // constructor runs, otherwise the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorInfoNewActivity_ViewBinding(DoctorInfoNewActivity target, View source) {
    this.target = target;

    // The message string carries the field name, so an exception for a missing id or a wrong view
    // class points at the field; fields assigned on earlier lines keep their values when a later
    // lookup throws.
    target.mLayoutImgHead = Utils.findRequiredViewAsType(source, R.id.layout_img_head, "field 'mLayoutImgHead'", YssImageView.class);
    target.mLayoutTvName = Utils.findRequiredViewAsType(source, R.id.layout_tv_name, "field 'mLayoutTvName'", TextView.class);
    target.mLayoutImgSex = Utils.findRequiredViewAsType(source, R.id.layout_img_sex, "field 'mLayoutImgSex'", ImageView.class);
    target.mLayoutTvAccount = Utils.findRequiredViewAsType(source, R.id.layout_tv_account, "field 'mLayoutTvAccount'", TextView.class);
    target.mLayoutAccount = Utils.findRequiredViewAsType(source, R.id.layout_account, "field 'mLayoutAccount'", RelativeLayout.class);
    target.mLayoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'mLayoutUserInfo'", RelativeLayout.class);
    target.mLayoutImgDoctor2 = Utils.findRequiredViewAsType(source, R.id.layout_img_doctor_2, "field 'mLayoutImgDoctor2'", ImageView.class);
    target.mLayoutTvDoctor2 = Utils.findRequiredViewAsType(source, R.id.layout_tv_doctor_2, "field 'mLayoutTvDoctor2'", TextView.class);
    target.mLayoutDoctor2 = Utils.findRequiredViewAsType(source, R.id.layout_doctor_2, "field 'mLayoutDoctor2'", LinearLayout.class);
    target.mLayoutTvExpertContent = Utils.findRequiredViewAsType(source, R.id.layout_tv_expert_content, "field 'mLayoutTvExpertContent'", TextView.class);
    target.mLayoutTopView = Utils.findRequiredViewAsType(source, R.id.layout_top_view, "field 'mLayoutTopView'", RelativeLayout.class);
    // findRequiredView takes no class, so this view and the two others bound the same way below
    // are stored as plain View objects without a type check.
    target.mLayoutBlankLeft1 = Utils.findRequiredView(source, R.id.layout_blank_left1, "field 'mLayoutBlankLeft1'");
    target.mLayoutClinicsMoneySet = Utils.findRequiredViewAsType(source, R.id.layout_clinics_money_set, "field 'mLayoutClinicsMoneySet'", LinearLayout.class);
    target.mLayoutClinicsMoney = Utils.findRequiredViewAsType(source, R.id.layout_clinics_money, "field 'mLayoutClinicsMoney'", RelativeLayout.class);
    // Both check text views and both grids below are required, so the layout must contain all four
    // ids even if only one pair is shown at a time.
    target.mLayoutTvCheckAll = Utils.findRequiredViewAsType(source, R.id.layout_tv_check_all, "field 'mLayoutTvCheckAll'", RoundTextView.class);
    target.mLayoutTvCheckOne = Utils.findRequiredViewAsType(source, R.id.layout_tv_check_one, "field 'mLayoutTvCheckOne'", RoundTextView.class);
    target.mLayoutGridViewAll = Utils.findRequiredViewAsType(source, R.id.layout_gridView_all, "field 'mLayoutGridViewAll'", MyGridView.class);
    target.mLayoutGridViewOne = Utils.findRequiredViewAsType(source, R.id.layout_gridView_one, "field 'mLayoutGridViewOne'", MyGridView.class);
    target.mLayoutTvTooltipClinics = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip_clinics, "field 'mLayoutTvTooltipClinics'", TextView.class);
    // Bound as CheckBox, so the id must name a CheckBox or a subclass; any other widget fails the
    // type check at bind time.
    target.mLayoutChkAgree = Utils.findRequiredViewAsType(source, R.id.layout_chk_agree, "field 'mLayoutChkAgree'", CheckBox.class);
    target.mLayoutTvAgreeLink = Utils.findRequiredViewAsType(source, R.id.layout_tv_agree_link, "field 'mLayoutTvAgreeLink'", TextView.class);
    target.mLayoutLineClinics = Utils.findRequiredView(source, R.id.layout_line_clinics, "field 'mLayoutLineClinics'");
    target.mLayoutClinicsMoneyAll = Utils.findRequiredViewAsType(source, R.id.layout_clinics_money_all, "field 'mLayoutClinicsMoneyAll'", LinearLayout.class);
    target.mLayoutClinicsMoneyContent = Utils.findRequiredViewAsType(source, R.id.layout_clinics_money_content, "field 'mLayoutClinicsMoneyContent'", LinearLayout.class);
    target.mLayoutBlankLeft = Utils.findRequiredView(source, R.id.layout_blank_left, "field 'mLayoutBlankLeft'");
    target.mLayoutRecordAll = Utils.findRequiredViewAsType(source, R.id.layout_record_all, "field 'mLayoutRecordAll'", LinearLayout.class);
    target.mLayoutInquiryRecord = Utils.findRequiredViewAsType(source, R.id.layout_inquiry_record, "field 'mLayoutInquiryRecord'", RelativeLayout.class);
    target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", MyListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    // Typed as NestedScrollView here, unlike the plain ScrollView in the other doctor-info
    // binding, so this layout's id must resolve to that class.
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", NestedScrollView.class);
    target.mLayoutTvSend = Utils.findRequiredViewAsType(source, R.id.layout_tv_send, "field 'mLayoutTvSend'", TextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    target.mLayoutStatusView = Utils.findRequiredViewAsType(source, R.id.layout_status_view, "field 'mLayoutStatusView'", NormalStatusView.class);
    target.mLayoutImgBg = Utils.findRequiredViewAsType(source, R.id.layout_img_bg, "field 'mLayoutImgBg'", ImageView.class);
    // Last lookup; the constructor returns only after all thirty-five fields are assigned.
    target.mLayoutImgBg2 = Utils.findRequiredViewAsType(source, R.id.layout_img_bg2, "field 'mLayoutImgBg2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorInfoNewActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of acting on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are cleared; the local copy keeps it
    // reachable for the nulling below.
    this.target = null;

    // Every field assigned in the constructor is nulled here in the same order; a new binding
    // needs a line in both places, or its view stays referenced after unbind.
    target.mLayoutImgHead = null;
    target.mLayoutTvName = null;
    target.mLayoutImgSex = null;
    target.mLayoutTvAccount = null;
    target.mLayoutAccount = null;
    target.mLayoutUserInfo = null;
    target.mLayoutImgDoctor2 = null;
    target.mLayoutTvDoctor2 = null;
    target.mLayoutDoctor2 = null;
    target.mLayoutTvExpertContent = null;
    target.mLayoutTopView = null;
    target.mLayoutBlankLeft1 = null;
    target.mLayoutClinicsMoneySet = null;
    target.mLayoutClinicsMoney = null;
    target.mLayoutTvCheckAll = null;
    target.mLayoutTvCheckOne = null;
    target.mLayoutGridViewAll = null;
    target.mLayoutGridViewOne = null;
    target.mLayoutTvTooltipClinics = null;
    target.mLayoutChkAgree = null;
    target.mLayoutTvAgreeLink = null;
    target.mLayoutLineClinics = null;
    target.mLayoutClinicsMoneyAll = null;
    target.mLayoutClinicsMoneyContent = null;
    target.mLayoutBlankLeft = null;
    target.mLayoutRecordAll = null;
    target.mLayoutInquiryRecord = null;
    target.mLayoutListView = null;
    target.mLayoutNullDataView = null;
    target.mLayoutScrollView = null;
    target.mLayoutTvSend = null;
    target.mLayoutBottom = null;
    target.mLayoutStatusView = null;
    target.mLayoutImgBg = null;
    target.mLayoutImgBg2 = null;
  }
}
