/*
 * Shows one tag per adapter item and supports single or multiple selection. It tracks selected
 * positions in mSelectedView and mirrors them into each child's selected state. setAdapter and
 * every adapter change clear the selection and rebuild all children, reapplying the adapter's
 * preselected positions. A click runs doSelect, which enforces mSelectedMax, and then the
 * tag-click listener.
 */
package com.brabelor.library.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 标签流式布局，支持单选/多选；选中的标签 setSelected(true)
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    /**
     * 最多可选数量，-1 不限
     */
    private int mSelectedMax = -1;
    /**
     * Positions double as child indexes, because changeAdapter adds exactly one child per item, in
     * order.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnTagClickListener {
        /**
         * The returned boolean is not used by this layout.
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registers as listener, so later adapter changes rebuild this layout.
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every rebuild discards the old children and asks getView for new ones.
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        for (Object pos : adapter.getPreCheckedList()) {
            // Preselected positions at or past the item count are dropped; with 3 items, position
            // 5 is ignored.
            if ((Integer) pos < adapter.getCount()) {
                mSelectedView.add((Integer) pos);
            }
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setSelected(mSelectedView.contains(i));
            tagView.setOnClickListener(v -> {
                // Selection is updated before the listener runs, so the listener sees the new
                // state.
                doSelect(v, position);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tagView);
        }
    }

    private void doSelect(View child, int position) {
        // Tapping a selected tag always deselects it, whatever the limit.
        if (child.isSelected()) {
            child.setSelected(false);
            mSelectedView.remove(position);
            return;
        }
        if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            // 单选：换成新点的标签
            Integer pre = mSelectedView.iterator().next();
            // Works only because positions equal child indexes.
            getChildAt(pre).setSelected(false);
            mSelectedView.clear();
        } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
            // With a limit of 2 and two tags selected, a third tap changes nothing, though the
            // click listener still runs.
            return;
        }
        child.setSelected(true);
        mSelectedView.add(position);
    }

    public void setMaxSelectCount(int count) {
        // Lowering the limit below the current selection clears all of it; 3 selected and a limit
        // of 2 clears everything, while -1 keeps the selection.
        if (mSelectedView.size() > count && count >= 0) {
            clearSelectedList();
        }
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the internal set.
        return new HashSet<>(mSelectedView);
    }

    /**
     * The adapter's preselected set is kept, so the next rebuild restores those positions.
     */
    public void clearSelectedList() {
        mSelectedView.clear();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    @Override
    public void onChanged() {
        // The user's picks are dropped on every adapter change; only the adapter's preselected
        // positions come back.
        mSelectedView.clear();
        changeAdapter();
    }
}
