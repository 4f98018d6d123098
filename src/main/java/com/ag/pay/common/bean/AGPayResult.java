/*
 * Immutable value for one payment outcome: channel name, the channel's result code, and its text.
 */
package com.ag.pay.common.bean;

/**
 * 支付结果：支付方式、结果码与说明
 */
public class AGPayResult {

    /**
     * Channel name that WXPayUtils puts on every WeChat result.
     */
    public static final String PAY_TYPE_WX = "weixin";

    private String payType;
    private int code;
    private String message;

    public AGPayResult(String payType, int code, String message) {
        this.payType = payType;
        this.code = code;
        this.message = message;
    }

    public String getPayType() {
        return payType;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
