/*
 * Shows an order's video and image attachments in two grids, with a tip in place of each grid
 * whose list is empty. showActivity packs the OrderInfo into a bundle, and initPageView reads it
 * back, failing at once without it, then builds both adapters and wires the grids. initData later
 * fills the adapters from that same OrderInfo. Tapping a video hands its URL to the player, and
 * tapping an image opens the big-image viewer at that index.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.tw.sylero.R;
import com.brabelor.library.model.remote_prescribing.OrderInfo;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;

import java.util.List;

/**
 * function：查看附件（视频/图片）
 */

public class CheckAttachActivity extends BaseActivity {

    @BindView(R.id.layout_grid_video)
    MyGridView mGvVideo;
    @BindView(R.id.layout_grid_pic)
    MyGridView mGvPic;
    @BindView(R.id.layout_tv_videoamount)
    TextView mTvVideoAmount;
    @BindView(R.id.layout_tv_picamount)
    TextView mTvPicAmount;
    @BindView(R.id.layout_tv_video_tip)
    TextView mLayoutTvVideoTip;
    @BindView(R.id.layout_tv_image_tip)
    TextView mLayoutTvImageTip;

    /**
     * Both adapters hold attachment URLs as plain strings, in the order the OrderInfo lists return
     * them.
     */
    private QuickAdapter<String> mAdapterVideo;
    private QuickAdapter<String> mAdapterPic;

    /**
     * Set once in initPageView, then read by initData and the image click listener, so both work
     * on the same lists.
     */
    private OrderInfo mOrderInfo;

    /**
     * Starts the page for a result with request code 1, putting the order under "Key_Object"
     * inside a bundle stored as "Key_Bundle", the pair initPageView reads back.
     */
    public static void showActivity(Activity activity, OrderInfo orderInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", orderInfo);
        AGActivity.showActivityForResult(activity, CheckAttachActivity.class,
                1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_check_attach;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        // The page cannot work without an order, so a missing parcel stops it here with the
        // parameter-error message instead of failing later in initData.
        mOrderInfo = (OrderInfo) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        if (mOrderInfo == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }

        initAdapter();
        initGridView();
    }

    private void initAdapter() {
        // One item height is computed here and captured by both adapters' view hooks, so video and
        // image cells come out the same size.
        int heightPixels = ScreenUtils.getItemHeight(this, 64, 3, 3, 4);

        mAdapterVideo = new QuickAdapter<String>(mContext, R.layout.item_checkattach_videopic2){
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
            }
        };
        mAdapterVideo.setiAutoView(view -> { view.getLayoutParams().height = heightPixels; });

        mAdapterPic = new QuickAdapter<String>(mContext, R.layout.item_checkattach_videopic){
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                ImageView imageView = helper.getView(R.id.item_gird_videopic);
                ImageHelper.loadImage(item, imageView);
            }
        };
        mAdapterPic.setiAutoView(view -> { view.getLayoutParams().height = heightPixels; });
    }

    private void initGridView(){
        mGvVideo.setAdapter(mAdapterVideo);
        mGvVideo.setOnItemClickListener((parent, view, position, id) -> {
            String videoUrls = mAdapterVideo.getItem(position);
            AppHelper.showVideoPlayer(mContext, videoUrls);
        });

        mGvPic.setAdapter(mAdapterPic);
        mGvPic.setOnItemClickListener((parent, view, position, id) -> {
            // The viewer gets the whole image list plus the tapped position, which line up because
            // mAdapterPic was filled from the same getImageAppendixs list; position 2 opens the
            // third image.
            ShowImageParams imageParams = new ShowImageParams(mOrderInfo.getImageAppendixs(),
                    position);
            imageParams.setShowSaveButton(true);

            ShowBigImageActivity.showActivity(mContext, view, imageParams);
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        initData();
    }

    /**
     * Relies on initPageView having already set mOrderInfo and both adapters.
     */
    private void initData(){
        List<String> videos = mOrderInfo.getVideoAppendixs();
        List<String> imgs = mOrderInfo.getImageAppendixs();

        // Each section starts in its empty state, with the tip shown and the grid hidden, and
        // switches only when its list is non-empty. A null list counts as empty, and then the
        // amount text keeps whatever the layout set.
        mLayoutTvVideoTip.setVisibility(View.VISIBLE);
        mGvVideo.setVisibility(View.GONE);
        if (videos != null && videos.size() > 0) {
            mLayoutTvVideoTip.setVisibility(View.GONE);
            mGvVideo.setVisibility(View.VISIBLE);

            // Clearing first keeps the grid from doubling its items if this runs again.
            mAdapterVideo.clear();
            mAdapterVideo.addAll(videos);
            // The count fills the video_amount format, so three videos pass 3 into it.
            mTvVideoAmount.setText(String.format(getResources().getString(R.string.video_amount),
                    videos.size()));
        }

        mLayoutTvImageTip.setVisibility(View.VISIBLE);
        mGvPic.setVisibility(View.GONE);
        if (imgs != null && imgs.size() > 0) {
            mLayoutTvImageTip.setVisibility(View.GONE);
            mGvPic.setVisibility(View.VISIBLE);

            mAdapterPic.clear();
            mAdapterPic.addAll(imgs);
            mTvPicAmount.setText(String.format(getResources().getString(R.string.pic_amount),
                    imgs.size()));
        }
    }

}
