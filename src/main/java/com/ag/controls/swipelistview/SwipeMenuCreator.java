/*
 * Callback that fills an empty SwipeMenu with items whenever the list builds a new row view, not
 * when it reuses one.
 */
package com.ag.controls.swipelistview;

/**
 * 为每行创建侧滑菜单
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
