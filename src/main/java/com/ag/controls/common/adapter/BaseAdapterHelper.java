/*
 * Wraps one inflated list item view for QuickAdapter. The helper is stored as the view's tag, so a
 * recycled view hands back its existing helper with only the position updated. Child views are
 * looked up by id on first use and then cached, and each setter returns the helper so calls can be
 * chained inside convert. Setters cast the found view to the widget type they need, so an id
 * naming another kind of view throws ClassCastException.
 */
package com.ag.controls.common.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * QuickAdapter 每项的视图持有者，缓存子控件并提供常用设置方法
 */
public class BaseAdapterHelper {

    /**
     * Child views keyed by id, filled on first lookup and kept while the item view is reused.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;
    private final View convertView;
    private int position;

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        // Inflated with the parent so layout params are resolved, but not attached, as an adapter
        // must return an unattached view.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this helper again when the list recycles the view.
        convertView.setTag(this);
    }

    /**
     * 复用已有的 convertView，否则新建
     */
    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new BaseAdapterHelper(context, parent, layoutId, position);
        }
        // The recycled view's tag is cast directly, so the view must have been created by this
        // class.
        BaseAdapterHelper existing = (BaseAdapterHelper) convertView.getTag();
        // Only the position changes. The cached children stay valid because a recycled view keeps
        // its layout.
        existing.position = position;
        return existing;
    }

    public View getView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public int getPosition() {
        return position;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseAdapterHelper setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * 加载网络图片
     */
    public BaseAdapterHelper setImageUrl(int viewId, String imageUrl) {
        ImageView view = getView(viewId);
        // Glide loads the image asynchronously into the view, and a later load into the same
        // ImageView replaces the earlier request.
        Glide.with(context).load(imageUrl).into(view);
        return this;
    }

    /**
     * 图片叠加颜色（如选中时的半透明遮罩）
     */
    public BaseAdapterHelper setImageColorFilter(int viewId, int color) {
        ImageView view = getView(viewId);
        // SRC_ATOP paints the colour only over the image's opaque pixels, so a translucent colour
        // tints the picture without filling transparent areas.
        view.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return this;
    }

    public BaseAdapterHelper setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public BaseAdapterHelper setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseAdapterHelper setBackgroundResource(int viewId, int backgroundRes) {
        // Same as setBackgroundRes under another name.
        return setBackgroundRes(viewId, backgroundRes);
    }

    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        // Hidden views use GONE, so they also give up their layout space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }

    public BaseAdapterHelper setTag(int viewId, int key, Object tag) {
        getView(viewId).setTag(key, tag);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseAdapterHelper setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }
}
