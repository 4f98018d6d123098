/*
 * Shows a share image and lets the user share it. process requests a share object labelled
 * "医生二维码分享"; on success it keeps the returned AppShare and loads its image into the image view.
 * The title bar's right text opens a BottomShareDialog with three entries, configured with that
 * AppShare. Taps do nothing until the request has returned a non-null share.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.common.ShareRequestParams;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.dialog.BottomShareDialog;

import java.util.ArrayList;
import java.util.List;

public class UserCodeActivity extends BaseActivity {
     @BindView(R.id.layout_img_code)
     ImageView mLayoutImgCode;

     /**
      * Stays null until shareCreate returns a non-null result; the share click checks it before
      * building the dialog.
      */
     private AppShare mAppShare;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_user_code2;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        mNormalTitleView.setRightTextClick(v -> {
            // share data not loaded yet
            if (mAppShare == null) return;

            List<BottomShareDialog.BottomShareInfo> list = new ArrayList<>();
            // Entries appear in the order they are added: save image first, then the two send
            // targets.
            list.add(BottomShareDialog.getSaveImage());

            list.add(BottomShareDialog.getSendWeiXin());
            list.add(BottomShareDialog.getSendFriend());

            BottomShareDialog dialog = new BottomShareDialog(mContext, list);
            dialog.show();
            dialog.setAppShare(mAppShare);
            // Uses the same label as the request in initData and the image address from the loaded
            // share.
            dialog.setBottomShareCreate(new BottomShareDialog.BottomShareCreate("医生二维码分享", 0L, mAppShare.getImage()));
            dialog.setTitleVisible(View.GONE);
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        initData();
    }

    private void initData() {

        ShareRequestParams params = new ShareRequestParams();
        params.setShareObject("医生二维码分享");
        ServiceFactory.getInstance().getRxCommonHttp().shareCreate(params, new ProgressSubscriber<>(appShare -> {
            // A null response leaves mAppShare null and the image empty, so sharing stays off.
            if (appShare == null) return;

            mAppShare = appShare;
            ImageHelper.loadBigImage(mAppShare.getImage(), mLayoutImgCode);
        }, mContext, mDialog));
    }
}
