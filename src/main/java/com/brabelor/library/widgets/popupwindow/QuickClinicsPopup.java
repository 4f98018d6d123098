/*
 * A small floating popup holding one image, which show places near the bottom-right corner of the
 * screen. Its touch interceptor consumes touches outside the content, and outside touches do not
 * dismiss it.
 */
package com.brabelor.library.widgets.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ag.controls.common.util.ScreenUtils;
import com.brabelor.library.R;

/**
 * 快速会诊
 */
public class QuickClinicsPopup extends FixNPopupWindow {

    private Context mContext;
    private View mContentView;

    public QuickClinicsPopup(Context context) {
        this(context, LayoutInflater.from(context).inflate(R.layout.layout_quick_clinics, null));
    }

    private QuickClinicsPopup(Context context, View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = context;
        mContentView = contentView;
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(false);
        // Returning true consumes touches outside the popup; touches inside reach the content.
        // Outside touches are not used to dismiss the popup.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // The bounds test also catches events that are not flagged ACTION_OUTSIDE; for
                // example, a touch at x = -5, or at x equal to the view width, is consumed.
                return event.getAction() == MotionEvent.ACTION_OUTSIDE
                        || x < 0 || x >= v.getWidth() || y < 0 || y >= v.getHeight();
            }
        });
        initViews();
    }

    private void initViews() {
        // Sets the enter and exit animation used when the popup is shown and dismissed.
        setAnimationStyle(R.style.DialogNormalAnimation);
        ImageView imageView = mContentView.findViewById(R.id.layout_quick_clinics);
        imageView.setOnClickListener(v -> {

        });
    }

    public void show(View anchor) {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        int dip2px = ScreenUtils.dip2px(mContext, 60);
        // x is the screen width minus 60 dp minus a 20 dp margin, and y is the screen height minus
        // twice 60 dp, both measured from the top left under NO_GRAVITY. On a 1080 × 1920 px
        // screen where dip2px turns 60 into 120 and 20 into 40, this gives (920, 1680).
        showAtLocation(anchor, Gravity.NO_GRAVITY, screenWidth - dip2px - ScreenUtils.dip2px(mContext, 20), screenHeight - dip2px * 2);
    }


}
