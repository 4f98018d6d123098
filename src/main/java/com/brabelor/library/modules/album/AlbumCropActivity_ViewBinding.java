/*
 * Binds the crop view field of AlbumCropActivity in ButterKnife's Unbinder form, and unbind clears
 * it again.
 */
package com.brabelor.library.modules.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.isseiaoki.simplecropview.CropImageView;
import com.brabelor.library.R;

public class AlbumCropActivity_ViewBinding implements Unbinder {
    private AlbumCropActivity target;

    @UiThread
    public AlbumCropActivity_ViewBinding(AlbumCropActivity target) {
        // Uses the window's decor view, so the id is looked up across the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlbumCropActivity_ViewBinding(AlbumCropActivity target, View source) {
        this.target = target;

        target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumCropActivity target = this.target;
        // target is set to null just below, so a second unbind call reaches this throw instead of
        // clearing the field twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cropImageView = null;
    }
}
