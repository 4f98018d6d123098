/*
 * Button whose constructor clears the state list animator, so pressing it does not animate
 * elevation or shadow.
 */
package com.ag.controls.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 去掉按下阴影（StateListAnimator）的按钮
 */
public class NoShadowButton extends android.widget.Button {

    public NoShadowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStateListAnimator(null);
    }
}
