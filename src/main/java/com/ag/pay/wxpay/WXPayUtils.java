/*
 * Singleton linking app code to the WeChat Open SDK for payments. initialize must run first: it
 * stores the result listener and creates and registers the API object. pay copies WXPayInfo into a
 * PayReq and sends it, reporting failures to start at once. The final outcome arrives later, when
 * the WeChat callback screen passes its code to onPayResp, which maps it onto the listener.
 */
package com.ag.pay.wxpay;

import android.content.Context;

import com.ag.pay.common.bean.AGPayResult;
import com.ag.pay.common.interfaces.IPayResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：调起微信客户端，结果由微信回调界面经 onPayResp 交回
 */
public class WXPayUtils {

    private static volatile WXPayUtils instance;
    private IWXAPI mWXApi;
    private IPayResult mPayResult;

    private WXPayUtils() {
    }

    public static WXPayUtils getInstance() {
        if (instance == null) {
            synchronized (WXPayUtils.class) {
                if (instance == null) {
                    instance = new WXPayUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Calling this again replaces both the listener and the API object; later results go only to
     * the newest listener.
     */
    public void initialize(Context context, String appId, IPayResult payResult) {
        mPayResult = payResult;
        mWXApi = WXAPIFactory.createWXAPI(context, appId);
        mWXApi.registerApp(appId);
    }

    public void pay(WXPayInfo info) {
        // A missing initialize and a missing WeChat app are both reported as code -1 with the same
        // message.
        if (mWXApi == null || !mWXApi.isWXAppInstalled()) {
            payError(-1, "未安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = info.getAppId();
        req.partnerId = info.getPartnerId();
        req.prepayId = info.getPrepayId();
        req.nonceStr = info.getNonceStr();
        req.timeStamp = info.getTimeStamp();
        req.packageValue = info.getPackage();
        req.sign = info.getSign();
        // true only means the request was handed to WeChat; the outcome still comes through
        // onPayResp.
        if (!mWXApi.sendReq(req)) {
            payError(-1, "调起微信支付失败");
        }
    }

    /**
     * 微信回调的支付结果：0 成功，-2 取消，其它失败
     */
    public void onPayResp(int errCode, String errStr) {
        // Results are dropped when no listener is set. A failure with a null errStr, e.g. code -1,
        // reports "支付失败".
        if (mPayResult == null) return;
        AGPayResult result = new AGPayResult(AGPayResult.PAY_TYPE_WX, errCode, errStr);
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            mPayResult.paySuccess(result);
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            mPayResult.payCancel(result);
        } else {
            mPayResult.payError(result, errStr == null ? "支付失败" : errStr);
        }
    }

    private void payError(int code, String message) {
        if (mPayResult != null) {
            mPayResult.payError(new AGPayResult(AGPayResult.PAY_TYPE_WX, code, message), message);
        }
    }
}
