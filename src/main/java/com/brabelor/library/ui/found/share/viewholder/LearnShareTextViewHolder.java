/*
 * Shows a text-only learning record: initSubView inflates the text layout into the ViewStub and
 * keeps its one text view, which setViewData fills with the record's remark, so initSubView must
 * come first.
 */
package com.brabelor.library.ui.found.share.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.brabelor.library.R;
import com.brabelor.library.model.share.ShareSpaceInfo;

/**
 * 学习记录：纯文字
 */
public class LearnShareTextViewHolder extends LearnShareViewHolder {

    private TextView item_tv_words;

    public LearnShareTextViewHolder(View itemView) {
        // 3 与适配器中文字分享的类型一致
        super(itemView, 3);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.viewstub_share_text);
        // A ViewStub can be inflated only once, so each holder does this once for its stub.
        item_tv_words = viewStub.inflate().findViewById(R.id.item_tv_words);
    }

    @Override
    public void setViewData(Context mContext, ShareSpaceInfo shareSpaceInfo) {
        item_tv_words.setText(shareSpaceInfo.getRemarks());
    }
}
