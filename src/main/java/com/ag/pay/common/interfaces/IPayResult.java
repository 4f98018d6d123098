/*
 * Receives payment outcomes; the error callback also gets text to display.
 */
package com.ag.pay.common.interfaces;

import com.ag.pay.common.bean.AGPayResult;

/**
 * 支付结果回调
 */
public interface IPayResult {

    void paySuccess(AGPayResult result);

    void payError(AGPayResult result, String message);

    void payCancel(AGPayResult result);
}
