/*
 * View holder for link shares. During construction it inflates a cover image and title into the
 * stub. On bind, it fills them and makes the body open the share's jump url in the in-app web
 * view.
 */
package com.brabelor.library.ui.found.newshare.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelor.library.R;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.share.ShareSpaceInfo;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.ImageHelper;

/**
 * 链接分享：封面和标题，点击打开链接
 */
public class URLViewHolder extends ShareViewHolder {

    /**
     * Field initializers run after super() returns, so an initial value here would replace the
     * views found in initSubView.
     */
    private View urlBody;
    private ImageView urlImageIv;
    private TextView urlContentTv;

    public URLViewHolder(View itemView) {
        super(itemView, TYPE_URL);
    }

    /**
     * 在父类构造中调用，字段不能有初始值
     */
    @Override
    public void initSubView(int viewType, ViewStub stub) {
        stub.setLayoutResource(R.layout.viewstub_urlbody);
        urlBody = stub.inflate();
        urlImageIv = urlBody.findViewById(R.id.item_url_img);
        urlContentTv = urlBody.findViewById(R.id.item_url_title);
    }

    public void setUrlData(Context context, ShareSpaceInfo item) {
        // The cover and title are set again on every bind, so a recycled holder shows the current
        // share's data.
        ImageHelper.loadImage(item.getFaceImage(), urlImageIv);
        urlContentTv.setText(item.getTitle());
        urlBody.setOnClickListener(v ->
                WebViewActivity.showActivity((Activity) context, new WebViewParams(item.getJumpUrl(), item.getTitle())));
    }
}
