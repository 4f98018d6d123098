package com.tw.sylero.ui.usercenter.family_visits;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import com.flyco.roundview.RoundTextView;
import butterknife.internal.Utils;

import com.tw.sylero.R;

/**
 * Binds the activity's view fields to views found by id, and clears the same fields in unbind().
 * The relation row is a tag list now, the default flag a switch and delete sits in the title bar,
 * so the old relation text, arrow, check box and delete button are no longer bound.
 */
public class EditFamilyVisitsActivity_ViewBinding implements Unbinder {
  private EditFamilyVisitsActivity target;

  /**
   * Looks up views under the window's decor view, so the activity's content view must already be
   * set when this runs, or every required lookup fails.
   */
  public EditFamilyVisitsActivity_ViewBinding(EditFamilyVisitsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditFamilyVisitsActivity_ViewBinding(EditFamilyVisitsActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the quoted field
    // name appears in that error. Binding stops at the first failure, leaving the later fields
    // unset.
    target.mLayoutTvRelationTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_relation_title, "field 'mLayoutTvRelationTitle'", TextView.class);
    target.mLayoutTvNameTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_name_title, "field 'mLayoutTvNameTitle'", TextView.class);
    target.mLayoutEtNameContent = Utils.findRequiredViewAsType(source, R.id.layout_et_name_content, "field 'mLayoutEtNameContent'", EditText.class);
    target.mLayoutImgCloseName = Utils.findRequiredViewAsType(source, R.id.layout_img_close_name, "field 'mLayoutImgCloseName'", ImageView.class);
    target.mLayoutTvCardTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_card_title, "field 'mLayoutTvCardTitle'", TextView.class);
    target.mLayoutEtCardContent = Utils.findRequiredViewAsType(source, R.id.layout_et_card_content, "field 'mLayoutEtCardContent'", EditText.class);
    target.mLayoutImgCloseCard = Utils.findRequiredViewAsType(source, R.id.layout_img_close_card, "field 'mLayoutImgCloseCard'", ImageView.class);
    target.mLayoutTvSexTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_sex_title, "field 'mLayoutTvSexTitle'", TextView.class);
    target.mLayoutRbSex1 = Utils.findRequiredViewAsType(source, R.id.layout_rb_sex_1, "field 'mLayoutRbSex1'", RadioButton.class);
    // The id and field use "rv" here, unlike layout_rb_sex_1; any rename must change the layout id
    // and the activity field together.
    target.mLayoutRvSex2 = Utils.findRequiredViewAsType(source, R.id.layout_rv_sex_2, "field 'mLayoutRvSex2'", RadioButton.class);
    // Each lookup is independent, so binding the group after its buttons has no effect on the
    // result.
    target.mLayoutRgSex = Utils.findRequiredViewAsType(source, R.id.layout_rg_sex, "field 'mLayoutRgSex'", RadioGroup.class);
    target.mLayoutTvAgeTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_age_title, "field 'mLayoutTvAgeTitle'", TextView.class);
    target.mLayoutTvAgeValue = Utils.findRequiredViewAsType(source, R.id.layout_tv_age_value, "field 'mLayoutTvAgeValue'", TextView.class);
    target.mLayoutImgAge = Utils.findRequiredViewAsType(source, R.id.layout_img_age, "field 'mLayoutImgAge'", ImageView.class);
    target.mLayoutAge = Utils.findRequiredViewAsType(source, R.id.layout_age, "field 'mLayoutAge'", RelativeLayout.class);
    target.mLayoutTvAllergicTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_allergic_title, "field 'mLayoutTvAllergicTitle'", TextView.class);
    target.mLayoutTvAllergic = Utils.findRequiredViewAsType(source, R.id.layout_tv_allergic, "field 'mLayoutTvAllergic'", TextView.class);
    target.mLayoutImgRightAllergic = Utils.findRequiredViewAsType(source, R.id.layout_img_right_allergic, "field 'mLayoutImgRightAllergic'", ImageView.class);
    target.mLayoutAllergic = Utils.findRequiredViewAsType(source, R.id.layout_allergic, "field 'mLayoutAllergic'", RelativeLayout.class);
    target.mLayoutEtMobile = Utils.findRequiredViewAsType(source, R.id.layout_et_mobile, "field 'mLayoutEtMobile'", EditText.class);
    target.mLayoutTvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_default_title, "field 'mLayoutTvDefaultTitle'", TextView.class);
    target.mLayoutTvSave = Utils.findRequiredViewAsType(source, R.id.layout_tv_save, "field 'mLayoutTvSave'", RoundTextView.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", NestedScrollView.class);
    target.mLayoutRelation = Utils.findRequiredViewAsType(source, R.id.layout_relation, "field 'mLayoutRelation'", RelativeLayout.class);
    target.mLayoutTvMobileTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_mobile_title, "field 'mLayoutTvMobileTitle'", TextView.class);
    target.mLayoutImgIdcard = Utils.findRequiredViewAsType(source, R.id.layout_img_idcard, "field 'mLayoutImgIdcard'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Works on a local copy so that this.target can be cleared before the fields are.
    EditFamilyVisitsActivity target = this.target;
    // unbind() may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity no longer holds its
    // views after unbinding. A new binding needs a matching line in both places.
    target.mLayoutTvRelationTitle = null;
    target.mLayoutTvNameTitle = null;
    target.mLayoutEtNameContent = null;
    target.mLayoutImgCloseName = null;
    target.mLayoutTvCardTitle = null;
    target.mLayoutEtCardContent = null;
    target.mLayoutImgCloseCard = null;
    target.mLayoutTvSexTitle = null;
    target.mLayoutRbSex1 = null;
    target.mLayoutRvSex2 = null;
    target.mLayoutRgSex = null;
    target.mLayoutTvAgeTitle = null;
    target.mLayoutTvAgeValue = null;
    target.mLayoutImgAge = null;
    target.mLayoutAge = null;
    target.mLayoutTvAllergicTitle = null;
    target.mLayoutTvAllergic = null;
    target.mLayoutImgRightAllergic = null;
    target.mLayoutAllergic = null;
    target.mLayoutEtMobile = null;
    target.mLayoutTvDefaultTitle = null;
    target.mLayoutTvSave = null;
    target.mLayoutScrollView = null;
    target.mLayoutRelation = null;
    target.mLayoutTvMobileTitle = null;
    target.mLayoutImgIdcard = null;
  }
}
