/*
 * Shows a bottom sheet with a grid of share targets, WeChat friends and WeChat Moments, and shares
 * the AppShare given through setAppShare to the tapped one. initPageView builds the grid adapter
 * over getDefaultSharePlatforms. The click handler dismisses, writes the tapped platform name into
 * the AppShare and passes it to ShareHelper.
 */
package com.brabelor.library.widgets.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.utils.helper.ShareHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;

public class ShareAppDialog extends BaseDialog {

    private GridView mLayoutGridView;
    private TextView mLayoutTvTitle;
    private QuickAdapter<BottomShareDialog.BottomShareInfo> mAdapter;
    private List<BottomShareDialog.BottomShareInfo> mData;
    private AppShare mAppShare;

    public ShareAppDialog(Context context) {
        super(context, R.style.DialogBottomStyle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_share_app;
    }

    /**
     * List order is grid order; each entry holds the ShareSDK platform name, its logo and the
     * label shown.
     */
    private List<BottomShareDialog.BottomShareInfo> getDefaultSharePlatforms() {
        List<BottomShareDialog.BottomShareInfo> data = new ArrayList<>();
        data.add(new BottomShareDialog.BottomShareInfo(Wechat.NAME, R.drawable.ssdk_oks_logo_wechat, "微信好友"));
        data.add(new BottomShareDialog.BottomShareInfo(WechatMoments.NAME, R.drawable.ssdk_oks_logo_wechatmoments, "朋友圈"));
        return data;
    }

    @Override
    protected void initPageView() {
        // Anchors the window to the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        initView();
        mData = getDefaultSharePlatforms();
        mAdapter = new QuickAdapter<BottomShareDialog.BottomShareInfo>(mContext, R.layout.item_bottom_share) {
            @Override
            protected void convert(BaseAdapterHelper helper, BottomShareDialog.BottomShareInfo dialogBottomInfo) {
                helper.setImageResource(R.id.item_img, dialogBottomInfo.mImageRes);
                helper.setText(R.id.item_tv_title, dialogBottomInfo.mTitle);
            }
        };
        // The adapter gets the shared IAutoView from ViewAdapterHelper before any item is added.
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutGridView.setAdapter(mAdapter);
        // setAppShare must have been called before a tap, since the stored AppShare has its
        // platform set in place and is sent as is.
        mLayoutGridView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            BottomShareDialog.BottomShareInfo dialogBottomInfo = mAdapter.getItem(position);
            mAppShare.setPlatform(dialogBottomInfo.mPlatForm);
            ShareHelper.share(mContext, mAppShare);
        });
        mAdapter.addAll(mData);
    }

    private void initView() {
        mLayoutTvTitle = findViewById(R.id.layout_tv_title);
        mLayoutGridView = findViewById(R.id.layout_gridView);
    }

    /**
     * The same object is kept, and its platform is overwritten on each share.
     */
    public void setAppShare(AppShare appShare) {
        this.mAppShare = appShare;
    }
}
