/*
 * Expandable-list adapter base that TreeView needs for its pinned header; subclasses refill the
 * header view from group and child positions whenever TreeView recomputes it.
 */
package com.ag.controls.treeview;

import android.view.View;

/**
 * TreeView 的适配器：分组列表，并负责刷新顶部悬停的分组头
 */
public abstract class BaseTreeViewAdapter extends android.widget.BaseExpandableListAdapter {

    protected final TreeView mTreeView;

    public BaseTreeViewAdapter(TreeView treeView) {
        mTreeView = treeView;
    }

    /**
     * 用分组数据刷新悬停头
     *
     * @param alpha 被下一组顶起时的透明度 0-255
     */
    public abstract void updateHeader(View headerView, int groupPosition, int childPosition, int alpha);
}
