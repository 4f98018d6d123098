package com.ag.common.createview;

/**
 * 搜索内容回调
 */
public interface ISearchListener {
    void onSearchContent(String content);
}
