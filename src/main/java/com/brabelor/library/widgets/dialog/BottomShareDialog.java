/*
 * Shows a bottom sheet grid of share targets, each a BottomShareInfo with a platform name, icon
 * and title, and acts on the tapped one. It sets its own layout, binding and full-width bottom
 * window in onCreate. An entry with a platform shares an AppShare through ShareHelper; if none was
 * set, one is requested from the server using the BottomShareCreate object type and ID, then
 * cached. An entry with no platform goes to OnShareItemClickListener, or, when none is set, saves
 * the image at BottomShareCreate's URL.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.common.ShareRequestParams;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ShareHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.List;

public class BottomShareDialog extends Dialog {

    /**
     * Entries passed in the constructor; they are added to the grid once, in initDialog.
     */
    private List<BottomShareInfo> mData;
    private QuickAdapter<BottomShareInfo> mAdapter;
    private OnShareItemClickListener mShareItemClickListener;
    /**
     * Cached share payload. Once it is set, by setAppShare or by the first server reply, later
     * shares reuse it and only change its platform.
     */
    private AppShare mAppShare;
    private Context mContext;
    private BottomShareCreate mBottomShareCreate;
    @BindView(R2.id.layout_tv_title)
    TextView mLayoutTvTitle;
    @BindView(R2.id.layout_gridView)
    GridView mLayoutGridView;

    public BottomShareDialog(Context context, List<BottomShareInfo> data) {
        super(context, R.style.DialogBottomStyle);
        this.mContext = context;
        this.mData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_share);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);

        this.getWindow().setBackgroundDrawableResource(android.R.color.white);
        this.getWindow().setGravity(Gravity.BOTTOM);

        // Clearing the decor padding and using MATCH_PARENT width make the sheet span the screen
        // from edge to edge.
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);

        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        initDialog();
    }

    private void initDialog() {
        mAdapter = new QuickAdapter<BottomShareInfo>(mContext, R.layout.item_bottom_share) {
            @Override
            protected void convert(BaseAdapterHelper helper, BottomShareInfo item) {
                helper.setImageResource(R.id.item_img, item.mImageRes);
                helper.setText(R.id.item_tv_title, item.mTitle);
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutGridView.setAdapter(mAdapter);

        mLayoutGridView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog closes before the entry is handled, whichever branch then runs.
            dismiss();
            BottomShareInfo info = mAdapter.getItem(position);
            // An empty or null platform, as in getSaveImage and getSMS, marks a non-share action;
            // a set listener receives the position and handles all such entries, otherwise the
            // image is saved.
            if (TextUtils.isEmpty(info.mPlatForm)) { //无分享平台
                if (mShareItemClickListener != null) {
                    mShareItemClickListener.onItemClick(position);
                } else {    //保存图片
                    saveBitmap(null);
                }
            } else {    //分享
                shareCreate(info.mPlatForm);
            }
        });

        mAdapter.addAll(mData);
    }

    public void saveBitmap(AppHelper.ImageSaveLocalListener listener) {
        // setBottomShareCreate must have been called first; the listener may be null, as it is in
        // the grid's own save path.
        AppHelper.saveBitmap(mContext, mBottomShareCreate.mSaveImageUrl, listener);
    }

    private void shareCreate(String platForm) {
        if (mAppShare != null) {
            mAppShare.setPlatform(platForm);
            ShareHelper.share(mContext, mAppShare);
        } else {
            ShareRequestParams mShareRequestParams = new ShareRequestParams();
            mShareRequestParams.setShareObject(mBottomShareCreate.mShareObject);
            mShareRequestParams.setShareObjectID(mBottomShareCreate.mShareID);

            // The reply is cached in mAppShare, so a later tap on another platform skips the
            // request and only swaps the platform.
            ProgressSubscriber<AppShare> mProgressSubscriber = new ProgressSubscriber<>(appShare -> {
                mAppShare = appShare;
                mAppShare.setPlatform(platForm);
                ShareHelper.share(mContext, mAppShare);
            }, mContext);
            ServiceFactory.getInstance().getRxCommonHttp().shareCreate(mShareRequestParams, mProgressSubscriber);
        }
    }

    public void setAppShare(AppShare appShare) {
        this.mAppShare = appShare;
    }

    public void setBottomShareCreate(BottomShareCreate bottomShareCreate) {
        this.mBottomShareCreate = bottomShareCreate;
    }

    public static class BottomShareInfo {
        /**
         * Platform name passed to setPlatform; an empty value means the entry is not a share
         * target.
         */
        public String mPlatForm;
        public int mImageRes;
        public String mTitle;

        public BottomShareInfo(String platForm, int imageRes, String title) {
            this.mPlatForm = platForm;
            this.mImageRes = imageRes;
            this.mTitle = title;
        }
    }

    public static class BottomShareCreate {
        //分享的数据模型
        public String mShareObject;

        //分享的数据ID
        public long mShareID;

        //保存图片的地址
        public String mSaveImageUrl;

        public BottomShareCreate(String mShareObject, long mShareID, String mSaveImageUrl) {
            this.mShareObject = mShareObject;
            this.mShareID = mShareID;
            this.mSaveImageUrl = mSaveImageUrl;
        }
    }

    //设置标题是否显示
    public void setTitleVisible(int isVisible) {
        // Views are bound in onCreate, so before the dialog is shown this setter and
        // setGridViewColumn do nothing.
        if (mLayoutTvTitle != null) {
            // isVisible takes View visibility constants such as View.GONE, not a boolean.
            mLayoutTvTitle.setVisibility(isVisible);
        }
    }

    //动态改变分享的列数
    public void setGridViewColumn(int num) {
        if (mLayoutGridView != null) {
            mLayoutGridView.setNumColumns(num);
        }
    }

    //保存相册
    public static BottomShareInfo getSaveImage() {
        // The empty platform routes this entry to the listener or to the image-save branch.
        return new BottomShareInfo("", R.mipmap.pharmacy_remote_save_pic, "保存至相册");
    }

    //微信好友分享
    public static BottomShareInfo getSendWeiXin() {
        return new BottomShareInfo(Wechat.NAME, R.drawable.ssdk_oks_logo_wechat, "发送至微信");
    }

    //微信朋友圈分享
    public static BottomShareInfo getSendFriend() {
        return new BottomShareInfo(WechatMoments.NAME, R.drawable.ssdk_oks_logo_wechatmoments, "发送至朋友圈");
    }

    //QQ分享
    public static BottomShareInfo getQQ() {
        return new BottomShareInfo(QQ.NAME, R.drawable.ssdk_oks_logo_qq, "发送至QQ");
    }

    //短信分享
    public static BottomShareInfo getSMS() {
        return new BottomShareInfo("", R.drawable.share_icon_msg, "通过短信分享");
    }

    public void setShareItemClickListener(OnShareItemClickListener shareItemClickListener) {
        this.mShareItemClickListener = shareItemClickListener;
    }

    public interface OnShareItemClickListener {
        void onItemClick(int position);
    }
}
