/*
 * Wraps the wallet and payment endpoints of RxAccountService. Each public method either builds a
 * JSON request string from its arguments or passes a request object, hands it to
 * HttpHelper.getMapString, calls the matching service method, and subscribes through the base
 * class. The network call therefore runs on an IO thread and the result arrives on the Android
 * main thread. Each response envelope is unwrapped by one of the base class mappers, which throw
 * ApiException on a non-positive code so the subscriber's onError fires instead of onNext.
 * Password arguments pass through AGEncryptUtil.encryptBASE64 before going into a request, except
 * an empty old password, and most string fields go through quote so they stay valid JSON.
 */
package com.brabelor.library.rxjava.http;

import android.text.TextUtils;

import com.ag.common.encode.AGEncryptUtil;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.ag.pay.wxpay.WXPayInfo;
import com.google.gson.Gson;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.common.IDsReq;
import com.brabelor.library.model.common.OpsPayReq;
import com.brabelor.library.model.common.OpsPayRes;
import com.brabelor.library.model.enums.OrderPayType;
import com.brabelor.library.model.usercenter.PayFinishOrderRes;
import com.brabelor.library.model.usercenter.account.ApplyBalanceResult;
import com.brabelor.library.model.usercenter.account.BalanceInfo;
import com.brabelor.library.model.usercenter.account.BankCardInfo;
import com.brabelor.library.model.usercenter.account.BankCardValidResult;
import com.brabelor.library.model.usercenter.account.CheckBankCardReq;
import com.brabelor.library.model.usercenter.account.HasPassword;
import com.brabelor.library.model.usercenter.account.TransactionDetailInfo;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxAccountService;

import java.util.List;
import java.util.Locale;

import rx.Subscriber;

/**
 * 钱包访问类
 */

public class RxAccountHttp extends RxBaseHttp<RxAccountService> {
    @Override
    protected void setService() {
        // Called from the RxBaseHttp constructor, so mService is set before any request method can
        // run; an override here must not rely on instance fields of this class, which are not yet
        // initialized at that point.
        mService = RetrofitHelper.getInstance().createHttpService(RxAccountService.class);
    }

    /**
     * 获取交易明细
     *
     * @param transactionTypes
     * @param subscriber
     */
    public void transactionList(DataPager pager, List<String> transactionTypes, String beginDate,
                                String endDate, Subscriber<CommonPager<TransactionDetailInfo>> subscriber) {
        Gson gson = new Gson();
        // The body is built by hand: pager and the type list are serialized by Gson, so a null
        // list becomes JSON null, while both dates go through quote as JSON strings. For example,
        // types A and B give "TransactionTypes":["A","B"].
        String key = String.format("{\"Pager\":%s,\"TransactionTypes\":%s,\"BeginDate\":%s,\"EndDate\":%s}",
                gson.toJson(pager), gson.toJson(transactionTypes), quote(StringUtils.SafeString(beginDate)),
                quote(StringUtils.SafeString(endDate)));
        // HttpResultFunc checks the envelope code and hands only the page data to the subscriber;
        // it records no success message.
        toSubscribe(mService.transactionList(HttpHelper.getMapString(key))
                .map(new HttpResultFunc<CommonPager<TransactionDetailInfo>>()), subscriber);
    }

