/*
 * Binds thirty views of a BaseMedicineUsageActivity's layout to the activity's fields and nulls
 * them all again in unbind. These cover the drug image and texts; the frequency, dosage, usage,
 * usage-day and unit rows; two AddSubCountView counters; the remark input and its tip; a tag flow;
 * and the reply and confirm buttons. Every lookup happens during construction, so a layout that
 * lacks any of these ids fails at once rather than on first use.
 */
package com.brabelor.library.ui.patient.medicine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.AddSubCountView;
import com.brabelor.library.widgets.flowlayout.TagFlowLayout;

public class BaseMedicineUsageActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards, which is how a repeated unbind is
   * detected.
   */
  private BaseMedicineUsageActivity target;

  @UiThread
  public BaseMedicineUsageActivity_ViewBinding(BaseMedicineUsageActivity target) {
    // Defaults the search root to the decor view, which only contains the activity's content once
    // setContentView has run, so call this after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMedicineUsageActivity_ViewBinding(BaseMedicineUsageActivity target,
      View source) {
    this.target = target;

    // Each call throws IllegalStateException if the id is not under source or the view found is
    // not of the given class, and it names the field from the quoted string.
    target.mLayoutImgDrug = Utils.findRequiredViewAsType(source, R.id.layout_img_drug, "field 'mLayoutImgDrug'", ImageView.class);
    target.mItemTvTimer = Utils.findRequiredViewAsType(source, R.id.item_tv_timer, "field 'mItemTvTimer'", TextView.class);
    target.mLayoutImgInfo = Utils.findRequiredViewAsType(source, R.id.layout_img_info, "field 'mLayoutImgInfo'", RelativeLayout.class);
    target.mItemImgTag = Utils.findRequiredViewAsType(source, R.id.item_img_tag, "field 'mItemImgTag'", ImageView.class);
    target.mItemTvTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_title, "field 'mItemTvTitle'", TextView.class);
    target.mItemTvExplain = Utils.findRequiredViewAsType(source, R.id.item_tv_explain, "field 'mItemTvExplain'", TextView.class);
    target.mItemTvCompany = Utils.findRequiredViewAsType(source, R.id.item_tv_company, "field 'mItemTvCompany'", TextView.class);
    target.mLayoutTvPrice = Utils.findRequiredViewAsType(source, R.id.layout_tv_price, "field 'mLayoutTvPrice'", TextView.class);
    target.mLayoutDrugDetail = Utils.findRequiredViewAsType(source, R.id.layout_drug_detail, "field 'mLayoutDrugDetail'", LinearLayout.class);
    target.mLayoutTopTitle = Utils.findRequiredViewAsType(source, R.id.layout_top_title, "field 'mLayoutTopTitle'", RelativeLayout.class);
    target.mLayoutMedicineInfo = Utils.findRequiredViewAsType(source, R.id.layout_medicine_info, "field 'mLayoutMedicineInfo'", RelativeLayout.class);
    // The frequency, dosage, usage, usage-day and unit entries are each bound as a TextView plus a
    // RelativeLayout with a matching id, so both can be reached from the activity.
    target.mLayoutTvFrequency = Utils.findRequiredViewAsType(source, R.id.layout_tv_frequency, "field 'mLayoutTvFrequency'", TextView.class);
    target.mLayoutFrequency = Utils.findRequiredViewAsType(source, R.id.layout_frequency, "field 'mLayoutFrequency'", RelativeLayout.class);
    // mLayoutCountDosage and mLayoutCount must be AddSubCountView instances; any other widget
    // under those ids makes the cast fail.
    target.mLayoutCountDosage = Utils.findRequiredViewAsType(source, R.id.layout_count_dosage, "field 'mLayoutCountDosage'", AddSubCountView.class);
    target.mLayoutTvDosage = Utils.findRequiredViewAsType(source, R.id.layout_tv_dosage, "field 'mLayoutTvDosage'", TextView.class);
    target.mLayoutDosage = Utils.findRequiredViewAsType(source, R.id.layout_dosage, "field 'mLayoutDosage'", RelativeLayout.class);
    target.mLayoutTvUsage = Utils.findRequiredViewAsType(source, R.id.layout_tv_usage, "field 'mLayoutTvUsage'", TextView.class);
    target.mLayoutUsage = Utils.findRequiredViewAsType(source, R.id.layout_usage, "field 'mLayoutUsage'", RelativeLayout.class);
    target.mLayoutTvUsageDay = Utils.findRequiredViewAsType(source, R.id.layout_tv_usage_day, "field 'mLayoutTvUsageDay'", TextView.class);
    target.mLayoutUsageDay = Utils.findRequiredViewAsType(source, R.id.layout_usage_day, "field 'mLayoutUsageDay'", RelativeLayout.class);
    target.mLayoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'mLayoutCount'", AddSubCountView.class);
    target.mLayoutTvUnit = Utils.findRequiredViewAsType(source, R.id.layout_tv_unit, "field 'mLayoutTvUnit'", TextView.class);
    target.mLayoutUnit = Utils.findRequiredViewAsType(source, R.id.layout_unit, "field 'mLayoutUnit'", RelativeLayout.class);
    // The remark is an EditText, so text the user types can be read back from it; its tip text is
    // bound separately below.
    target.mLayoutEtRemark = Utils.findRequiredViewAsType(source, R.id.layout_et_remark, "field 'mLayoutEtRemark'", EditText.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
    target.mLayoutTagFlow = Utils.findRequiredViewAsType(source, R.id.layout_tag_flow, "field 'mLayoutTagFlow'", TagFlowLayout.class);
    // The reply button must be a RoundTextView from the flyco roundview library, while the OK
    // button only needs to be a TextView.
    target.mLayoutTvReply = Utils.findRequiredViewAsType(source, R.id.layout_tv_reply, "field 'mLayoutTvReply'", RoundTextView.class);
    target.mLayoutTvOk = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvOk'", TextView.class);
    // Bound as an untyped View, so any widget under this id is accepted.
    target.mLayoutButtonsBlank = Utils.findRequiredView(source, R.id.layout_buttons_blank, "field 'mLayoutButtonsBlank'");
    target.mLayoutTvRemarkTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_remark_tip, "field 'mLayoutTvRemarkTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMedicineUsageActivity target = this.target;
    // Throws on a second unbind because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this reference means the binding no longer keeps the activity reachable.
    this.target = null;

    // Nulling every field releases the views, so any activity code that touches them after unbind
    // meets null.
    target.mLayoutImgDrug = null;
    target.mItemTvTimer = null;
    target.mLayoutImgInfo = null;
    target.mItemImgTag = null;
    target.mItemTvTitle = null;
    target.mItemTvExplain = null;
    target.mItemTvCompany = null;
    target.mLayoutTvPrice = null;
    target.mLayoutDrugDetail = null;
    target.mLayoutTopTitle = null;
    target.mLayoutMedicineInfo = null;
    target.mLayoutTvFrequency = null;
    target.mLayoutFrequency = null;
    target.mLayoutCountDosage = null;
    target.mLayoutTvDosage = null;
    target.mLayoutDosage = null;
    target.mLayoutTvUsage = null;
    target.mLayoutUsage = null;
    target.mLayoutTvUsageDay = null;
    target.mLayoutUsageDay = null;
    target.mLayoutCount = null;
    target.mLayoutTvUnit = null;
    target.mLayoutUnit = null;
    target.mLayoutEtRemark = null;
    target.mLayoutScrollView = null;
    target.mLayoutTagFlow = null;
    target.mLayoutTvReply = null;
    target.mLayoutTvOk = null;
    target.mLayoutButtonsBlank = null;
    target.mLayoutTvRemarkTip = null;
  }
}
