/*
 * ButterKnife binding for PDFViewActivity: the constructor finds the PDFView with id
 * layout_pdf_view under the given root and stores it in mLayoutPdfView, and unbind clears that
 * field and the target reference.
 */
package com.brabelor.library.ui.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.brabelor.library.R;

/**
 * Finds the PDF view in the given root view. unbind() clears it.
 */
public class PDFViewActivity_ViewBinding implements Unbinder {
  private PDFViewActivity target;

  @UiThread
  public PDFViewActivity_ViewBinding(PDFViewActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFViewActivity_ViewBinding(PDFViewActivity target, View source) {
    this.target = target;

    target.mLayoutPdfView = Utils.findRequiredViewAsType(source, R.id.layout_pdf_view, "field 'mLayoutPdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFViewActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutPdfView = null;
  }
}
