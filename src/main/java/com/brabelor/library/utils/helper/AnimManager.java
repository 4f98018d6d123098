/*
 * Runs the add-to-cart fly-in animation. Builder setters collect the activity, the start and end
 * views, the image, its width, the duration, the point count and a listener, and build() hands the
 * builder itself to AnimManager. startAnim reports setAnimBegin first, then launches one
 * CartAnimUtils animation per point. The arrival callbacks share a counter so that setAnimEnd is
 * reported once, on the last arrival.
 */
package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.view.View;

import com.brabelor.library.utils.anim.CartAnimUtils;

/**
 * 加入购物车的飞入动画：图片从 startView 沿弧线飞到 endView，由 Builder 配置
 */
public class AnimManager {

    /**
     * This is the builder object itself, so calling its setters after build() changes what later
     * startAnim calls use.
     */
    private final Builder mBuilder;

    private AnimManager(Builder builder) {
        mBuilder = builder;
    }

    /**
     * 开始动画：飞入 animPointCount 张图片，开始时回调 setAnimBegin，最后一张到达时回调 setAnimEnd
     */
    public void startAnim() {
        if (mBuilder.mListener != null) {
            mBuilder.mListener.setAnimBegin(this);
        }
        // A count of zero or less still runs one animation.
        int count = Math.max(1, mBuilder.mAnimPointCount);
        // A one-element array lets the lambdas increment a shared counter; it is created per
        // startAnim call, so overlapping calls count separately.
        int[] arrived = new int[1];
        for (int i = 0; i < count; i++) {
            new CartAnimUtils(mBuilder.mActivity)
                    .startView(mBuilder.mStartView)
                    .endView(mBuilder.mEndView)
                    .setImageUrl(mBuilder.mImageUrl)
                    .setImageWidth(mBuilder.mAnimWidth)
                    .setDuration(mBuilder.mTime)
                    .setOnAnimCartListener(() -> {
                        arrived[0]++;
                        // With count 3, setAnimEnd fires only on the third arrival, when
                        // arrived[0] reaches 3.
                        if (arrived[0] == count && mBuilder.mListener != null) {
                            mBuilder.mListener.setAnimEnd(this);
                        }
                    })
                    .startAnim();
        }
    }

    public interface AnimListener {
        void setAnimBegin(AnimManager animManager);

        void setAnimEnd(AnimManager animManager);
    }

    public static class Builder {
        private Activity mActivity;
        private View mStartView;
        private View mEndView;
        private String mImageUrl;
        /**
         * Passed unchanged to setImageWidth; the unit noted here is dp.
         */
        private int mAnimWidth = 40;//dp
        private int mTime = 300;//毫秒
        private int mAnimPointCount = 1;
        private AnimListener mListener;

        public Builder with(Activity activity) {
            mActivity = activity;
            return this;
        }

        public Builder startView(View startView) {
            mStartView = startView;
            return this;
        }

        public Builder endView(View endView) {
            mEndView = endView;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            mImageUrl = imageUrl;
            return this;
        }

        public Builder animWidth(int animWidth) {
            mAnimWidth = animWidth;
            return this;
        }

        /**
         * 飞行图片为正方形，边长取 animWidth
         */
        public Builder animHeight(int animHeight) {
            // The argument is not stored; the flying image is sized by animWidth alone.
            return this;
        }

        public Builder time(int time) {
            mTime = time;
            return this;
        }

        /**
         * Values below 1 are raised to 1 when startAnim runs.
         */
        public Builder animPointCount(int animPointCount) {
            mAnimPointCount = animPointCount;
            return this;
        }

        public Builder listener(AnimListener listener) {
            mListener = listener;
            return this;
        }

        public AnimManager build() {
            return new AnimManager(this);
        }
    }
}
