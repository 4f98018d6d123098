/*
 * Setters for the texts a refresh indicator shows: the status labels for pulling, releasing and
 * refreshing, and a last-updated line.
 */
package com.ag.controls.pullrefreshview;

/**
 * 刷新提示布局的文本设置
 */
public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
