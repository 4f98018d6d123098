package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;

import com.ag.common.helper.ActivityHelper;
import com.ag.controls.common.dialog.AGProgressDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.brabelor.library.R;

import java.util.List;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

/**
 * 功能描述: (图片加载工具类)
 */
@SuppressWarnings("ALL")
public class ImageHelper {

    /**
     * 显示大图
     */
    public static void showBigImageActivity(Context context, String imgUrl) {
        // Single image without download or close buttons; the viewer closes on drag or tap and
        // always loads the original image.
        ImagePreview
                .getInstance()
                .setContext(context)

                .setImage(imgUrl)

                .setShowDownButton(false)
                .setShowCloseButton(false)

                .setEnableDragClose(true)
                .setEnableClickClose(true)

                .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)

                .start();
    }

    /**
     * 显示大图
     */
    public static void showBigImageActivity(Context context, List<String> images, int index) {
        // ImagePreview.getInstance is shared, so each call sets every option again before start;
        // index picks the image shown first.
        ImagePreview
                .getInstance()
                .setContext(context)
                .setImageList(images)
                .setIndex(index)

                .setShowDownButton(false)
                .setShowCloseButton(false)
                .setEnableDragClose(true)
                .setEnableClickClose(true)
                .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                .start();

    }

    public static void showBigImageActivity2(Context context, List<String> images, int index) {
        // Same as the list version above except that the download button is shown.
        ImagePreview
                .getInstance()
                .setContext(context)
                .setImageList(images)
                .setIndex(index)

                .setShowDownButton(true)
                .setShowCloseButton(false)
                .setEnableDragClose(true)
                .setEnableClickClose(true)
                .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                .start();

    }

    /**
     * @param path 图片路径
     */
    public static void setHeadImage(String path, ImageView v) {
        // Uses me_defult for both the loading image and the error image.
        setHeadImage(path, R.mipmap.me_defult, R.mipmap.me_defult, v);
    }

    /**
     * 加载图片
     *
     * @param inProgress 加载中
     * @param inError    加载失败
     */
    public static void setHeadImage(String path, int inProgress, int inError, ImageView v) {
        // The path is rewritten to its 100_100 variant first, and null becomes "", which the
        // loader treats as an empty URI and shows inError.
        path = getImage100(path);
        ImageLoader.getInstance().displayImage(path, v, getDisplayImageOptions(inProgress, inError));
    }

    /**
     * 获取本地图片的Url信息
     */
    public static String getLocalUrl(String imageUrl) {
        String url;
        if (TextUtils.isEmpty(imageUrl))
            url = "";
        else {
            url = imageUrl.startsWith("file:") ? imageUrl : "file:///" + imageUrl;
        }
        return url;
    }

    /**
     * 显示本地图片
     */
    public static void setImageLocal(String imageUrl, ImageView imageView) {
        // Same prefix rule as getLocalUrl but without the empty check, and displayed with
        // getBigImageOptions.
        String url = imageUrl.startsWith("file:") ? imageUrl : "file:///" + imageUrl;
        ImageLoader.getInstance().displayImage(url, imageView, getBigImageOptions());
    }

    /**
     * Replaces every occurrence of "default", so ".../default/a.jpg" becomes ".../100_100/a.jpg",
     * and null gives "". The 200, 400 and 800 variants below differ only in the token.
     */
    public static String getImage100(String url) {
        if (url == null) return "";
        return url.replace("default", "100_100");
    }

    public static String getImage200(String url) {
        if (url == null) return "";
        return url.replace("default", "200_200");
    }

    public static String getImage400(String url) {
        if (url == null) return "";
        return url.replace("default", "400_400");
    }

    public static String getImage800(String url) {
        if (url == null) return "";
        return url.replace("default", "800_800");
    }

    /**
     * 默认图片加载方式,加载失败为默认图片
     */
    public static DisplayImageOptions getDisplayImageOptions() {
        // me_defult serves as both the loading image and the error image.
        return getDisplayImageOptions(R.mipmap.me_defult, R.mipmap.me_defult);
    }

    /**
     * 根据资源文件加载
     *
     * @param inProgress 加载中
     * @param inError    加载失败
     */
    public static DisplayImageOptions getDisplayImageOptions(int inProgress, int inError) {
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, and IN_SAMPLE_INT
        // downsamples by an integer factor. Results are cached both in memory and on disk.
        @SuppressWarnings("deprecation")
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(inProgress) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(inError)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(inError)//设置图片的加载或解码过程中错误时候显示的图片
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .build();//创建配置过得DisplayImageOption对象
        return options;
    }

    /**
     * 根据资源文件加载
     *
     * @param inProgress 加载中
     * @param inError    加载失败
     */
    public static DisplayImageOptions getDisplayImageOptions(Drawable inProgress, Drawable inError) {
        // Same settings as the resource-id overload, with Drawable placeholders.
        @SuppressWarnings("deprecation")
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(inProgress) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(inError)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(inError)//设置图片的加载或解码过程中错误时候显示的图片
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .build();//创建配置过得DisplayImageOption对象
        return options;
    }

    /**
     * 获取图片配置
     */
    public static DisplayImageOptions getBigImageOptions() {
        // Gray placeholder for every state and no cache flags, so the loader's default caching
        // applies.
        @SuppressWarnings("deprecation")
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_bg_gray) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.default_bg_gray)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.default_bg_gray)//设置图片的加载或解码过程中错误时候显示的图片
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();//创建配置过得DisplayImageOption对象
        return options;
    }

    /**
     * 获取图片配置
     */
    public static DisplayImageOptions getBigImageOptions2() {
        // ARGB_8888 keeps alpha and full colour at 4 bytes per pixel. loadBigImage2 uses it for
        // the original image.
        @SuppressWarnings("deprecation")
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_bg_gray) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.default_bg_gray)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.default_bg_gray)//设置图片的加载或解码过程中错误时候显示的图片
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();//创建配置过得DisplayImageOption对象
        return options;
    }

    public static void loadLocalImage(String path, ImageView imageView) {
        String url;
        // Below API 29, or for a path under /storage, the path becomes a file URL through
        // getLocalUrl; any other path on API 29 or later goes to the loader unchanged.
        if (Build.VERSION.SDK_INT < 29 || path.startsWith("/storage")) {
            url = getLocalUrl(path);
        } else {
            url = path;
        }
        // A thin gray colour shows while loading, and null_pic shows on an empty URI or a failed
        // load.
        loadImage(url, imageView, R.color.color_bg_thin_gray, R.mipmap.null_pic);
    }

    public static void loadImage(String imageUrl, ImageView imageView) {
        loadImage(imageUrl, imageView, R.color.color_bg_thin_gray, R.mipmap.null_pic);
    }


    public static void loadImage(String imageUrl, ImageView imageView, int defaultResId) {
        // The same resource serves as the loading image and the error image.
        loadImage(imageUrl, imageView, defaultResId, defaultResId);
    }

    public static void loadImage(String imageUrl, ImageView imageView, int defaultResId, int midResId) {
        // In getDisplayImageOptions order, defaultResId is the loading image and midResId the
        // error image.
        ImageLoader.getInstance().displayImage(imageUrl, imageView, getDisplayImageOptions(defaultResId, midResId));
    }

    public static void loadBigImageOld(String imageUrl, ImageView imageView) {
        ImageLoader.getInstance().displayImage(imageUrl, imageView, getBigImageOptions());
    }

    public static void loadBigImage(String imageUrl, ImageView imageView) {
        // Uses the last activity from ActivityHelper as the Glide context; when that is null,
        // finishing or destroyed, isDestroy makes the call do nothing.
        loadBigImageByGlide(ActivityHelper.getInstance().getLastActivity(), imageUrl, imageView);
    }

    /**
     * 展示原图
     */
    public static void loadBigImage2(Context context, String imageUrl, final ImageView imageView) {
        // Loads the bitmap without binding it to the view. The progress dialog shows on start and
        // is cancelled on failure, completion or cancel.
        if (context == null) return;
        final AGProgressDialog progressDialog = new AGProgressDialog(context, null);
        ImageLoader.getInstance().loadImage(imageUrl, getBigImageOptions2(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (progressDialog != null) {
                    progressDialog.show();
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                // The bitmap is set by hand because loadImage does not bind to imageView; after a
                // failure the view keeps its previous image.
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }
        });
    }

    public static void loadBigImageByGlide(Context context, String imageUrl, ImageView imageView) {
        // Gray resource as both the placeholder and the error image.
        loadBigImageByGlide(context, imageUrl, imageView, R.mipmap.default_bg_gray, R.mipmap.default_bg_gray);
    }

    public static void loadBigImageByGlide(Context context, String imageUrl, ImageView imageView, int defaultResId) {
        // Only the error image is chosen by the caller, and the placeholder stays gray.
        loadBigImageByGlide(context, imageUrl, imageView, R.mipmap.default_bg_gray, defaultResId);
    }

    public static void loadBigImageByGlide(Context context, String imageUrl, ImageView imageView, int defaultResId, int midResId) {
        // Glide.with throws for a destroyed Activity, so the load is skipped whenever isDestroy is
        // true. Requests run at HIGH priority.
        if (isDestroy(context)) return;
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions().placeholder(defaultResId).error(midResId).priority(Priority.HIGH))
                .into(imageView);
    }

    public static void loadBigImageByGlide2(Context context, String imageUrl, ImageView imageView, int defaultResId, int midResId) {
        if (isDestroy(context)) return;
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions().placeholder(defaultResId).error(midResId).priority(Priority.HIGH))
                .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
                .into(imageView);
    }

    public static String getHttpImageUrl(String headImage) {
        if (TextUtils.isEmpty(headImage)) return "";
        if (!headImage.startsWith("http://") && !headImage.startsWith("https://") && !headImage.startsWith("file:"))
            return "file:///" + headImage;
        else
            return headImage;
    }

    public static boolean isDestroy(Context context) {
        // True when the context is null, finishing or destroyed. A non-null context is cast to
        // Activity, so callers must pass an Activity.
        return !(context != null && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed());
    }

    public static void resumeRequests(Context context) {
        // Glide resumes only for a live activity, while the image loader's global queue resumes in
        // every case.
        if (!isDestroy(context)) {
            Glide.with(context).resumeRequests();
        }
        ImageLoader.getInstance().resume();

    }

    public static void pauseRequests(Context context) {
        // Mirrors resumeRequests: Glide pauses only for a live activity, and the image loader
        // always pauses.
        if (!isDestroy(context)) {
            Glide.with(context).pauseRequests();
        }
        ImageLoader.getInstance().pause();
    }
}
