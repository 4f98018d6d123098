/*
 * Shows a QR code image that the user can save or share. When processing starts, a share record is
 * requested from the common share service; it is stored in mAppShare and its image is loaded. Both
 * buttons do nothing until that record has arrived, because the click handler returns while
 * mAppShare is null. Saving passes the image to AppHelper.saveBitmap with an empty callback, and
 * sending sets the ShareSDK WeChat platform on the record and hands it to ShareHelper.
 */
package com.brabelor.library.ui.inspection_report;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import cn.sharesdk.wechat.friends.Wechat;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.common.ShareRequestParams;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ShareHelper;

public class MallQRCodeActivity extends BaseActivity {

    private ImageView mLayoutImgCode;
    private TextView mLayoutTvTitle;
    private TextView mLayoutTvTooltip;
    private TextView mLayoutTvTitle2;
    private LinearLayout mLayoutSavePhoto;
    private LinearLayout mLayoutSendWeixin;
    private NestedScrollView mLayoutScrollView;

    /**
     * Null until shareCreate succeeds; all button actions depend on it.
     */
    private AppShare mAppShare;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_mall_qrcode;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        initView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutSavePhoto.setOnClickListener(mDoubleClickListener);
        mLayoutSendWeixin.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initData();
    }

    private void initData() {
        ShareRequestParams params = new ShareRequestParams();
        params.setShareObject("诊所商城二维码分享");
        params.setShareObjectID(0L);
        ServiceFactory.getInstance().getRxCommonHttp().shareCreate(params,
                new ProgressSubscriber<>(mAppShare -> {
                    this.mAppShare = mAppShare;
                    ImageHelper.loadBigImage(mAppShare.getImage(), mLayoutImgCode);
        }, mContext));
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        // Clicks made before the share record loads, or after the request failed, are ignored.
        if (mAppShare == null) {
            return;
        }
        if (id == R.id.layout_save_photo) {
            //保存图片
            AppHelper.saveBitmap(mContext, mAppShare.getImage(), url -> {

            });
        } else if (id == R.id.layout_send_weixin) {
            shareWeiXin();
        }
    }

    private void shareWeiXin() {
        // The platform is set on the stored record itself, so it stays set for any later share
        // from this page.
        mAppShare.setPlatform(Wechat.NAME);
        ShareHelper.share(mContext, mAppShare);
    }

    private void initView() {
        mLayoutScrollView = findViewById(R.id.layout_scrollView);
        mLayoutImgCode = findViewById(R.id.layout_img_code);
        mLayoutSavePhoto = findViewById(R.id.layout_save_photo);
        mLayoutSendWeixin = findViewById(R.id.layout_send_weixin);
    }

}
