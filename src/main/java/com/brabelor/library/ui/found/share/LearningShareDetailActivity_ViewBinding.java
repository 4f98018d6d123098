package com.brabelor.library.ui.found.share;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brabelor.library.R;

public class LearningShareDetailActivity_ViewBinding implements Unbinder {
  private LearningShareDetailActivity target;

  @UiThread
  public LearningShareDetailActivity_ViewBinding(LearningShareDetailActivity target) {
    // With no explicit root, the window's decor view is searched, so the content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningShareDetailActivity_ViewBinding(LearningShareDetailActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is of another type; the text names the field in the
    // error.
    target.layoutRecyclerview = Utils.findRequiredViewAsType(source, R.id.layout_recyclerview, "field 'layoutRecyclerview'", RecyclerView.class);
    target.layoutEditBody = Utils.findRequiredViewAsType(source, R.id.layout_edit_body, "field 'layoutEditBody'", LinearLayout.class);
    target.layoutEtComment = Utils.findRequiredViewAsType(source, R.id.layout_et_comment, "field 'layoutEtComment'", EditText.class);
    target.layoutTvSend = Utils.findRequiredViewAsType(source, R.id.layout_tv_send, "field 'layoutTvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningShareDetailActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRecyclerview = null;
    target.layoutEditBody = null;
    target.layoutEtComment = null;
    target.layoutTvSend = null;
  }
}
