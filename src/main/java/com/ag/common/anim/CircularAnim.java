/*
 * Plays a circular reveal of a full-window overlay that grows from the centre of a trigger view,
 * then calls back so the caller can open the next screen. fullActivity returns a builder holding
 * the activity and trigger view. go measures the window, adds the overlay, animates it and later
 * removes it. The durations and the overlay image come from static fields, and init overwrites
 * them for every later animation.
 */
package com.ag.common.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 圆形扩散动画：从触发的view处扩散铺满界面后执行下一步（如打开新界面）
 */
public class CircularAnim {

    /**
     * Delay before the overlay is removed once the reveal has ended.
     */
    private static long sPerfectMills = 618;
    private static long sFullActivityPerfectMills = 700;
    private static int sColorOrImageRes = android.R.color.white;

    /**
     * @param perfectMills             普通动画时长
     * @param fullActivityPerfectMills 铺满界面动画时长
     * @param colorOrImageRes          铺满时的颜色或图片资源
     */
    public static void init(long perfectMills, long fullActivityPerfectMills, int colorOrImageRes) {
        sPerfectMills = perfectMills;
        sFullActivityPerfectMills = fullActivityPerfectMills;
        sColorOrImageRes = colorOrImageRes;
    }

    public static FullActivityBuilder fullActivity(Activity activity, View triggerView) {
        return new FullActivityBuilder(activity, triggerView);
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public static class FullActivityBuilder {
        private final Activity mActivity;
        private final View mTriggerView;

        FullActivityBuilder(Activity activity, View triggerView) {
            mActivity = activity;
            mTriggerView = triggerView;
        }

        public void go(OnAnimationEndListener listener) {
            int[] location = new int[2];
            // Centre of the trigger view in window coordinates, used as the reveal origin.
            mTriggerView.getLocationInWindow(location);
            int cx = location[0] + mTriggerView.getWidth() / 2;
            int cy = location[1] + mTriggerView.getHeight() / 2;

            ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
            int w = decorView.getWidth();
            int h = decorView.getHeight();
            // A zero-size decor view means the window has not been laid out yet, so the callback
            // runs at once without any animation.
            if (w == 0 || h == 0) {
                listener.onAnimationEnd();
                return;
            }
            ImageView view = new ImageView(mActivity);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageResource(sColorOrImageRes);
            decorView.addView(view, new ViewGroup.LayoutParams(w, h));

            // 到最远角的距离
            int maxW = Math.max(cx, w - cx);
            int maxH = Math.max(cy, h - cy);
            // Distance to the farthest window corner plus one pixel, so the circle covers the
            // whole window. Example: a 1080x1920 window with the centre at (100,200) gives maxW
            // 980, maxH 1720 and a radius of about 1980.6.
            float finalRadius = (float) Math.sqrt(maxW * maxW + maxH * maxH) + 1;
            // Starts at half the trigger width, so the circle first matches the trigger view's
            // size.
            Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, mTriggerView.getWidth() / 2f, finalRadius);
            anim.setDuration(sFullActivityPerfectMills);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd();
                    // 新界面打开后移除遮盖
                    decorView.postDelayed(() -> decorView.removeView(view), sPerfectMills);
                }
            });
            anim.start();
        }
    }
}
