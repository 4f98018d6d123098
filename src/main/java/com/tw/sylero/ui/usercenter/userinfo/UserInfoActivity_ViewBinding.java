/*
 * Assigns UserInfoActivity's view fields from its layout by id, and clears them again. The
 * constructor looks up each view under a source view with ButterKnife's Utils, which throws with
 * the field name in the message if a view is missing or has the wrong type. unbind nulls every
 * field and drops the activity reference, so a second call throws.
 */
package com.tw.sylero.ui.usercenter.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Searches the window's decor view, so the activity's content layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        // The description string names the field, so a failed lookup reports which binding broke.
        target.layout_img_head = Utils.findRequiredViewAsType(source, R.id.layout_img_head, "field 'layout_img_head'", ImageView.class);
        target.layout_nick = Utils.findRequiredViewAsType(source, R.id.layout_nick, "field 'layout_nick'", NormalTextImageRightView.class);
        target.layout_sex = Utils.findRequiredViewAsType(source, R.id.layout_sex, "field 'layout_sex'", NormalTextImageRightView.class);
        target.layout_age = Utils.findRequiredViewAsType(source, R.id.layout_age, "field 'layout_age'", NormalTextImageRightView.class);
        target.layout_area = Utils.findRequiredViewAsType(source, R.id.layout_area, "field 'layout_area'", NormalTextImageRightView.class);
        target.layout_mobile = Utils.findRequiredViewAsType(source, R.id.layout_mobile, "field 'layout_mobile'", NormalTextImageRightView.class);
        target.layout_popwindow = Utils.findRequiredView(source, R.id.layout_popwindow, "field 'layout_popwindow'");
        target.layout_wx_login = Utils.findRequiredViewAsType(source, R.id.layout_wx_login, "field 'layout_wx_login'", NormalTextImageRightView.class);
        target.mLayoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mLayoutHead'", RelativeLayout.class);
        target.layout_tv_head_tip = Utils.findRequiredViewAsType(source, R.id.layout_tv_head_tip, "field 'layout_tv_head_tip'", RoundTextView.class);
        target.layout_irv_address = Utils.findRequiredViewAsType(source, R.id.layout_irv_address, "field 'layout_irv_address'", NormalTextImageRightView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // target is cleared before the fields, which makes a repeated unbind fail here instead of
        // touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_img_head = null;
        target.layout_nick = null;
        target.layout_sex = null;
        target.layout_age = null;
        target.layout_area = null;
        target.layout_mobile = null;
        target.layout_popwindow = null;
        target.layout_wx_login = null;
        target.mLayoutHead = null;
        target.layout_tv_head_tip = null;
        target.layout_irv_address = null;
    }
}
