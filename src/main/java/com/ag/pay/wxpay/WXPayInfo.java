/*
 * Payment fields that WXPayUtils copies one-for-one into a PayReq. The class has no setters or
 * constructor arguments, so values can only be filled reflectively, for example by Gson field
 * mapping, which matches these capitalized names to same-named keys.
 */
package com.ag.pay.wxpay;

/**
 * 服务端返回的微信支付参数
 */
public class WXPayInfo {

    private String AppId;
    private String PartnerId;
    private String PrepayId;
    private String NonceStr;
    private String TimeStamp;
    private String Package;
    private String Sign;

    public String getAppId() {
        return AppId;
    }

    public String getPartnerId() {
        return PartnerId;
    }

    public String getPrepayId() {
        return PrepayId;
    }

    public String getNonceStr() {
        return NonceStr;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public String getPackage() {
        return Package;
    }

    public String getSign() {
        return Sign;
    }
}
