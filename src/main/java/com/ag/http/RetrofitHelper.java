/*
 * Process-wide singleton that collects network settings through chained setters and turns them
 * into a Retrofit instance in build(). Timeouts, TLS handling, logging and whether the header
 * interceptor is installed are read only inside build(), so later changes need another build().
 * The installed interceptor, however, reads the current User-Agent and header map on every
 * request. Requests use Gson conversion and RxJava call adapters. The progress-dialog and toast
 * callbacks are only stored here for other code to fetch.
 */
package com.ag.http;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Desc: retrofit框架的辅助类.
 * 1：支持自定义进度条
 * 2：网络请求结果成功的提示信息，默认由系统控制(通过Toast)，可自定义，统一处理
 * 3：可初始化自定义的Header
 */
public class RetrofitHelper {

    /**
     * Null until build() runs; createHttpService dereferences it.
     */
    private Retrofit mRetrofit;
    /**
     * Passed to Retrofit in build(); Retrofit.Builder throws IllegalArgumentException for a URL it
     * cannot parse, so initBaseUrl must come first.
     */
    private String mUserAgent, mBaseUrl = "";
    /**
     * Seconds, applied to the connect, read and write timeouts alike.
     */
    private int mDefaultTimeOut = 20;
    private OnGetProgressDialog mOnGetProgressDialog;
    private OnToastListener mOnToastListener;
    // 默认打开
    private boolean mNetworkInterceptor = true;
    // 默认关闭
    private boolean mIgoreHttps = false;
    private HttpLoggingInterceptor.Logger mHttpLogger;
    /**
     * Replaced wholesale by setCustomerHeaders, which may set it to null; this is why both readers
     * check for null.
     */
    private Map<String, String> mCustomerHeaders = new HashMap<>();

    public interface OnToastListener {
        void onToast(String msg);
    }

    public interface OnGetProgressDialog {
        Dialog getProgressDialog(Context mContext);
    }

    public RetrofitHelper initBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        return this;
    }

    public RetrofitHelper initProgressDialog(OnGetProgressDialog dialog) {
        mOnGetProgressDialog = dialog;
        return this;
    }

    public RetrofitHelper setOnToastListener(OnToastListener onToastListener) {
        mOnToastListener = onToastListener;
        return this;
    }

    public OnToastListener getOnToastListener() {
        return mOnToastListener;
    }

    /**
     * 设置超时时间,单位为秒
     *
     * @param timeout 设置秒数
     */
    public RetrofitHelper setTimeOut(int timeout) {
        // Takes effect only at the next build().
        mDefaultTimeOut = timeout;
        return this;
    }

    /**
     * 设置添加拦截器
     *
     * @param isOpen    是否添加替换userAgent的拦截器
     * @param userAgent 更换userAgent
     */
    public RetrofitHelper setNetworkInterceptor(boolean isOpen, String userAgent) {
        // Headers are added only when isOpen is true and there is a user agent or at least one
        // custom header; with isOpen false, a header map alone adds nothing.
        mNetworkInterceptor = isOpen;
        mUserAgent = userAgent;
        return this;
    }

    /**
     * 是否忽略https证书的校验，默认不忽略
     *
     * @param isHttps 是否忽略证书校验
     */
    public RetrofitHelper setIgoreHttps(boolean isHttps) {
        mIgoreHttps = isHttps;
        return this;
    }

    public RetrofitHelper setHttpLogger(HttpLoggingInterceptor.Logger logger) {
        mHttpLogger = logger;
        return this;
    }

    /**
     * 初始化RetrofitHelper的配置
     */
    public void build() {
        // 创建okHttpClient对象
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 设置超时
        builder.connectTimeout(mDefaultTimeOut, TimeUnit.SECONDS);
        builder.readTimeout(mDefaultTimeOut, TimeUnit.SECONDS);
        builder.writeTimeout(mDefaultTimeOut, TimeUnit.SECONDS);

        // 忽略https证书的验证
        if (mIgoreHttps) {
            // 证书验证（这句和下句的作用都是信任证书）
            builder.sslSocketFactory(HttpsTrustManager.createSSLSocketFactory(), new HttpsTrustManager());
            // host验证（同上）
            builder.hostnameVerifier(new HttpsTrustManager.TrustAllHostnameVerifier());
        }

        if (null != mHttpLogger) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(mHttpLogger);
            // BODY level passes request and response headers and bodies to the logger; the logging
            // interceptor is added only when a logger was set.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }

        // 这个拦截器用来重写userAgent并添加自定义的Header
        if (mNetworkInterceptor && (!TextUtils.isEmpty(mUserAgent)
                || (null != mCustomerHeaders && mCustomerHeaders.size() > 0))) {
            builder.addNetworkInterceptor(new LogInterceptor());
        }

        // 创建Retrofit
        mRetrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(mBaseUrl)
                .build();

    }


    /**
     * 获取loadingDialog
     *
     * @param context 上下文
     * @return Dialog
     */
    public Dialog getProgressDialog(Context context) {
        // Returns null when no provider was set, so callers must handle a null dialog.
        if (null == mOnGetProgressDialog) {
            return null;
        }
        return mOnGetProgressDialog.getProgressDialog(context);
    }


    /**
     * 创建请求接口实例
     *
     * @param clazz 请求接口.class
     * @param <T>   请求接口
     * @return 请求接口的实例
     */
    public <T> T createHttpService(Class<T> clazz) {
        return mRetrofit.create(clazz);
    }


    private static RetrofitHelper instance;

    private RetrofitHelper() {
    }

    public static RetrofitHelper getInstance() {
        // Created lazily on the first call; every later call returns the same object, so
        // configuration is shared across the app.
        if (instance == null) {
            synchronized (RetrofitHelper.class) {
                if (instance == null) {
                    instance = new RetrofitHelper();
                }
            }
        }
        return instance;
    }

    // 定制拦截器
    public class LogInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            if (!TextUtils.isEmpty(mUserAgent)) {
                // Removing before adding leaves exactly one User-Agent value on the request.
                builder.removeHeader("User-Agent")
                        .addHeader("User-Agent", mUserAgent);
            }
            if (null != mCustomerHeaders && mCustomerHeaders.size() > 0) {
                for (String key : mCustomerHeaders.keySet()) {
                    // addHeader appends, so a key already on the request ends up with two values
                    // rather than being replaced.
                    builder.addHeader(key, mCustomerHeaders.get(key));
                }
            }
            return chain.proceed(builder.build());
        }
    }

    public RetrofitHelper setCustomerHeaders(Map<String, String> customerHeaders) {
        // Stores the caller's map itself; later edits to that map show up in later requests.
        mCustomerHeaders = customerHeaders;
        return this;
    }
}
