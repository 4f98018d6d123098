/*
 * Unchecked exception whose message is text meant for display. handleException turns network and
 * parsing failures into fixed messages and keeps the original throwable as the cause.
 */
package com.ag.http.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Desc: 请求异常，message为给用户看的提示.
 * 服务端返回失败码时直接带服务端的message，其他异常由handleException转换
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 把网络、解析等异常转成可提示的ApiException
     *
     * @param e 异常
     * @return ApiException
     */
    public static ApiException handleException(Throwable e) {
        // The checks run in order: an existing ApiException passes through unchanged, and an
        // HttpException reports its status code, e.g. 404 gives "服务器异常(404)".
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            return new ApiException("服务器异常(" + ((HttpException) e).code() + ")", e);
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException("网络连接超时，请稍后重试", e);
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException("网络连接失败，请检查网络", e);
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ApiException("数据解析错误", e);
        }
        // Any other throwable keeps its own message, which may be null.
        return new ApiException(e.getMessage(), e);
    }
}
