/*
 * Holds the tag data and a set of preselected positions for TagFlowLayout. Every mutating call
 * (addAll, clear, setSelectedList, reset) ends in notifyDataChanged, which tells the single
 * registered listener to rebuild all tag views. Subclasses supply getView to create each tag view.
 */
package com.brabelor.library.widgets.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据适配器，数据变化后通知布局重建标签
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    /**
     * Holds a single listener; registering another replaces it.
     */
    private OnDataChangedListener mOnDataChangedListener;
    /**
     * 预选中的位置，布局重建标签时选中
     */
    private final Set<Integer> mCheckedPosList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        // 直接持有调用方的列表
        mTagDatas = datas == null ? new ArrayList<>() : datas;
    }

    public TagAdapter(T[] datas) {
        // datas must not be null. The array is copied into a new list, so later changes to the
        // array are not seen.
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * A null list adds nothing but still triggers a rebuild.
     */
    public void addAll(List<T> datas) {
        if (datas != null) {
            mTagDatas.addAll(datas);
        }
        notifyDataChanged();
    }

    public void clear() {
        mTagDatas.clear();
        notifyDataChanged();
    }

    /**
     * Replaces the whole preselection; repeated positions collapse into one.
     */
    public void setSelectedList(int... poses) {
        mCheckedPosList.clear();
        for (int pos : poses) {
            mCheckedPosList.add(pos);
        }
        notifyDataChanged();
    }

    /**
     * Returns the live set; the layout reads it on each rebuild.
     */
    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    /**
     * 清除预选中
     */
    public void reset() {
        mCheckedPosList.clear();
        notifyDataChanged();
    }

    /**
     * Without a listener nothing happens; the layout reads the data anyway when setAdapter is
     * called.
     */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