    /**
     * 删除交易明细
     *
     * @param idsReq
     * @param subscriber
     */
    public void delTransaction(IDsReq idsReq, ProgressSubscriber<CommonJson> subscriber) {
        Gson gson = new Gson();
        // IDsReq is serialized whole, so the field names sent are those Gson produces for that
        // class.
        String key = gson.toJson(idsReq);
        // HttpResultFunc2 keeps the whole CommonJson, so the caller sees code and message, and
        // after a positive code copies the server message into the progress subscriber as its
        // success message.
        toSubscribe(mService.delTransaction(HttpHelper.getMapString(key))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 删除所有交易明细
     *
     * @param subscriber
     */
    public void delAllTransaction(ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.delAllTransaction(HttpHelper.getMapString(""))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 获取余额信息
     *
     * @param subscriber
     */
    public void getBalance(Subscriber<BalanceInfo> subscriber) {
        toSubscribe(mService.getBalance(HttpHelper.getMapString(""))
                .map(new HttpResultFunc<BalanceInfo>()), subscriber);
    }

    /**
     * 是否设置过密码
     *
     * @param subscriber
     */
    public void accountHasPassword(Subscriber<HasPassword> subscriber) {
        toSubscribe(mService.accountHasPassword(HttpHelper.getMapString(""))
                .map(new HttpResultFunc<HasPassword>()), subscriber);
    }

    /**
     * 账户修改密码
     *
     * @param oldPassword
     * @param password
     * @param subscriber
     */
    public void accountSetPassword(String oldPassword, String password, ProgressSubscriber<CommonJson> subscriber) {
        // Only a non-empty old password is encoded; a null or empty one reaches
        // StringUtils.SafeString unencoded when the body is built.
        if (!TextUtils.isEmpty(oldPassword)) {
            oldPassword = AGEncryptUtil.encryptBASE64(oldPassword);
        }

        password = AGEncryptUtil.encryptBASE64(password);
        String key = String.format("{\"OldPassword\":%s,\"Password\":%s}",
                quote(StringUtils.SafeString(oldPassword)), quote(password));
        toSubscribe(mService.accountSetPassword(HttpHelper.getMapString(key))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 账户忘记密码
     *
     * @param smskey
     * @param password
     * @param subscriber
     */
    public void accountForgetPassword(String smskey, String password, ProgressSubscriber<CommonJson> subscriber) {
        // The smskey argument goes under "Key" as a quoted string without encoding; only the
        // password is encoded.
        password = AGEncryptUtil.encryptBASE64(password);
        String key = String.format("{\"Key\":%s,\"Password\":%s}",
                quote(StringUtils.SafeString(smskey)), quote(password));
        toSubscribe(mService.accountForgetPassword(HttpHelper.getMapString(key))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 校验银行卡
     *
     * @param checkBankCardReq
     * @param subscriber
     */
    public void checkBankCard(CheckBankCardReq checkBankCardReq, Subscriber<BankCardValidResult> subscriber) {
        // The request object goes to HttpHelper.getMapString directly instead of as a pre-built
        // JSON string. HttpResultFunc4 built without a subscriber checks the code like
        // HttpResultFunc and yields only the data.
        toSubscribe(mService.checkBankCard(HttpHelper.getMapString(checkBankCardReq))
                .map(new HttpResultFunc4<BankCardValidResult>()), subscriber);
    }

    /**
     * 绑定银行卡
     *
     * @param cardNumber
     * @param trueName
     * @param idCard
     * @param mobileNumber
     * @param passwordKey
     * @param subscriber
     */
    public void bindBankCard(String cardNumber, String trueName, String idCard,
                             String mobileNumber, String passwordKey, ProgressSubscriber<CommonJson> subscriber) {
        // All five values are quoted, passwordKey included, and none is encoded here, unlike the
        // password arguments elsewhere in this class; a null value is sent as the quoted text
        // "null".
        String key = String.format("{\"CardNumber\":%s,\"TrueName\":%s,\"IDCard\":%s," +
                "\"MobileNumber\":%s,\"PasswordKey\":%s}", quote(cardNumber), quote(trueName), quote(idCard),
                quote(mobileNumber), quote(passwordKey));
        toSubscribe(mService.bindBankCard(HttpHelper.getMapString(key))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 删除银行卡
     *
     * @param lstID
     * @param subscriber
     */
    public void deleteBankCard(List<Long> lstID, ProgressSubscriber<CommonJson> subscriber) {
        // Gson writes the list as a JSON array, so IDs 3 and 7 give {"IDs":[3,7]} and a null list
        // gives {"IDs":null}.
        String lstIDString = new Gson().toJson(lstID);
        String key = String.format("{\"IDs\":%s}", lstIDString);
        toSubscribe(mService.deleteBankCard(HttpHelper.getMapString(key))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 获取银行卡
     *
     * @param pager
     * @param subscriber
     */
    public void getBankCard(DataPager pager, Subscriber<CommonPager<BankCardInfo>> subscriber) {
        // Only the pager is sent, nested under "Pager" with the fields Gson produces for
        // DataPager.
        String key = String.format("{\"Pager\":%s}", new Gson().toJson(pager));
        toSubscribe(mService.getBankCard(HttpHelper.getMapString(key))
                .map(new HttpResultFunc<CommonPager<BankCardInfo>>()), subscriber);
    }

    /**
     * 提现
     *
     * @param accountID
     * @param money
     * @param password
     * @param subscriber
     */
    public void withDrawals(long accountID, double money, String password, ProgressSubscriber<CommonJson> subscriber) {
        password = AGEncryptUtil.encryptBASE64(password);
        // Locale.CHINA fixes the decimal separator to a period whatever the device locale, keeping
        // Money a valid JSON number. %.2f pads or rounds to two places, so 12.5 becomes 12.50, and
        // AccountID is written as a bare integer.
        String key = String.format(Locale.CHINA, "{\"AccountID\":%d,\"Money\":%.2f,\"Password\":%s}",
                accountID, money, quote(password));
        toSubscribe(mService.withDrawals(HttpHelper.getMapString(key))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 第一次设置密码
     *
     * @param smskey
     * @param password
     * @param subscriber
     */
    public void firstSetPassword(String smskey, String password, ProgressSubscriber<CommonJson> subscriber) {
        // Same body shape as accountForgetPassword, sent to a different endpoint.
        password = AGEncryptUtil.encryptBASE64(password);
        String key = String.format("{\"Key\":%s,\"Password\":%s}",
                quote(StringUtils.SafeString(smskey)), quote(password));
        toSubscribe(mService.firstSetPassword(HttpHelper.getMapString(key))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 校验密码
     *
     * @param password
     * @param subscriber
     */
    public void checkPassword(String password, Subscriber<BankCardValidResult> subscriber) {
        // The response is read as BankCardValidResult and unwrapped by HttpResultFunc after the
        // code check.
        password = AGEncryptUtil.encryptBASE64(password);
        String key = String.format("{\"Password\":%s}", quote(password));
        toSubscribe(mService.checkPassword(HttpHelper.getMapString(key))
                .map(new HttpResultFunc<BankCardValidResult>()), subscriber);
    }

    /**
     * 微信支付
     *
     * @param id
     * @param type
     * @param subscriber
     */
    public void weixinPay(long id, OrderPayType type, Subscriber<WXPayInfo> subscriber) {
        // OrderType is wrapped in literal quotes without going through quote, so type.getType() is
        // inserted as it stands, and a null type throws NullPointerException before any request
        // starts. For example, id 42 gives "OrderID":42.
        String key = String.format(Locale.CHINA, "{\"OrderID\":%d,\"OrderType\":\"%s\"}", id, type.getType());
        toSubscribe(mService.weixinPay(HttpHelper.getMapString(key))
                .map(new HttpResultFunc<WXPayInfo>()), subscriber);

    }

    /**
     * 订单完成之后查询订单状态
     *
     * @param orderId
     * @param orderType
     * @param subscriber
     */
    public void payFinishQueryOrder(String orderId, String orderType, ProgressSubscriber<PayFinishOrderRes> subscriber) {
        // Unlike weixinPay and applyBalance, both OrderID and OrderType are quoted strings here,
        // so an id of 42 is sent as "42".
        String key = String.format(Locale.CHINA, "{\"OrderID\":%s,\"OrderType\":%s}", quote(orderId), quote(orderType));
        toSubscribe(mService.payFinishQueryOrder(HttpHelper.getMapString(key))
                .map(new HttpResultFunc4<PayFinishOrderRes>()), subscriber);
    }

    /**
     * 申请余额支付
     *
     * @param id
     * @param type
     * @param subscriber
     */
    public void applyBalance(long id, OrderPayType type, Subscriber<ApplyBalanceResult> subscriber) {
        // Same body shape as weixinPay, sent to the balance application endpoint.
        String key = String.format(Locale.CHINA, "{\"OrderID\":%d,\"OrderType\":\"%s\"}", id, type.getType());
        toSubscribe(mService.applyBalance(HttpHelper.getMapString(key))
                .map(new HttpResultFunc<ApplyBalanceResult>()), subscriber);
    }

    /**
     * 执行余额支付
     *
     * @param tradeNo
     * @param password
     * @param subscriber
     */
    public void balancePay(String tradeNo, String password, ProgressSubscriber<CommonJson> subscriber) {
        password = AGEncryptUtil.encryptBASE64(password);
        // The trade number and the encoded password are both quoted; HttpResultFunc2 passes the
        // server message on as the success message.
        String key = String.format(Locale.CHINA, "{\"TradeNo\":%s,\"Password\":%s}", quote(tradeNo), quote(password));
        toSubscribe(mService.balancePay(HttpHelper.getMapString(key))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 运营支付接口
     *
     * @param opsPayReq
     * @param subscriber
     */
    public void opsPay(OpsPayReq opsPayReq, ProgressSubscriber<OpsPayRes> subscriber) {
        // OpsPayReq goes to HttpHelper.getMapString as an object, and HttpResultFunc unwraps
        // OpsPayRes without setting the progress subscriber's success message.
        toSubscribe(mService.opsPay(HttpHelper.getMapString(opsPayReq))
                .map(new HttpResultFunc<OpsPayRes>()), subscriber);
    }

    /**
     * 将字符串写为带引号并转义的 JSON 字符串
     */
    private static String quote(String value) {
        return new Gson().toJson(String.valueOf(value));
    }
}
