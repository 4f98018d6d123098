/*
 * Flies a small image along a curved path from the centre of a start view to the centre of an end
 * view, then pulses the end view and tells a listener. Fluent setters fill in the views, image
 * source, arc height, duration and image width before startAnim runs. If no ImageView was
 * supplied, the image for mImageUrl is loaded through ImageLoader, with a placeholder bitmap on
 * failure, and wrapped in a new ImageView. Each run places a fresh transparent full-screen overlay
 * on the activity's decor view, adds the image to it and waits one post before computing
 * coordinates. The context must be an Activity, since init and remove cast it.
 */
package com.brabelor.library.utils.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ag.common.screen.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brabelor.library.R;
import com.brabelor.library.utils.helper.ImageHelper;

public class CartAnimUtils {

    /**
     * Reused on every animation frame as the output buffer of getPosTan, holding the image's
     * current x and y.
     */
    private float[] mCurrentPosition = new float[2];//保存当前点的坐标

    private View startView;     //开始动画的View
    private View endView;       //结束动画的View

    private PathMeasure mPathMeasure;
    private OnAnimCartListener mOnAnimCartListener;
    private Context context;
    private String mImageUrl;
    private RelativeLayout mShoppingCartRly;
    private ImageView goodsImg;
    /**
     * Arc height in raw pixels: the curve's control point sits this far above the start y. It is
     * not converted from dp, unlike mImageWidth.
     */
    private int mCenterY = 200;
    private int duration = 300;
    private int mImageWidth = 40;

    public CartAnimUtils(Context context) {
        this.context = context;
    }

    /**
     * Null is rejected here at once; if a view is never set, startCartAnim returns silently after
     * init.
     */
    public CartAnimUtils startView(View startView) {
        if (startView == null)
            throw new NullPointerException("startView is null");
        this.startView = startView;
        return this;
    }

    public CartAnimUtils endView(View endView) {
        if (endView == null)
            throw new NullPointerException("endView is null");
        this.endView = endView;
        return this;
    }

