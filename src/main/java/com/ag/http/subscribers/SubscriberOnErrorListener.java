/*
 * Single-method callback for a failed request; its message may be empty.
 */
package com.ag.http.subscribers;

/**
 * 请求失败的回调，message为要提示的错误信息(可能为空)
 */
public interface SubscriberOnErrorListener {
    void onError(String message);
}
