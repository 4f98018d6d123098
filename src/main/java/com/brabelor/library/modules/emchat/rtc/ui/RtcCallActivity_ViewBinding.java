/*
 * Binds four views of an RtcCallActivity to its fields by id and clears them again on unbind. The
 * one-argument constructor uses the activity window's decor view as the search root, and unbind
 * may run only once per binding.
 */
package com.brabelor.library.modules.emchat.rtc.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.emchat.MyChronometer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brabelor.library.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class RtcCallActivity_ViewBinding implements Unbinder {
    private RtcCallActivity target;

    @UiThread
    public RtcCallActivity_ViewBinding(RtcCallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RtcCallActivity_ViewBinding(RtcCallActivity target, View source) {
        this.target = target;

        // Each lookup must find the id under source as the given class, or binding fails; the
        // quoted string names the field in that error.
        target.mRootLayout = Utils.findRequiredViewAsType(source, com.brabelor.library.R.id.root_layout, "field 'mRootLayout'", AutoRelativeLayout.class);
        target.mChronometer = Utils.findRequiredViewAsType(source, com.brabelor.library.R.id.chronometer, "field 'mChronometer'", MyChronometer.class);
        target.mLayoutImgHead = Utils.findRequiredViewAsType(source, com.brabelor.library.R.id.layout_img_head, "field 'mLayoutImgHead'", RoundedImageView.class);
        target.mLayoutTvName = Utils.findRequiredViewAsType(source, com.brabelor.library.R.id.layout_tv_name, "field 'mLayoutTvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RtcCallActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of passing
        // silently; nulling the fields stops the activity from holding its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mChronometer = null;
        target.mLayoutImgHead = null;
        target.mLayoutTvName = null;
    }
}
