/*
 * Feeds a RecyclerView with a fixed header row followed by one row per share in the inherited
 * datas list. getItemViewType maps adapter position 0 to the header and every later position p to
 * datas.get(p - 1). For share rows it picks a URL, image or text holder from the share's type
 * string, and onCreateViewHolder and onBindViewHolder both rely on that mapping. The presenter and
 * the current user number must be set before rows are created or bound: holders copy the user
 * number at creation and receive the presenter on each bind.
 */
package com.brabelor.library.ui.found.newshare.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabelor.library.R;
import com.brabelor.library.model.share.ShareSpaceInfo;
import com.brabelor.library.model.share.ShareType;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.ui.found.newshare.adapter.viewholder.ImageViewHolder;
import com.brabelor.library.ui.found.newshare.adapter.viewholder.ShareViewHolder;
import com.brabelor.library.ui.found.newshare.adapter.viewholder.TextViewHolder;
import com.brabelor.library.ui.found.newshare.adapter.viewholder.URLViewHolder;
import com.brabelor.library.ui.found.newshare.mvp.presenter.SharePresenter;
import com.brabelor.library.ui.found.share.LearningShareDetailActivity;
import com.brabelor.library.ui.found.share.LearningShareListActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Locale;

public class ShareAdapter extends BaseRecycleViewAdapter {

    /**
     * Header view type; being 0, it never collides with the share row types 1 to 3 defined in
     * ShareViewHolder.
     */
    public static final int TYPE_HEAD = 0;
    /**
     * Number of rows ahead of the data: subtracted from adapter positions to index datas, and
     * added back in getItemCount.
     */
    public static final int HEADVIEW_SIZE = 1;

    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVED = 1;
    private static final int STATE_DEACTIVED = 2;
    private int videoState = STATE_IDLE;
    int curPlayIndex = -1;

    private Context mContext;
    private SharePresenter presenter;
    private long mCurrentUser;

    /**
     * Header and row click handlers later cast this context to Activity, so an Activity has to be
     * passed.
     */
    public ShareAdapter(Context context) {
        mContext = context;
    }

    public void setSharePresenter(SharePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only holders created after this call see the new value, because onCreateViewHolder copies it
     * into each holder.
     */
    public void setCurrentUser(long currentUser) {
        mCurrentUser = currentUser;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            // Example: adapter position 3 reads datas.get(2), the third share.
            ShareSpaceInfo item = datas.get(position - HEADVIEW_SIZE);
            int itemViewType;
            if (item.getShareType().equalsIgnoreCase(ShareType.LinkUrl.getType())) {
                itemViewType = ShareViewHolder.TYPE_URL;
            } else if (item.getShareType().equalsIgnoreCase(ShareType.Image.getType()) ||
                    item.getShareType().equalsIgnoreCase(ShareType.ImageText.getType())) {
                itemViewType = ShareViewHolder.TYPE_IMAGE;
            } else if (item.getShareType().equalsIgnoreCase(ShareType.Word.getType())) {
                itemViewType = ShareViewHolder.TYPE_TEXT;
            } else {
                // Any unrecognised type string is shown as a text row, the same as Word.
                itemViewType = ShareViewHolder.TYPE_TEXT;
            }
            return itemViewType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_learning_share_top, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else {
            // All share rows inflate the same layout; the holder subclass fills its ViewStub with
            // the URL, image or text part.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circle_item, parent, false);
            if (viewType == ShareViewHolder.TYPE_URL) {
                viewHolder = new URLViewHolder(view);
            } else if (viewType == ShareViewHolder.TYPE_IMAGE) {
                viewHolder = new ImageViewHolder(view);
            } else if (viewType == ShareViewHolder.TYPE_TEXT) {
                viewHolder = new TextViewHolder(view);
            }
            // A viewType outside 1 to 3 leaves the holder null, and it is returned as is.
            if (viewHolder != null) {
                ((ShareViewHolder) viewHolder).setCurrentUser(mCurrentUser);
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEAD) {
            setLearningTopView((HeaderViewHolder) holder);
        } else {
            // The index into datas, not the adapter position, is handed on as sharePosition; the
            // holder passes it to the presenter for likes, comments and replies.
            int dataPosition = position - HEADVIEW_SIZE;
            ShareViewHolder shareViewHolder = (ShareViewHolder) holder;
            ShareSpaceInfo item = datas.get(dataPosition);
            shareViewHolder.setShareData(mContext, presenter, item, dataPosition);
        }
    }

    @Override
    public int getItemCount() {
        // The header is always counted, so an empty or null list still yields one row.
        return datas != null ? HEADVIEW_SIZE + datas.size() : HEADVIEW_SIZE;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    private void setLearningTopView(HeaderViewHolder headerViewHolder) {
        // The header is rebuilt from the stored profile of the signed-in user on every bind.
        UserBaseInfo userBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        ImageHelper.setHeadImage(userBaseInfo.getHeadPortrait(), headerViewHolder.layout_img_head);
        headerViewHolder.layout_tv_nickname.setText(AppHelper.getShowName(userBaseInfo));
        headerViewHolder.setNewShare();
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        //关于我的列表
        TextView layout_tv_nickname;
        ImageView layout_img_head;

        //新消息提示
        ImageView newImageHead;
        RelativeLayout layout_new_msg;
        TextView layout_tv_msg_count;
        ViewStub viewStub;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            layout_tv_nickname = itemView.findViewById(R.id.layout_tv_nickname);
            layout_img_head = itemView.findViewById(R.id.layout_img_head);
            // The tooltip layout is inflated once here and then hidden; after inflation
            // ViewStub.setVisibility acts on the inflated view, which is what lets setNewShare
            // show it again.
            viewStub = itemView.findViewById(R.id.viewStub);
            viewStub.setLayoutResource(R.layout.item_learning_share_tooltip);
            View inflatedView = viewStub.inflate();
            viewStub.setVisibility(View.GONE);

            layout_new_msg = inflatedView.findViewById(R.id.layout_new_msg);
            // Looked up inside the tooltip view, so this is the tooltip's image, not the header
            // avatar that carries the same id.
            newImageHead = inflatedView.findViewById(R.id.layout_img_head);
            layout_tv_msg_count = inflatedView.findViewById(R.id.layout_tv_msg_count);


            // Both header taps pass user number 0L to the screen they open.
            layout_img_head.setOnClickListener(view -> {
                LearningShareListActivity.showActivity((Activity) mContext, 0L);
            });

            layout_new_msg.setOnClickListener(view -> {
                LearningShareDetailActivity.showActivity((Activity) mContext, 0L);
            });

        }

        public void setNewShare() {
            viewStub.setVisibility(View.VISIBLE);
            newImageHead.setImageResource(R.mipmap.me_defult);
            // The message count is fixed at 1 and formatted with a Chinese locale into the tooltip
            // text.
            int newCount = 1;
            layout_tv_msg_count.setText(String.format(Locale.CHINA, "%d条新消息", newCount));
        }
    }
}
