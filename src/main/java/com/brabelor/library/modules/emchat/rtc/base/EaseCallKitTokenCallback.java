package com.brabelor.library.modules.emchat.rtc.base;

/**
 * token 回调
 */
public interface EaseCallKitTokenCallback {
    /**
     * 设置token
     *
     * @param token token
     * @param uId   用户id
     */
    void onSetToken(String token, int uId);

    /**
     * Reports a failed token fetch with a numeric code and a message.
     */
    void onGetTokenError(int error,String errorMsg);
}
