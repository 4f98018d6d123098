/*
 * View holder for image shares. During construction it inflates a grid into the stub provided by
 * the base holder. On each bind, setImageData fills the grid with thumbnails and sets a tap to
 * open the image viewer at the tapped index.
 */
package com.brabelor.library.ui.found.newshare.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.brabelor.library.R;
import com.brabelor.library.utils.helper.ImageHelper;

import java.util.List;

/**
 * 图片分享：九宫格图片，点击看大图
 */
public class ImageViewHolder extends ShareViewHolder {

    /**
     * Assigned by initSubView while the base constructor runs. Field initializers run after
     * super() returns, so giving this field an initial value would overwrite the inflated grid.
     */
    private MyGridView gridView;

    public ImageViewHolder(View itemView) {
        super(itemView, TYPE_IMAGE);
    }

    /**
     * 在父类构造中调用，gridView 不能有初始值
     */
    @Override
    public void initSubView(int viewType, ViewStub stub) {
        stub.setLayoutResource(R.layout.viewstub_imgbody);
        View view = stub.inflate();
        gridView = view.findViewById(R.id.item_gridview);
    }

    public void setImageData(Context context, List<String> images) {
        // A new adapter is made on every bind, so rows from a recycled holder never mix with this
        // share's images.
        QuickAdapter<String> adapter = new QuickAdapter<String>(context, R.layout.item_netimageview) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                // Rows load the 200-size variant of each url, while a tap passes the original urls
                // to the viewer.
                helper.setImageUrl(R.id.item_img, ImageHelper.getImage200(item));
            }
        };
        // A null list leaves the grid with no rows, so there is nothing to tap and the viewer is
        // never handed null.
        if (images != null) {
            adapter.addAll(images);
        }
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) ->
                ImageHelper.showBigImageActivity(context, images, position));
    }
}
