/*
 * Single-method callback that receives the typed result of a successful request.
 */
package com.ag.http.subscribers;

/**
 * 请求成功的回调
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
