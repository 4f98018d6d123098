/*
 * Pager adapter whose pages are a caller-supplied list of prebuilt views, so each page object is
 * the view itself. instantiateItem attaches the view at a position and destroyItem detaches it.
 * The list is kept as the same object the caller passed, so removeView also shortens the caller's
 * list.
 */
package com.ag.controls.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 以 View 列表为页面的适配器（引导页、图片浏览）
 */
public class GuidePageAdapter extends androidx.viewpager.widget.PagerAdapter {

    private final List<View> mViews;

    public GuidePageAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // The view may still belong to another parent after a rebind, and addView throws
        // IllegalStateException for a child that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 删除某页并重新绑定，返回被删除页的位置
     */
    public int removeView(ViewPager pager, int position) {
        // Unbinding first makes the pager drop its current pages before the list shrinks;
        // rebinding then rebuilds the pages from the shorter list.
        pager.setAdapter(null);
        mViews.remove(position);
        pager.setAdapter(this);
        return position;
    }
}
