/*
 * Shows a list of prescription images as swipeable, zoomable pages and saves them all to the photo
 * album on request. Each entry is either an http URL, loaded through the image helper, or a Base64
 * string decoded into a downsampled bitmap. mPrescriptionImages must be filled, directly or
 * through setTitleCount, before process runs, because process builds the pages once from that
 * list. The title carries a current/total page counter when there is more than one image. Saving
 * runs permission dialogs first, then decodes and writes every image off the main thread and
 * reports one combined result.
 */
package com.brabelor.library.ui.patient;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ag.controls.viewpager.GuidePageAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.SaveUtils;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.YssPermissionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import uk.co.senab.photoview.PhotoView;

public class BasePrescriptionImageActivity extends BaseActivity {
    @BindView(R2.id.layout_tooltip)
    protected LinearLayout mLayoutTooltip;
    @BindView(R2.id.layout_tooltip_recommend)
    protected RelativeLayout mLayoutTooltipRecommend;
    @BindView(R2.id.layout_tv_tooltip_recommend)
    protected TextView mLayoutTvTooltipRecommend;
    @BindView(R2.id.layout_img_tip_recommend)
    protected ImageView mLayoutImgTipRecommend;
    @BindView(R2.id.layout_tv_tooltip)
    protected TextView mLayoutTvTooltip;
    @BindView(R2.id.layout_tv_blank)
    protected View mLayoutTvBlank;
    @BindView(R2.id.layout_view_pager)
    protected ViewPager mLayoutViewPager;
    @BindView(R2.id.layout_tv_get_stores)
    protected TextView mLayoutTvGetStores;
    @BindView(R2.id.layout_tv_continue)
    protected TextView mLayoutTvContinue;
    @BindView(R2.id.layout_bottom_buttons)
    protected LinearLayout mLayoutBottomButtons;

    @BindView(R2.id.layout_tv_bottom_tip)
    protected TextView mLayoutTvBottomTip;
    @BindView(R2.id.layout_tv_ok)
    protected RoundTextView mLayoutTvOK;

    /**
     * Base title; the page counter is appended to it.
     */
    private String mTitle = "电子处方";
    protected String mOrderStatus = "";

    /**
     * Null or empty means there is nothing to show or save.
     */
    protected List<String> mPrescriptionImages;//处方图片列表
    /**
     * Created in initImageViews; its count is the total shown in the title.
     */
    GuidePageAdapter pageAdapter = null;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_base_prescription_image;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Pages are built once here, so the image list must already be set.
        loadImage();
    }


    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
    }


    /**
     * Example: title "电子处方" with three images gives "电子处方（1/3）"; with zero or one image only the
     * bare title is shown.
     */
    protected void setTitleCount(String title, List<String> prescriptionImages) {
        mTitle = title;
        mPrescriptionImages = prescriptionImages;
        mNormalTitleView.setTitleName(mTitle);
        if (mPrescriptionImages == null || mPrescriptionImages.size() <= 1) {
            return;
        }
        mNormalTitleView.setTitleName(String.format(Locale.CHINA, "%s（%d/%d）", mTitle, 1, prescriptionImages.size()));
    }


    //第一个列表不为空时使用第一个，否则使用第二个
    protected List<String> getPrescriptionImages(List<String> bgetMListImgURL, List<String> getMListImgURL) {
        // Returns the second list even when it is null or empty, so callers must handle both.
        if (bgetMListImgURL != null && bgetMListImgURL.size() > 0) {
            return bgetMListImgURL;
        }
        return getMListImgURL;
    }

    /**
     * 加载处方图片，没有图片时提示
     */
    private void loadImage() {
        if (mPrescriptionImages == null || mPrescriptionImages.size() == 0) {
            toast("没有电子处方图片");
            return;
        }

        initImageViews();


    }

    //网络地址按URL加载，否则按Base64解码显示
    protected void initImageViews() {
        List<View> mViewList = new ArrayList<View>();
        for (int i = 0; i < mPrescriptionImages.size(); i++) {
            String mStringURL = mPrescriptionImages.get(i);
            PhotoView mPhotoView = new PhotoView(this);
            // -1 is MATCH_PARENT for both width and height, so each page fills the pager.
            mPhotoView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            // Any string beginning with "http", including https, is treated as a URL; everything
            // else is decoded as Base64 image data.
            if (mStringURL.startsWith("http")) {
                ImageHelper.loadBigImage2(mContext, mStringURL, mPhotoView);
            } else {
                mPhotoView.setImageBitmap(stringtoBitmap(mStringURL));
            }
            mViewList.add(mPhotoView);
        }
        pageAdapter = new GuidePageAdapter(mViewList);
        mLayoutViewPager.setAdapter(pageAdapter);
        // 设置一个监听器，当ViewPager中的页面改变时调用
        mLayoutViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 更新标题中的页码
                mNormalTitleView.setTitleName(String.format(Locale.CHINA, "%s（%d/%d）", mTitle, position + 1, pageAdapter.getCount()));
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });
    }


    /**
     * Returns null when the string is not valid Base64, since the exception is caught, or when the
     * bytes do not decode as an image.
     */
    public Bitmap stringtoBitmap(String string) {
        // 将Base64字符串转换成Bitmap类型
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // inSampleSize 2 halves each dimension, e.g. a 1200x1600 image becomes 600x800, a quarter
        // of the pixels; RGB_565 uses 2 bytes per pixel and has no alpha.
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;

        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Reached from the save dialog's callback; this second dialog's callback starts the actual
     * save.
     */
    private void initPermission() {
        YssPermissionHelper.showStorageMarketDialog(mContext, view -> {
            //存储
            saveImagesToAlbum();
        });
    }

    //保存图片
    protected void saveImage() {
        if (mPrescriptionImages == null || mPrescriptionImages.size() == 0) {
            toast("没有电子处方图片");
            return;
        }
        // From Android 10 (Q) up, MANAGE_EXTERNAL_STORAGE is requested instead of
        // WRITE_EXTERNAL_STORAGE, alongside read access.
        YssPermissionHelper.showSaveImageMarketDialog(mContext, view -> {
            initPermission();
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Manifest.permission.MANAGE_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    //存储图片
    private void saveImagesToAlbum() {
        // Each image becomes one Observable emitting whether it was saved; toList gathers all
        // results so a single toast can report them.
        Observable.from(mPrescriptionImages)
                .flatMap(new Func1<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(String url) {
                        return Observable.create(new Observable.OnSubscribe<Boolean>() {
                            @Override
                            public void call(Subscriber<? super Boolean> subscriber) {
                                // loadImageSync blocks while fetching, which is why the chain
                                // subscribes on the io scheduler.
                                Bitmap bitmap = url.startsWith("http") ? ImageLoader.getInstance().loadImageSync(url) : stringtoBitmap(url);
                                boolean flag = SaveUtils.saveBitmapToAlbum(mContext, bitmap);
                                subscriber.onNext(flag);
                                subscriber.onCompleted();
                            }
                        });
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(list -> {
                    // The list is never empty because saveImage rejects an empty image list. Any
                    // failed result decides the message.
                    if (list.contains(false)) {
                        toast("保存失败");
                        return;
                    }
                    toast("已保存到系统相册");
                }, s -> {
                    // Any error in the chain also shows the failure toast.
                    toast("保存失败");
                }, mContext));

    }
}
