package com.brabelor.library.ui.usercenter.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class AboutUSActivity_ViewBinding implements Unbinder {
  private AboutUSActivity target;

  @UiThread
  public AboutUSActivity_ViewBinding(AboutUSActivity target) {
    // When no source view is given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUSActivity_ViewBinding(AboutUSActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name goes into that error.
    target.layout_tv_version = Utils.findRequiredViewAsType(source, R.id.layout_tv_version, "field 'layout_tv_version'", TextView.class);
    target.mLayoutTvCopyright = Utils.findRequiredViewAsType(source, R.id.layout_tv_copyright, "field 'mLayoutTvCopyright'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUSActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_tv_version = null;
    target.mLayoutTvCopyright = null;
    target.mListView = null;
  }
}
