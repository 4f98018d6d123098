/*
 * Binds the list and the confirm button of BaseOnlinePayActivity by id and clears them again,
 * following ButterKnife's Unbinder contract.
 */
package com.brabelor.library.modules.pay;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.NoShadowButton;
import com.brabelor.library.R;

public class BaseOnlinePayActivity_ViewBinding implements Unbinder {
    private BaseOnlinePayActivity target;

    @UiThread
    public BaseOnlinePayActivity_ViewBinding(BaseOnlinePayActivity target) {
        // With no explicit root, views are looked up in the activity's decor view, so the content
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseOnlinePayActivity_ViewBinding(BaseOnlinePayActivity target, View source) {
        this.target = target;

        // A missing view, or one of another type, fails here with the field name in the message.
        target.layoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'layoutListView'", ListView.class);
        target.layoutBtnConfirmPay = Utils.findRequiredViewAsType(source, R.id.layout_btn_confirm_pay, "field 'layoutBtnConfirmPay'", NoShadowButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseOnlinePayActivity target = this.target;
        // A second unbind is rejected. Nulling target before the fields makes any later call fail
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutListView = null;
        target.layoutBtnConfirmPay = null;
    }
}
