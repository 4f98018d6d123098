/*
 * View holder for text-only shares; it adds nothing to the stub, so only the parts common to all
 * shares show.
 */
package com.brabelor.library.ui.found.newshare.adapter.viewholder;

import android.view.View;
import android.view.ViewStub;

/**
 * 纯文字分享：只有公共部分
 */
public class TextViewHolder extends ShareViewHolder {

    public TextViewHolder(View itemView) {
        super(itemView, TYPE_TEXT);
    }

    @Override
    public void initSubView(int viewType, ViewStub stub) {
    }
}
