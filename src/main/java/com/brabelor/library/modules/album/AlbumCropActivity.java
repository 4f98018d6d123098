/*
 * Shows a local image in a crop view and saves the cropped result. A caller builds the launch
 * extras with setBundle, and process reads the path and crop mode id back from the intent. It then
 * sets up the crop frame and loads the image. The title bar's right-hand text runs saveCropImage,
 * which writes the cropped bitmap off the main thread. When a non-empty path comes back, that path
 * is returned to the caller in the result intent and the screen finishes.
 */
package com.brabelor.library.modules.album;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.ag.common.file.AGFile;
import com.ag.common.helper.BundleHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.isseiaoki.simplecropview.CropImageView;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @ Describe 裁剪图片
 */

public class AlbumCropActivity extends BaseActivity {
    @BindView(R2.id.cropImageView)
    CropImageView cropImageView;

    /**
     * 需要裁剪的图片地址
     */
    private String mImagePath;
    /**
     * 裁剪的规则
     */
    private int mCropMode = CropImageView.CropMode.RATIO_1_1.getId();

    /**
     * 将需要裁剪的图片路径传递给该activity
     */
    public static Bundle setBundle(String imagePath, CropImageView.CropMode cropMode) {
        // The keys written here must match the ones initImageCrop reads. The mode is stored as its
        // integer id, not as the enum, and AppHelper.getCropMode turns it back into a mode.
        Bundle bundle = new Bundle();
        bundle.putString("Key_Object", imagePath);
        bundle.putInt("Key_Params", cropMode.getId());
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_album_crop;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_image_crop));
        mNormalTitleView.setRightText("保存", v -> saveCropImage());
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initImageCrop();
    }

    private void initImageCrop() {
        mImagePath = BundleHelper.getBundleString(getIntent(), "Key_Object");
        // Falls back to the 1:1 id when the extra is absent, which is the same default as the
        // field initializer.
        mCropMode = BundleHelper.getBundleInt(getIntent(), "Key_Params", CropImageView.CropMode.RATIO_1_1.getId());
        CropImageView.CropMode cropMode = AppHelper.getCropMode(mCropMode);
        cropImageView.setCropMode(cropMode);
        // Only the custom mode gets the fixed 26:10 frame ratio; every other mode keeps the ratio
        // that setCropMode gave it.
        if (cropMode == CropImageView.CropMode.RATIO_CUSTOM) {
            cropImageView.setCustomRatio(26, 10);
            cropImageView.setMinFrameSizeInDp(200);
        }
        cropImageView.setOverlayColor(getResources().getColor(R.color.half_transparent));
        cropImageView.setHandleSizeInDp(8);
        cropImageView.setHandleColor(getResources().getColor(R.color.color_main_theme));
        cropImageView.setGuideStrokeWeightInDp(1);
        cropImageView.setGuideColor(getResources().getColor(R.color.color_main_theme));
        cropImageView.setGuideShowMode(CropImageView.ShowMode.NOT_SHOW);
        cropImageView.setMinFrameSizeInDp(1);
        cropImageView.setFrameColor(getResources().getColor(R.color.color_main_theme));
        cropImageView.setMinFrameSizeInPx(280);
        ImageHelper.loadLocalImage(mImagePath, cropImageView);
    }

    /**
     * 保存裁剪的图案
     */
    private void saveCropImage() {
        Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // Because of subscribeOn below, this runs on the io scheduler, so
                        // getCroppedBitmap is called there too. The saved path that AGFile returns
                        // for the "YSS" argument is emitted as the single item.
                        subscriber.onNext(AGFile.saveBitmap("YSS", cropImageView.getCroppedBitmap()));
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(path -> {
                    // A null or empty path means nothing usable was saved, so the screen stays
                    // open and no result is set.
                    if (TextUtils.isEmpty(path)) return;
                    Intent intent = new Intent();
                    // The caller reads the saved path under this key, alongside result code 115.
                    intent.putExtra("Key_4", path);
                    setResult(115, intent);
                    finishActivity();
                }, this));
    }
}
