/*
 * Fades a view in from transparent to visible, or fades it out and then sets it GONE once the
 * fade-out animation ends; both reset any vertical translation to 0.
 */
package com.brabelor.library.utils.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 动画辅助类
 */
public class AnimationHelper {
    /**
     * 显示视图
     */
    public static void showView(View view){
        view.setVisibility(View.VISIBLE);
        // Starting from alpha 0 makes the view fade in even if it was fully opaque before it was
        // hidden.
        view.setAlpha(0);
        view.animate()
                .translationY(0)
                .alpha(1.0f)
                .setListener(null);
    }

    /**
     * 隐藏视图
     */
    public static void hideView(View view){
        view.animate().translationY(0).alpha(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // GONE is set only after the fade finishes, so the view stays in the
                        // layout while it fades out.
                        view.setVisibility(View.GONE);
                    }
                });
    }
}
