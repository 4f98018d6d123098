/*
 * Holds one process-wide OkHttpClient behind a lazily created singleton. The timeout setter
 * replaces that client, so getOkHttpClient returns the new one while callers keep whatever
 * instance they fetched earlier.
 */
package com.ag.common.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 全局 OkHttpClient
 */
public class OkHttpUtils {

    private static volatile OkHttpUtils instance;
    private OkHttpClient mOkHttpClient;

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient();
    }

    public static OkHttpUtils getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * 设置连接超时
     */
    public OkHttpUtils setConnectTimeout(long timeout, TimeUnit unit) {
        // newBuilder copies the current settings, so only the connect timeout changes.
        mOkHttpClient = mOkHttpClient.newBuilder().connectTimeout(timeout, unit).build();
        return this;
    }
}
