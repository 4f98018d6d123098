/*
 * Base adapter for ListView and GridView that keeps its own copy of the item list. Building each
 * row goes to BaseAdapterHelper and filling it goes to the subclass's convert. Each mutator
 * changes the list and then calls notifyDataSetChanged so the list redraws. Changes made through
 * the list returned by getData only show after a later notify. An optional IAutoView hook sees
 * each freshly inflated row once, before its first convert.
 */
package com.ag.controls.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 ListView/GridView 适配器，子类只需实现 convert 填充每项
 */
public abstract class QuickAdapter<T> extends android.widget.BaseAdapter {

    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data;
    private IAutoView iAutoView;

    /**
     * 新建的每项视图在填充前回调，用于适配尺寸（如 AutoUtils::auto）
     */
    public interface IAutoView {
        void onAutoView(View view);
    }

    public QuickAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // The caller's list is copied, so later changes to it do not reach the adapter, and null
        // starts an empty list.
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    public void setiAutoView(IAutoView iAutoView) {
        this.iAutoView = iAutoView;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        // Positions past the end give null instead of throwing, but negative positions still
        // throw.
        return position >= data.size() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Checked before get, because afterwards there is always a view. Only new rows get the
        // sizing hook, since recycled rows were adapted when first created.
        boolean isNew = convertView == null;
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutResId, position);
        if (isNew && iAutoView != null) {
            iAutoView.onAutoView(helper.getView());
        }
        // convert runs for every row, new or recycled, so it must set each child it uses to avoid
        // stale values from a reused view.
        convert(helper, getItem(position));
        return helper.getView();
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);

    public List<T> getData() {
        return data;
    }

    public void add(T elem) {
        data.add(elem);
        notifyDataSetChanged();
    }

    /**
     * 插入到 index 位置
     */
    public void add(T elem, int index) {
        // index may equal the size to append, and anything beyond that makes the list throw.
        data.add(index, elem);
        notifyDataSetChanged();
    }

    public void addAll(List<T> elem) {
        if (elem != null) data.addAll(elem);
        // Notifies even when elem is null.
        notifyDataSetChanged();
    }

    public void addAll(List<T> elem, int index) {
        if (elem != null) data.addAll(index, elem);
        notifyDataSetChanged();
    }

    public void set(int index, T elem) {
        data.set(index, elem);
        notifyDataSetChanged();
    }

    public void remove(T elem) {
        data.remove(elem);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        // For QuickAdapter<Integer>, passing an int literal picks this index overload rather than
        // remove(T).
        data.remove(index);
        notifyDataSetChanged();
    }

    public void remove(List<T> elem) {
        // Removes every element equal to any element in the given list, duplicates included.
        data.removeAll(elem);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
