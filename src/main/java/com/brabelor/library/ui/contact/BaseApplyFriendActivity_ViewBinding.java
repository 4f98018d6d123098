/*
 * Connects each of the 21 view fields of BaseApplyFriendActivity to its view in a layout tree, and
 * disconnects them again. The constructor looks up every field by resource ID. unbind later sets
 * them all to null, and it can run only once.
 */
package com.brabelor.library.ui.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class BaseApplyFriendActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as cleared.
   */
  private BaseApplyFriendActivity target;

  @UiThread
  public BaseApplyFriendActivity_ViewBinding(BaseApplyFriendActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseApplyFriendActivity_ViewBinding(BaseApplyFriendActivity target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's findRequiredViewAsType. It fails with an exception that
    // quotes the field description when the ID is missing or the view has a different type. All of
    // these views must therefore exist in the layout.
    target.mLayoutImgHead = Utils.findRequiredViewAsType(source, R.id.layout_img_head, "field 'mLayoutImgHead'", ImageView.class);
    target.mLayoutImgType = Utils.findRequiredViewAsType(source, R.id.layout_img_type, "field 'mLayoutImgType'", TextView.class);
    target.mLayoutTvNickname = Utils.findRequiredViewAsType(source, R.id.layout_tv_nickname, "field 'mLayoutTvNickname'", TextView.class);
    target.mLayoutTvUserinfo = Utils.findRequiredViewAsType(source, R.id.layout_tv_userinfo, "field 'mLayoutTvUserinfo'", TextView.class);
    target.mLayoutUserinfo = Utils.findRequiredViewAsType(source, R.id.layout_userinfo, "field 'mLayoutUserinfo'", RelativeLayout.class);
    target.mLayoutTvValidLeft = Utils.findRequiredViewAsType(source, R.id.layout_tv_valid_left, "field 'mLayoutTvValidLeft'", TextView.class);
    target.mLayoutTvValidMessage = Utils.findRequiredViewAsType(source, R.id.layout_tv_valid_message, "field 'mLayoutTvValidMessage'", TextView.class);
    target.mLayoutValid = Utils.findRequiredViewAsType(source, R.id.layout_valid, "field 'mLayoutValid'", RelativeLayout.class);
    target.mLayoutTvSourceTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_source_title, "field 'mLayoutTvSourceTitle'", TextView.class);
    target.mLayoutTvSourceContent = Utils.findRequiredViewAsType(source, R.id.layout_tv_source_content, "field 'mLayoutTvSourceContent'", TextView.class);
    target.mLayoutSource = Utils.findRequiredViewAsType(source, R.id.layout_source, "field 'mLayoutSource'", RelativeLayout.class);
    target.mLayoutTvRelationTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_relation_title, "field 'mLayoutTvRelationTitle'", TextView.class);
    target.mLayoutTvRelationContent = Utils.findRequiredViewAsType(source, R.id.layout_tv_relation_content, "field 'mLayoutTvRelationContent'", TextView.class);
    target.mLayoutRelation = Utils.findRequiredViewAsType(source, R.id.layout_relation, "field 'mLayoutRelation'", RelativeLayout.class);
    target.mLayoutEtValidRemark = Utils.findRequiredViewAsType(source, R.id.layout_et_valid_remark, "field 'mLayoutEtValidRemark'", EditText.class);
    target.mLayoutTvGroup = Utils.findRequiredViewAsType(source, R.id.layout_tv_group, "field 'mLayoutTvGroup'", TextView.class);
    target.mLayoutTvGroupChoice = Utils.findRequiredViewAsType(source, R.id.layout_tv_group_choice, "field 'mLayoutTvGroupChoice'", TextView.class);
    target.mLayoutImgGroup = Utils.findRequiredViewAsType(source, R.id.layout_img_group, "field 'mLayoutImgGroup'", ImageView.class);
    target.mLayoutGroup = Utils.findRequiredViewAsType(source, R.id.layout_group, "field 'mLayoutGroup'", RelativeLayout.class);
    target.mLayoutIgore = Utils.findRequiredViewAsType(source, R.id.layout_igore, "field 'mLayoutIgore'", RelativeLayout.class);
    target.mLayoutAgree = Utils.findRequiredViewAsType(source, R.id.layout_agree, "field 'mLayoutAgree'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseApplyFriendActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the bindings count as cleared from this point
    // on.
    this.target = null;

    // Setting every field to null drops the activity's references to its views after unbind.
    target.mLayoutImgHead = null;
    target.mLayoutImgType = null;
    target.mLayoutTvNickname = null;
    target.mLayoutTvUserinfo = null;
    target.mLayoutUserinfo = null;
    target.mLayoutTvValidLeft = null;
    target.mLayoutTvValidMessage = null;
    target.mLayoutValid = null;
    target.mLayoutTvSourceTitle = null;
    target.mLayoutTvSourceContent = null;
    target.mLayoutSource = null;
    target.mLayoutTvRelationTitle = null;
    target.mLayoutTvRelationContent = null;
    target.mLayoutRelation = null;
    target.mLayoutEtValidRemark = null;
    target.mLayoutTvGroup = null;
    target.mLayoutTvGroupChoice = null;
    target.mLayoutImgGroup = null;
    target.mLayoutGroup = null;
    target.mLayoutIgore = null;
    target.mLayoutAgree = null;
  }
}
