/*
 * Applies fixed styles to existing views. A switch button gets white thumb and a drawable
 * background color, and a text button gets scaled padding, a rounded enabled background and white
 * text. Resources are taken from the application instance.
 */
package com.brabelor.library.utils.helper;

import android.widget.TextView;

import com.ag.controls.switchbutton.SwitchButton;
import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * View 样式辅助类 通常用来改变某个View的样式，需要封装起来
 */
public class ViewStyleHelper {

    public static void setSwitchButtonStyle(SwitchButton switchButton) {
        //thumb颜色
        switchButton.setThumbColorRes(R.color.color_white);
        //背景颜色
        switchButton.setBackColorRes(R.drawable.switch_back_color);
    }

    public static void setRightText2Button(TextView button) {
        // AutoUtils scales the design sizes 6 and 16 to the screen width; setPadding takes left,
        // top, right, bottom, so 16 is horizontal and 6 is vertical.
        int vpadding = AutoUtils.getPercentWidthSize(6);
        int hpadding = AutoUtils.getPercentWidthSize(16);
        button.setPadding(hpadding, vpadding, hpadding, vpadding);
        button.setBackground(BaseApplication.getInstance().getResources().getDrawable(R.drawable.corner_button_enable));
        button.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.color_white));
    }
}