    public CartAnimUtils setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
        return this;
    }

    public CartAnimUtils setMoveImageView(ImageView imageView) {
        this.goodsImg = imageView;
        return this;
    }

    public CartAnimUtils setOnAnimCartListener(OnAnimCartListener onAnimCartListener) {
        this.mOnAnimCartListener = onAnimCartListener;
        return this;
    }

    public CartAnimUtils setCenterY(int centerY) {
        this.mCenterY = centerY;
        return this;
    }

    public CartAnimUtils setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public CartAnimUtils setImageWidth(int imageWidth) {
        this.mImageWidth = imageWidth;
        return this;
    }

    public void startAnim() {
        // After a loaded image has been wrapped once, goodsImg stays set, so later calls reuse it
        // instead of loading again.
        if (goodsImg != null) {
            startCartAnim();
        } else {
            ImageLoader.getInstance().loadImage(ImageHelper.getImage100(mImageUrl),
                ImageHelper.getDisplayImageOptions(R.color.color_bg_thin_gray, R.mipmap.null_pic), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);

                        startImageView(loadedImage);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        startImageView(BitmapFactory.decodeResource(context.getResources(), R.mipmap.null_pic));
                    }
                });
        }
    }

    /**
     * Builds a square ImageView mImageWidth dp on each side, stores it as goodsImg and starts the
     * flight.
     */
    private void startImageView(Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        int width = ScreenUtils.dip2px(context, mImageWidth);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        imageView.setImageBitmap(bitmap);
        setMoveImageView(imageView);
        startCartAnim();
    }

    private void startCartAnim() {
        init();
        if (startView == null || endView == null)
            return;
        if (goodsImg != null) {
            // A view can have only one parent, so its current RelativeLayout parent is emptied
            // before it joins the overlay; a parent of any other type fails this cast.
            RelativeLayout relativeLayout = (RelativeLayout) goodsImg.getParent();
            if (relativeLayout != null) {
                relativeLayout.removeAllViews();
            }
            mShoppingCartRly.addView(goodsImg);
            final RelativeLayout overlay = mShoppingCartRly;
            // Posting delays initAnim until the image has been laid out, so its width and height
            // are real. If another run replaced the overlay meanwhile, the stale callback does
            // nothing.
            goodsImg.post(new Runnable() {
                @Override
                public void run() {
                    if (overlay == mShoppingCartRly) {
                        initAnim();
                    }
                }
            });
        }
    }

    /**
     * 实现动画
     */
    private void initAnim() {
        Log.d("TAG", "goodsImg width = " + goodsImg.getWidth() + ", goodsImgHeight = " + goodsImg.getHeight());
        final RelativeLayout overlay = mShoppingCartRly;
        // Every point is converted to overlay coordinates. For example, with the overlay at window
        // (0,75), a 60x40 start view at (100,300) and a 40x40 image, the centre is (130,320), so
        // startX = 130-0-20 = 110 and startY = 320-75-20 = 225.
        int[] cartGroupLocation = new int[2];
        mShoppingCartRly.getLocationInWindow(cartGroupLocation);

        int[] startLoc = new int[2];
        startView.getLocationInWindow(startLoc);
        startLoc[0] += startView.getWidth() / 2;
        startLoc[1] += startView.getHeight() / 2;

        int[] endLoc = new int[2];
        endView.getLocationInWindow(endLoc);
        endLoc[0] += endView.getWidth() / 2;
        endLoc[1] += endView.getHeight() / 2;

        // The image size is halved with integer division before the float conversion, so the
        // image's centre, not its corner, lands on each view's centre.
        float startX = startLoc[0] - cartGroupLocation[0] - goodsImg.getWidth() / 2;
        float startY = startLoc[1] - cartGroupLocation[1] - goodsImg.getHeight() / 2;
        float toX = endLoc[0] - cartGroupLocation[0] - goodsImg.getWidth() / 2;
        float toY = endLoc[1] - cartGroupLocation[1] - goodsImg.getHeight() / 2;
        Log.d("TAG", "startX = " + startX + ", startY = " + startY + ", toX = " + toX + ", toY = " + toY);

        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point lies halfway across in x and mCenterY above the start. With start
        // (110,225), end (300,40) and mCenterY 200, it is (205,25), so the image rises and then
        // drops toward the target.
        path.quadTo((startX + toX) / 2, startY - mCenterY, toX, toY);
        // Passing false keeps the path open, so getLength measures only the curve itself.
        mPathMeasure = new PathMeasure(path, false);

        //属性值动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(duration);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当插值计算进行时，获取中间的每个值，
                // 这里这个值是中间过程中的曲线长度（下面根据这个值来得出中间点的坐标值）
                float value = (Float) animation.getAnimatedValue();
                // 获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标。
                // mCurrentPosition此时就是中间距离点的坐标值
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // 移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                goodsImg.setTranslationX(mCurrentPosition[0]);
                // Translation offsets the image from its laid-out spot, which for an image built
                // by startImageView is the overlay's top-left, so the overlay-relative path
                // coordinates apply directly.
                goodsImg.setTranslationY(mCurrentPosition[1]);
            }
        });
        valueAnimator.start();
        // 属性动画执行结束后，对结束View做缩放动画，并移除动画图层
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end view grows to 1.5x about its centre and then, with one REVERSE repeat,
                // shrinks back. That totals 400 ms, and it ends at normal size.
                ScaleAnimation animation2 = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, endView.getWidth() / 2f, endView.getHeight() / 2f);
                animation2.setFillAfter(true);
                animation2.setDuration(200);
                animation2.setInterpolator(new AnticipateInterpolator());
                animation2.setRepeatCount(1);//重复动画
                animation2.setFillBefore(true);
                animation2.setRepeatMode(Animation.REVERSE);//重复动画回退
                endView.startAnimation(animation2);
                // Only this run's own overlay is removed. A newer run's overlay is left in place.
                if (overlay == mShoppingCartRly) {
                    remove();
                }
                // The listener fires at the end of each completed flight, whether or not the
                // overlay was removed.
                if (mOnAnimCartListener != null) {
                    mOnAnimCartListener.addSuccess();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }


    /**
     * 初始化操作
     */
    private void init() {
        // A ClassCastException follows if the context is not an Activity.
        ViewGroup decorView = (ViewGroup) ((Activity) context)
                .getWindow().getDecorView();
        // 没有DecorView时直接返回
        if (decorView == null)
            return;

      // Each run replaces any earlier overlay with a fresh full-screen transparent overlay on top
      // of the decor view.
      remove();
      mShoppingCartRly = new RelativeLayout(context);
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT,
              RelativeLayout.LayoutParams.MATCH_PARENT);
      mShoppingCartRly.setLayoutParams(layoutParams);
      mShoppingCartRly.setId(Integer.MAX_VALUE);
      mShoppingCartRly.setBackgroundResource(android.R.color.transparent);
      decorView.addView(mShoppingCartRly);
    }

    /**
     * The image is detached from the overlay first, so a later run can add the same ImageView
     * again without a parent conflict.
     */
    private void remove() {
        if (mShoppingCartRly == null)
            return;
        ViewGroup decorView = (ViewGroup) ((Activity) context)
                .getWindow().getDecorView();
        // 没有DecorView时直接返回
        if (decorView == null)
            return;

        if (goodsImg != null) {
          mShoppingCartRly.removeView(goodsImg);
        }
        decorView.removeView(mShoppingCartRly);

    }
}
