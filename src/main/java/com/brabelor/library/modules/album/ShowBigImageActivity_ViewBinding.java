/*
 * Binds ShowBigImageActivity's four @BindView fields to views found by id and clears them again.
 * The one-argument constructor searches the window's decor view; findRequiredViewAsType gets a
 * field description to use in its error. unbind works once per binding: it nulls target, so a
 * second call throws IllegalStateException.
 */
package com.brabelor.library.modules.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class ShowBigImageActivity_ViewBinding implements Unbinder {
    private ShowBigImageActivity target;

    @UiThread
    public ShowBigImageActivity_ViewBinding(ShowBigImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowBigImageActivity_ViewBinding(ShowBigImageActivity target, View source) {
        this.target = target;
        target.layout_tv_count = Utils.findRequiredViewAsType(source, R.id.layout_tv_count, "field 'layout_tv_count'", TextView.class);
        target.layout_viewpager = Utils.findRequiredViewAsType(source, R.id.layout_viewpager, "field 'layout_viewpager'", ViewPager.class);
        target.layout_img_del = Utils.findRequiredViewAsType(source, R.id.layout_img_del, "field 'layout_img_del'", ImageView.class);
        target.mLayoutImgSave = Utils.findRequiredViewAsType(source, R.id.layout_img_save, "field 'mLayoutImgSave'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowBigImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.layout_tv_count = null;
        target.layout_viewpager = null;
        target.layout_img_del = null;
        target.mLayoutImgSave = null;
    }
}
