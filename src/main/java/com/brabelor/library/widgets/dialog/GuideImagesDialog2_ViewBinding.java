/*
 * Binds the three annotated view fields of GuideImagesDialog2 to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, so it must
 * run after setContentView. A missing view or one of the wrong type makes findRequiredViewAsType
 * throw with the quoted field name. unbind works once; a second call throws IllegalStateException.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class GuideImagesDialog2_ViewBinding implements Unbinder {
  private GuideImagesDialog2 target;

  @UiThread
  public GuideImagesDialog2_ViewBinding(GuideImagesDialog2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideImagesDialog2_ViewBinding(GuideImagesDialog2 target, View source) {
    this.target = target;

    target.mLayoutTvSkip = Utils.findRequiredViewAsType(source, R.id.layout_tv_skip, "field 'mLayoutTvSkip'", RoundTextView.class);
    target.mLayoutTvStart = Utils.findRequiredViewAsType(source, R.id.layout_tv_start, "field 'mLayoutTvStart'", RoundTextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'mBanner'", BGABanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideImagesDialog2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvSkip = null;
    target.mLayoutTvStart = null;
    target.mBanner = null;
  }
}
