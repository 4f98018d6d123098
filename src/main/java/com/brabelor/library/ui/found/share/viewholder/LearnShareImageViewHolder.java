/*
 * Renders the image part of a learning-share card as a two-column asymmetric grid beneath the
 * share's remarks text. initSubView runs from the base constructor; it inflates the image-and-text
 * stub and wraps a QuickAdapter of grid items in an AsymmetricGridViewAdapter. setViewData then
 * replaces that adapter's contents each time a share is bound.
 */
package com.brabelor.library.ui.found.share.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.felipecsl.asymmetricgridview.library.Utils;
import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridView;
import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridViewAdapter;
import com.brabelor.library.R;
import com.brabelor.library.model.learning.AutoGridViewItem;
import com.brabelor.library.model.share.ShareSpaceInfo;
import com.brabelor.library.utils.helper.ImageHelper;

import java.util.ArrayList;
import java.util.List;

public class LearnShareImageViewHolder extends LearnShareViewHolder {

    private AsymmetricGridView item_gridview;
    private QuickAdapter<AutoGridViewItem> itemAdapter;
    private TextView item_tv_words;

    public LearnShareImageViewHolder(View itemView) {
        // Passes view type 2, the type that NewLearnShareAdapter assigns to image and image-text
        // shares.
        super(itemView, 2);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        // The base constructor passes whatever findViewById returned for R.id.viewStub, so a card
        // layout without that stub fails here at once.
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.viewstub_share_imgtext);
        View inflate = viewStub.inflate();
        item_gridview = inflate.findViewById(R.id.item_gridview);
        item_tv_words = inflate.findViewById(R.id.item_tv_words);

        Context context = rootView.getContext();
        // Sets two columns with 1 dp of horizontal spacing; the numbers given to AutoGridViewItem
        // in setViewData are laid out on this grid.
        item_gridview.setRequestedColumnCount(2);
        item_gridview.setRequestedHorizontalSpacing(Utils.dpToPx(context, 1));
        itemAdapter = new QuickAdapter<AutoGridViewItem>(context, R.layout.item_netimageview) {
            @Override
            protected void convert(BaseAdapterHelper helper, AutoGridViewItem item) {
                helper.setImageUrl(R.id.item_img, item.getImageUrl());
            }
        };
        AsymmetricGridViewAdapter asymmetricAdapter =
                new AsymmetricGridViewAdapter(context, item_gridview, itemAdapter);
        item_gridview.setAdapter(asymmetricAdapter);
        item_gridview.setDebugging(true);
    }

    @Override
    public void setViewData(Context mContext, ShareSpaceInfo shareSpaceInfo) {
        item_tv_words.setText(shareSpaceInfo.getRemarks());

        List<String> images = shareSpaceInfo.getImages();
        int imgCount = images.size();
        List<AutoGridViewItem> imageList = new ArrayList<>();
        // The leading pair of AutoGridViewItem arguments depends on the image count. One image
        // gets (2, 2). Two images get (1, 2) each. Three get (1, 2) for the first and (1, 1) for
        // the other two. Any other count takes only the first four images, each at (1, 1). Every
        // URL goes through ImageHelper.getImage100, and the last argument is the image's index in
        // the list.
        if (imgCount == 1) {
            imageList.add(new AutoGridViewItem(2, 2, ImageHelper.getImage100(images.get(0)), 0));
        } else if (imgCount == 2) {
            imageList.add(new AutoGridViewItem(1, 2, ImageHelper.getImage100(images.get(0)), 0));
            imageList.add(new AutoGridViewItem(1, 2, ImageHelper.getImage100(images.get(1)), 1));
        } else if (imgCount == 3) {
            imageList.add(new AutoGridViewItem(1, 2, ImageHelper.getImage100(images.get(0)), 0));
            imageList.add(new AutoGridViewItem(1, 1, ImageHelper.getImage100(images.get(1)), 1));
            imageList.add(new AutoGridViewItem(1, 1, ImageHelper.getImage100(images.get(2)), 2));
        } else {
            imageList.add(new AutoGridViewItem(1, 1, ImageHelper.getImage100(images.get(0)), 0));
            imageList.add(new AutoGridViewItem(1, 1, ImageHelper.getImage100(images.get(1)), 1));
            imageList.add(new AutoGridViewItem(1, 1, ImageHelper.getImage100(images.get(2)), 2));
            imageList.add(new AutoGridViewItem(1, 1, ImageHelper.getImage100(images.get(3)), 3));
        }

        // The same adapter serves every share bound to a recycled holder, so the previous share's
        // images are cleared before the new list is added.
        itemAdapter.clear();
        itemAdapter.addAll(imageList);
    }
}
