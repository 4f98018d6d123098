/*
 * Wires AlbumActivity's three view fields and three click handlers to views found under a source
 * view, and undoes this in unbind. The one-argument constructor uses the window's decor view as
 * the source. Clicks go through DebouncingOnClickListener to openAlbum, send and preview. unbind
 * may run only once: it nulls target, so a second call throws.
 */
package com.brabelor.library.modules.album;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  private View layoutAlbumView;

  private View layoutSendView;

  private View layoutTvPreviewView;

  @UiThread
  public AlbumActivity_ViewBinding(AlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or of another type; the string names the
    // field in that error.
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
    target.layout_tv_send_count = Utils.findRequiredViewAsType(source, R.id.layout_tv_send_count, "field 'layout_tv_send_count'", TextView.class);
    target.layout_tv_title = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'layout_tv_title'", TextView.class);
    // Each clickable view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_album, "method 'openAlbum'");
    layoutAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_send, "method 'send'");
    layoutSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tv_preview, "method 'preview'");
    layoutTvPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preview();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so a repeated unbind hits the check above.
    this.target = null;

    target.layout_bottom = null;
    target.layout_tv_send_count = null;
    target.layout_tv_title = null;

    // Removing the listeners stops the views from holding the activity through them.
    layoutAlbumView.setOnClickListener(null);
    layoutAlbumView = null;
    layoutSendView.setOnClickListener(null);
    layoutSendView = null;
    layoutTvPreviewView.setOnClickListener(null);
    layoutTvPreviewView = null;
  }
}
