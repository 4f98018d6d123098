/*
 * Builds TitlePopup menus through overloads that fill in defaults and all end in the
 * nine-parameter builder. The defaults are direction 3, text size 15, no pointer image, the
 * half_transparent4 background and, for the shortest form, width 170. getInstance returns a new
 * helper on each call, so the filter popup cached by getPagerPopupView lasts only as long as that
 * helper object.
 */
package com.brabelor.library.utils.helper;

import android.content.Context;
import android.view.View;

import com.ag.common.screen.ScreenUtils;
import com.ag.controls.popupview.ActionItem;
import com.ag.controls.popupview.TitlePopup;
import com.brabelor.library.R;

/**
 * 弹出菜单工具类
 */
public class PopupHelper {

    private PopupHelper() {

    }

    public static PopupHelper getInstance() {
        return new PopupHelper();
    }

    /**
     * 创建TitlePopup
     */
    public TitlePopup getTitlePopup(Context context, int popupWidth, int titleMarginScreenWidth, int titleTextSize, int pointerImageRes, int popupBackgroundId, ActionItem... actionItems) {
        // Passes 0 as the text colour, so the popup keeps its own default colour.
        return getTitlePopup(context, popupWidth, titleMarginScreenWidth, titleTextSize, 0, pointerImageRes, popupBackgroundId, actionItems);
    }


    public TitlePopup getTitlePopup(Context context, int popupWidth, int titleMarginScreenWidth, int titleTextSize, int titleTextColorId, int pointerImageRes, int popupBackgroundId, ActionItem... actionItems) {
        return getTitlePopup(context, 3, popupWidth, titleMarginScreenWidth, titleTextSize, titleTextColorId, pointerImageRes, popupBackgroundId, actionItems);
    }

    public TitlePopup getTitlePopup(Context context, int direction, int popupWidth, int titleMarginScreenWidth, int titleTextSize, int titleTextColorId, int pointerImageRes, int popupBackgroundId, ActionItem... actionItems) {

        TitlePopup titlePopup = new TitlePopup(context, popupWidth, direction);
        titlePopup.setMarginScreen(titleMarginScreenWidth);
        // The text size is given in dip and converted to pixels for the screen's density.
        titlePopup.setTextSize(ScreenUtils.dip2px(context, titleTextSize));
        titlePopup.setBackgroundDrawable(context.getResources().getDrawable(popupBackgroundId));
        // A value of 0 means not set, leaving TitlePopup's own colour or pointer image in place.
        if (titleTextColorId != 0) {
            titlePopup.setTextColor(titleTextColorId);
        }
        if (pointerImageRes != 0)
            titlePopup.setPointerImageRes(pointerImageRes);

        if (actionItems != null && actionItems.length > 0) {
            for (int i = 0; i < actionItems.length; i++) {
                titlePopup.addAction(actionItems[i]);
            }
        }
        return titlePopup;
    }

    public TitlePopup getTitlePopup(Context context, int popupWidth, ActionItem... actionItems) {
        // Uses direction 3, no margin, text size 15, the default colour and pointer, and the
        // half_transparent4 background.
        return getTitlePopup(context, 3, popupWidth, 0, 15, 0, 0, R.color.half_transparent4, actionItems);
    }


    public TitlePopup getTitlePopup(Context context, int popupWidth, int titleMarginScreenWidth, int pointerImageRes, ActionItem... actionItems) {
        return getTitlePopup(context, 3, popupWidth, titleMarginScreenWidth, 15, 0, pointerImageRes, R.color.half_transparent4, actionItems);
    }

    public TitlePopup getTitlePopup(Context context, ActionItem... actionItems) {
        // Uses a fixed width of 170 along with the defaults of the shorter overloads.
        return getTitlePopup(context, 3, 170, 0, 15, 0, 0, R.color.half_transparent4, actionItems);
    }

    /***对应UI显示方案***/
    //筛选
    private TitlePopup pagerPopup = null;

    public void getPagerPopupView(Context context, View anchor, TitlePopup.OnPopupItemListener listener) {
        if (pagerPopup == null) {
            // Built once per helper with width 100, margin 20, text size 16, no pointer and the
            // half_transparent background, holding three items: all, person and secretary.
            pagerPopup = getTitlePopup(context, 100, 20, 16, 0, R.color.half_transparent,
                    new ActionItem(context.getString(R.string.str_all)),
                    new ActionItem(context.getString(R.string.str_person)),
                    new ActionItem(context.getString(R.string.str_secretary)));
        }
        // The listener is replaced on every call, so only the latest caller receives item clicks.
        pagerPopup.setOnPopupItemListener(listener);
        pagerPopup.show(anchor);
    }


}
