/*
 * Binds UserCodeActivity's image view field by id and clears it on unbind. The one-argument
 * constructor searches the window's decor view. unbind throws IllegalStateException on a second
 * call.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class UserCodeActivity_ViewBinding implements Unbinder {
    private UserCodeActivity target;

    @UiThread
    public UserCodeActivity_ViewBinding(UserCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserCodeActivity_ViewBinding(UserCodeActivity target, View source) {
        this.target = target;

        // Fails with an error naming the field when the id is missing or the view is not an
        // ImageView.
        target.mLayoutImgCode = Utils.findRequiredViewAsType(source, R.id.layout_img_code, "field 'mLayoutImgCode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call throw.
        this.target = null;

        target.mLayoutImgCode = null;
    }
}
