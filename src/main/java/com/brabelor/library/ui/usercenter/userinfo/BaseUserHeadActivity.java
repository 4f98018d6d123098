/*
 * Abstract avatar page. process shows the current avatar from stored user info. The title bar's
 * right text opens AlbumActivity in 1:1 crop mode, and onActivityResult hands the cropped image
 * path to the subclass's uploadImages, so subclasses only implement the upload.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brabelor.library.R;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.isseiaoki.simplecropview.CropImageView;

/**
 * 个人头像：显示当前头像，"更换"打开相册(可拍照)并按1:1裁剪，裁剪后的本地图片交给子类上传
 */
public abstract class BaseUserHeadActivity extends BaseActivity {

    protected ImageView mLayoutImgHead;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_user_head;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mLayoutImgHead = findViewById(R.id.layout_img_head);
        mNormalTitleView.setTitleName(getString(R.string.str_user_head));
        // Passes the id of CropImageView's RATIO_1_1 mode so the album crops the image square.
        mNormalTitleView.setRightText(getString(R.string.str_change_head), v ->
                AlbumActivity.showActivity(mContext, 1, getString(R.string.str_choice_images),
                        CropImageView.CropMode.RATIO_1_1.getId(), getString(R.string.str_ok)));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        UserBaseInfo info = DataHelper.getInstance().getUserBaseInfo();
        // Without stored user info the layout's default image stays.
        if (info != null) {
            ImageHelper.setHeadImage(info.getHeadPortrait(), mLayoutImgHead);
        }
    }

    /**
     * 上传裁剪后的头像
     *
     * @param localFile 本地图片路径
     */
    protected abstract void uploadImages(String localFile);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 裁剪结果：结果码115，图片路径在"Key_4"
        if (resultCode == 115 && data != null) {
            String imagePath = data.getStringExtra("Key_4");
            if (!TextUtils.isEmpty(imagePath)) {
                uploadImages(imagePath);
            }
        }
    }
}
