/*
 * RoundedImageView that, from either constructor, crops images to fill the view and rounds its
 * corners with the radius from the image_corner_radius dimension resource.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brabelor.library.R;

/**
 * 描述：DIY ImageView
 */

public class YssImageView extends RoundedImageView {

    public YssImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public YssImageView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * These settings are applied after the superclass has read attrs, so they override any scale
     * type or corner radius given in XML.
     */
    private void init(Context context, AttributeSet attrs) {
        // 设置缩放类型
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 设置圆角半径
        setCornerRadiusDimen(R.dimen.image_corner_radius);
    }
}
