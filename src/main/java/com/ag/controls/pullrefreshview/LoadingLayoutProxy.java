/*
 * Passes each ILoadingLayout label call to every LoadingLayout it holds, in array order.
 * PullToRefreshBase gives it the header and footer, so one call updates both. The array is kept as
 * passed, and with zero layouts each call does nothing.
 */
package com.ag.controls.pullrefreshview;

/**
 * 同时设置头部与尾部的提示文本
 */
class LoadingLayoutProxy implements ILoadingLayout {

    private final LoadingLayout[] mLayouts;

    LoadingLayoutProxy(LoadingLayout... layouts) {
        mLayouts = layouts;
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        for (LoadingLayout layout : mLayouts) layout.setLastUpdatedLabel(label);
    }

    @Override
    public void setPullLabel(CharSequence label) {
        for (LoadingLayout layout : mLayouts) layout.setPullLabel(label);
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        for (LoadingLayout layout : mLayouts) layout.setRefreshingLabel(label);
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        for (LoadingLayout layout : mLayouts) layout.setReleaseLabel(label);
    }
}
