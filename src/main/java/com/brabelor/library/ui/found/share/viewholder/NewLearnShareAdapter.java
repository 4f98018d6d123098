/*
 * Feeds a RecyclerView of learning shares with one header row ahead of the data. Position 0 shows
 * the current user's avatar and name, and every later position maps to datas at that position
 * minus one. getItemViewType turns each share's type string into a holder kind, and
 * onCreateViewHolder builds the matching LearnShareViewHolder subclass on the shared card layout.
 * onBindViewHolder fills that holder, sets its date label from getShowDate and opens the share's
 * detail page on tap. A date appears only on the first share of each day, found by comparing each
 * share with the one before it.
 */
package com.brabelor.library.ui.found.share.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ag.common.date.DateUtil;
import com.brabelor.library.R;
import com.brabelor.library.model.share.ShareSpaceInfo;
import com.brabelor.library.model.share.ShareType;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.ui.found.newshare.adapter.BaseRecycleViewAdapter;
import com.brabelor.library.ui.found.share.LearningShareDetailActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Calendar;
import java.util.Locale;

public class NewLearnShareAdapter extends BaseRecycleViewAdapter {

    private Context mContext;

    public NewLearnShareAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // The header row is always counted, so a null or empty list still yields one item.
        return datas == null ? 1 : 1 + datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (position == 0) {
            return 0;
        }
        ShareSpaceInfo shareSpaceInfo = (ShareSpaceInfo) datas.get(position - 1);
        // Share types are compared ignoring case: a link gives 1, an image or image-text share
        // gives 2, and a word share gives 3. A type that matches none of these keeps the value 0.
        if (shareSpaceInfo.getShareType().equalsIgnoreCase(ShareType.LinkUrl.getType()))
            type = 1;
        else if (shareSpaceInfo.getShareType().equalsIgnoreCase(ShareType.Image.getType())
                || shareSpaceInfo.getShareType().equalsIgnoreCase(ShareType.ImageText.getType()))
            type = 2;
        else if (shareSpaceInfo.getShareType().equalsIgnoreCase(ShareType.Word.getType()))
            type = 3;
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_learning_share_top, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_share_item, parent, false);
            if (viewType == 1)
                viewHolder = new LearnShareLinkViewHolder(view);
            else if (viewType == 2)
                viewHolder = new LearnShareImageViewHolder(view);
            else if (viewType == 3)
                viewHolder = new LearnShareTextViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position with the same mapping that onCreateViewHolder
        // used, so the casts below match the holder that was built.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            setLearningTopView(headerViewHolder);
            return;
        }

        // From here on, position is a data index without the header, which is also what
        // getShowDate expects.
        position = position - 1;
        LearnShareViewHolder viewHolder = (LearnShareViewHolder) holder;
        ShareSpaceInfo shareSpaceInfo = (ShareSpaceInfo) datas.get(position);
        String showDate = getShowDate(position, shareSpaceInfo.getCreateDate());
        viewHolder.setDateView(showDate);
        viewHolder.setViewData(mContext, shareSpaceInfo);
        // The listener casts mContext to Activity, so the adapter must be built with an Activity
        // context.
        viewHolder.rootView.setOnClickListener(v ->
                LearningShareDetailActivity.showActivity((Activity) mContext, shareSpaceInfo.getID()));
    }

    private void setLearningTopView(HeaderViewHolder mHolder) {
        // The header is filled again from the user profile held by DataHelper every time it is
        // bound.
        UserBaseInfo userInfoBaseBean = DataHelper.getInstance().getUserBaseInfo();
        ImageHelper.setHeadImage(userInfoBaseBean.getHeadPortrait(), mHolder.layout_img_head);
        mHolder.layout_tv_nickname.setText(AppHelper.getShowName(userInfoBaseBean));
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView layout_tv_nickname;
        ImageView layout_img_head;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            AutoUtils.auto(itemView);
            layout_tv_nickname = itemView.findViewById(R.id.layout_tv_nickname);
            layout_img_head = itemView.findViewById(R.id.layout_img_head);
        }
    }

    /**
     * 是否显示日期
     *
     * @return 为空表示不用显示
     */
    public String getShowDate(int position, String currDate) {
        // Index 0 has no earlier share and always gets a label. For any other index, a share
        // created on the same day as the share before it returns null, so only the first share of
        // that day shows a date.
        if (position != 0) {
            ShareSpaceInfo shareSpaceInfo = (ShareSpaceInfo) datas.get(position - 1);
            if (DateUtil.isSameDay(currDate, shareSpaceInfo.getCreateDate())) {
                return null;
            }
        }
        // Otherwise the label is 今天 when the one-argument same-day check passes. If not, it is the
        // day padded to two digits followed by the month, so 5 March gives 053月, which setDateView
        // splits into 05 and 3月.
        if (DateUtil.isSameDay(currDate)) {
            return "今天";
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtil.stringToDate(currDate));
            return String.format(Locale.CHINA, "%02d%d月", calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.MONTH) + 1);
        }
    }
}
