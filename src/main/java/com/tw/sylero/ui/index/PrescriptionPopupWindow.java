/*
 * A full-width popup whose height is the value passed in as navigationHeight. It offers a
 * prescription image and an inspection image that share one click listener, and it closes on a
 * touch outside it or a tap on its root view. It is drawn at the top of the activity's decor view
 * with clipping off.
 */
package com.tw.sylero.ui.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tw.sylero.R;
import com.brabelor.library.widgets.popupwindow.FixNPopupWindow;

public class PrescriptionPopupWindow extends FixNPopupWindow {

    private View convertView;
    private ImageView layout_image_prescription;
    private ImageView layout_image_inspection;

    /**
     * MATCH_PARENT width and the given height feed the three-argument constructor, which also
     * makes the window focusable.
     */
    public PrescriptionPopupWindow(Context context, int navigationHeight) {
        this(ViewGroup.LayoutParams.MATCH_PARENT, navigationHeight, View.inflate(context, R.layout.popup_prescription_window, null));
    }

    public PrescriptionPopupWindow(int w, int h, View convertView) {
        super(convertView, w, h, true);
        this.convertView = convertView;
        init();
    }

    private void init() {
        // The background drawable is set together with touchable and outside-touchable. The
        // interceptor below dismisses the popup on ACTION_OUTSIDE and consumes that event; every
        // other event goes on as normal.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                dismiss();
                return true;
            }
            return false;
        });
        initViews();
    }

    /**
     * The image fields are set here during construction, so setOnClickListener can only be called
     * after the constructor has returned.
     */
    private void initViews() {
        layout_image_prescription = convertView.findViewById(R.id.layout_image_prescription);
        layout_image_inspection = convertView.findViewById(R.id.layout_image_inspection);
        convertView.findViewById(R.id.layout_view_root).setOnClickListener(v -> dismiss());
    }

    /**
     * Both images share one listener, so the caller tells them apart by the clicked view's id.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        layout_image_prescription.setOnClickListener(listener);
        layout_image_inspection.setOnClickListener(listener);
    }

    public void show(View targetView) {
        // With clipping off the popup may extend past the screen edges. The targetView's context
        // is cast to Activity, so it must belong to an activity.
        this.setClippingEnabled(false);
        showAtLocation(((Activity) targetView.getContext()).getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }
}
