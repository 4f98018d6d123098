/*
 * Connects the dialog's root layout and web view container to their fields, and clears them on
 * unbind. The one-argument constructor searches from the dialog window's decor view, so the
 * content view must already be set. mDialogWebview is not bound here because the dialog builds it
 * in code.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;

public class PrescriptionPayWebDialog_ViewBinding implements Unbinder
{
    private PrescriptionPayWebDialog target;

    @UiThread
    public PrescriptionPayWebDialog_ViewBinding(PrescriptionPayWebDialog target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrescriptionPayWebDialog_ViewBinding(PrescriptionPayWebDialog target, View source)
    {
        this.target = target;

        target.mLayoutViewRoot = Utils.findRequiredViewAsType(source, R.id.layout_view_root, "field 'mLayoutViewRoot'",
                RelativeLayout.class);
        // The container ID comes from the library's R class, not the app's.
        target.mFrameLayout = Utils.findRequiredViewAsType(source, com.brabelor.library.R.id.layoutWebView,
                "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        PrescriptionPayWebDialog target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind throws.
        this.target = null;

        target.mLayoutViewRoot = null;
        target.mFrameLayout = null;
    }
}
