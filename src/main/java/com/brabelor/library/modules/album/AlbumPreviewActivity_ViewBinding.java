/*
 * Binds the view pager, check box and send button of AlbumPreviewActivity by id from a source
 * view. findRequiredViewAsType fails with an exception if a view is missing or has the wrong type.
 * unbind clears all three fields and throws IllegalStateException on a second call.
 */
package com.brabelor.library.modules.album;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class AlbumPreviewActivity_ViewBinding implements Unbinder {
    private AlbumPreviewActivity target;

    @UiThread
    public AlbumPreviewActivity_ViewBinding(AlbumPreviewActivity target) {
        // Uses the window's decor view, so ids are looked up across the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlbumPreviewActivity_ViewBinding(AlbumPreviewActivity target, View source) {
        this.target = target;

        target.layout_viewpager = Utils.findRequiredViewAsType(source, R.id.layout_viewpager, "field 'layout_viewpager'", ViewPager.class);
        target.layout_checkbox = Utils.findRequiredViewAsType(source, R.id.layout_checkbox, "field 'layout_checkbox'", CheckBox.class);
        target.layout_btn_send = Utils.findRequiredViewAsType(source, R.id.layout_btn_send, "field 'layout_btn_send'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumPreviewActivity target = this.target;
        // target is set to null just below, so calling unbind again lands on this throw rather
        // than clearing the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_viewpager = null;
        target.layout_checkbox = null;
        target.layout_btn_send = null;
    }
}
