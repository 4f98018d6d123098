/*
 * One popup menu entry: a title and an optional drawable, resolved from resource ids by two
 * constructors. The title-only constructor leaves the drawable null, so TitlePopup shows no icon
 * for it.
 */
package com.ag.controls.popupview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 弹出菜单的一项：标题与图标
 */
public class ActionItem {

    public Drawable mDrawable;
    public String mTitle;

    public ActionItem(String title) {
        this.mTitle = title;
    }

    public ActionItem(Context context, String title, int drawableId) {
        this.mTitle = title;
        this.mDrawable = context.getResources().getDrawable(drawableId);
    }

    public ActionItem(Context context, int titleId, int drawableId) {
        this(context, context.getString(titleId), drawableId);
    }
}
