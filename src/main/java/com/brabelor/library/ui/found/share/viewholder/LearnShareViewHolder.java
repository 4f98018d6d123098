/*
 * Base holder for share cards built on a common item layout. The constructor first lets the
 * subclass inflate its own content into the R.id.viewStub stub through initSubView. It then looks
 * up the shared date label and content container, whose top margin setDateView adjusts around the
 * optional date.
 */
package com.brabelor.library.ui.found.share.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabelor.library.R;
import com.brabelor.library.model.share.ShareSpaceInfo;
import com.zhy.autolayout.utils.AutoUtils;

public abstract class LearnShareViewHolder extends RecyclerView.ViewHolder {
    protected View rootView;
    public int viewType;
    public TextView item_tv_date;
    public RelativeLayout viewStub_content;

    /**
     * 设置日期
     *
     * @param showDate 为空的话表示不显示日期
     */
    public void setDateView(String showDate) {
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) viewStub_content.getLayoutParams();
        int topMargin = AutoUtils.getPercentWidthSize(24);
        // An empty date shrinks the top margin from 24 to 5 scaled units and clears any text left
        // from an earlier binding of this recycled holder.
        if (TextUtils.isEmpty(showDate)) {
            topMargin = AutoUtils.getPercentWidthSize(5);
            item_tv_date.setText("");
        } else {
            // showDate needs at least two characters, and the first two are drawn doubly enlarged:
            // 053月 shows a large 05 followed by 3月, and 今天 is shown large in full.
            String view_line1 = showDate.substring(0, 2);
            String view_line2 = "";
            if (showDate.length() > 2) {
                view_line2 = showDate.substring(2);
            }
            String content = String.format("<big><big>%s</big></big>%s", view_line1, view_line2);
            item_tv_date.setText(Html.fromHtml(content));
        }
        layoutParams.topMargin = topMargin;
        viewStub_content.setLayoutParams(layoutParams);
    }

    public LearnShareViewHolder(View itemView, int viewType) {
        super(itemView);
        this.rootView = itemView;
        this.viewType = viewType;
        ViewStub viewStub = itemView.findViewById(R.id.viewStub);
        // This runs before the subclass constructor body, so subclass fields assigned in
        // initSubView keep their values only while they are declared without initializers.
        initSubView(viewType, viewStub);
        item_tv_date = itemView.findViewById(R.id.item_tv_date);
        viewStub_content = itemView.findViewById(R.id.viewStub_content);
    }

    public abstract void initSubView(int viewType, ViewStub viewStub);

    public abstract void setViewData(Context mContext, ShareSpaceInfo shareSpaceInfo);

}
