/*
 * Shows a shared link in a learning-record list, using view type 1. initSubView fills the supplied
 * ViewStub with the link layout and keeps its three views, and setViewData then puts the remark,
 * cover image and title into them. initSubView must run before setViewData, because the fields
 * stay null until the stub is inflated.
 */
package com.brabelor.library.ui.found.share.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelor.library.R;
import com.brabelor.library.model.share.ShareSpaceInfo;
import com.brabelor.library.utils.helper.ImageHelper;

/**
 * 学习记录：转载的链接，有附言时显示在上方
 */
public class LearnShareLinkViewHolder extends LearnShareViewHolder {

    private TextView item_tv_words;
    private ImageView item_img_reprinted;
    private TextView item_tv_reprinted;

    public LearnShareLinkViewHolder(View itemView) {
        // 1 与适配器中链接分享的类型一致
        super(itemView, 1);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.viewstub_share_link);
        View view = viewStub.inflate();
        item_tv_words = view.findViewById(R.id.item_tv_words);
        item_img_reprinted = view.findViewById(R.id.item_img_reprinted);
        item_tv_reprinted = view.findViewById(R.id.item_tv_reprinted);
    }

    @Override
    public void setViewData(Context mContext, ShareSpaceInfo shareSpaceInfo) {
        // The remark line is hidden when the remark is null or empty, so a reshare without a
        // remark shows only the image and title.
        item_tv_words.setVisibility(TextUtils.isEmpty(shareSpaceInfo.getRemarks()) ? View.GONE : View.VISIBLE);
        item_tv_words.setText(shareSpaceInfo.getRemarks());
        ImageHelper.loadImage(shareSpaceInfo.getFaceImage(), item_img_reprinted);
        item_tv_reprinted.setText(shareSpaceInfo.getTitle());
    }
}
