/*
 * Adapts a single share for a detail screen: setData stores the item and refreshes, getItemCount
 * reports zero or one row, and getItemViewType maps the item's type string to a URL, image or text
 * holder the same way the list adapter does. Rows use the shared circle item layout with its
 * bottom divider hidden, and the holder always receives 0 as the share position.
 */
package com.brabelor.library.ui.found.newshare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brabelor.library.R;
import com.brabelor.library.model.share.ShareSpaceInfo;
import com.brabelor.library.model.share.ShareType;
import com.brabelor.library.ui.found.newshare.adapter.viewholder.ImageViewHolder;
import com.brabelor.library.ui.found.newshare.adapter.viewholder.ShareViewHolder;
import com.brabelor.library.ui.found.newshare.adapter.viewholder.TextViewHolder;
import com.brabelor.library.ui.found.newshare.adapter.viewholder.URLViewHolder;
import com.brabelor.library.ui.found.newshare.mvp.presenter.SharePresenter;

/**
 * Shows at most one share with no header row; that row is always bound from mShareItem.
 */
public class ShareDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ShareSpaceInfo mShareItem;
    private SharePresenter mPresenter;
    private long mCurrentUser;

    public void setCurrentUser(long currentUser) {
        mCurrentUser = currentUser;
    }

    /**
     * The holder's click handlers cast this context to Activity, so an Activity is expected.
     */
    public ShareDetailAdapter(Context context) {
        this.mContext = context;
    }

    public void setSharePresenter(SharePresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * notifyDataSetChanged makes the list rebind the row; passing null removes it, since the count
     * drops to 0.
     */
    public void setData(ShareSpaceInfo mShareItem) {
        this.mShareItem = mShareItem;
        notifyDataSetChanged();
    }

    public ShareSpaceInfo getData() {
        return this.mShareItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circle_item, parent, false);
        // The divider under the row is hidden because there is never a row below it.
        view.findViewById(R.id.item_bottom_line).setVisibility(View.GONE);
        if (viewType == ShareViewHolder.TYPE_URL) {
            viewHolder = new URLViewHolder(view);
        } else if (viewType == ShareViewHolder.TYPE_IMAGE) {
            viewHolder = new ImageViewHolder(view);
        } else if (viewType == ShareViewHolder.TYPE_TEXT) {
            viewHolder = new TextViewHolder(view);
        }
        // Holders copy the user number here, so setCurrentUser has to be called before the first
        // layout.
        if (viewHolder != null) {
            ((ShareViewHolder) viewHolder).setCurrentUser(mCurrentUser);
        }
        return viewHolder;
    }

    /**
     * Binds mShareItem regardless of position and always passes share position 0, which the holder
     * forwards to presenter calls.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShareViewHolder) holder).setShareData(mContext, mPresenter, mShareItem, 0);
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount calls this even before setData, so a null item has to be handled here.
        if (mShareItem == null) return 0;
        int itemViewType;
        if (mShareItem.getShareType().equalsIgnoreCase(ShareType.LinkUrl.getType())) {
            itemViewType = ShareViewHolder.TYPE_URL;
        } else if (mShareItem.getShareType().equalsIgnoreCase(ShareType.Image.getType()) ||
                mShareItem.getShareType().equalsIgnoreCase(ShareType.ImageText.getType())) {
            itemViewType = ShareViewHolder.TYPE_IMAGE;
        } else if (mShareItem.getShareType().equalsIgnoreCase(ShareType.Word.getType())) {
            itemViewType = ShareViewHolder.TYPE_TEXT;
        } else {
            // Unknown type strings fall back to the text row.
            itemViewType = ShareViewHolder.TYPE_TEXT;
        }
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        return mShareItem == null ? 0 : 1;
    }
}
