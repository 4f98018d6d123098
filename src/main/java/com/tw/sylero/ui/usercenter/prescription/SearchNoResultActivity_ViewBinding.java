/*
 * Looks up the retry button of a SearchNoResultActivity and drops it again on unbind.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;

public class SearchNoResultActivity_ViewBinding implements Unbinder {
  private SearchNoResultActivity target;

  @UiThread
  public SearchNoResultActivity_ViewBinding(SearchNoResultActivity target) {
    // Searches from the decor view, so it needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNoResultActivity_ViewBinding(SearchNoResultActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RoundTextView. The quoted name is used in
    // the error.
    target.tvRepeatSearch = Utils.findRequiredViewAsType(source, R.id.layout_tv_repeat_search, "field 'tvRepeatSearch'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNoResultActivity target = this.target;
    // Because target is cleared first, a repeated unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRepeatSearch = null;
  }
}
