package com.ag.jsbridge;

/**
 * 回复网页的回调
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
