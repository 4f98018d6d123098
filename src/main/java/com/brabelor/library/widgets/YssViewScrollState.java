/*
 * The three scroll states a collapsing view can report.
 */
package com.brabelor.library.widgets;

/**
 * 滚动折叠状态：展开、折叠、中间
 */
public enum YssViewScrollState {
    EXPANDED,
    COLLAPSED,
    IDLE
}
