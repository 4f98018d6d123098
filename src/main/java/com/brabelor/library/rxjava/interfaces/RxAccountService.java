/*
 * Declares the account and payment HTTP calls as a Retrofit interface. Each method posts the
 * caller's map as form-encoded fields to a path relative to the Retrofit base URL. It hands back
 * an RxJava 1 Observable of the server's CommonJson envelope. The action query value picks the
 * operation, so Pays/Access.ashx serves the password, bank card and balance actions, Pays/Pay.ashx
 * serves the payment channels, and Pays/TransactionDetail.ashx serves the transaction records. The
 * interface holds no state; the Retrofit instance that creates it supplies the base URL, the
 * converter that parses CommonJson, and the call adapter that yields rx.Observable.
 */
package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.ag.pay.wxpay.WXPayInfo;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.OpsPayRes;
import com.brabelor.library.model.usercenter.PayFinishOrderRes;
import com.brabelor.library.model.usercenter.account.ApplyBalanceResult;
import com.brabelor.library.model.usercenter.account.BalanceInfo;
import com.brabelor.library.model.usercenter.account.BankCardInfo;
import com.brabelor.library.model.usercenter.account.BankCardValidResult;
import com.brabelor.library.model.usercenter.account.HasPassword;
import com.brabelor.library.model.usercenter.account.TransactionDetailInfo;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each returned Observable is cold, so the POST goes out only on subscription and again on every
 * new subscription or retry; for balancePay, applyBalance, opsPay and weixinPay that means a
 * repeated payment request. Methods typed with raw CommonJson carry no typed data model, while the
 * others parse the data into the named class, some inside CommonPager. The signatures do not name
 * the keys each action expects, so callers must build the map themselves. Retrofit throws
 * IllegalArgumentException before sending if the map, or any key or value in it, is null.
 */
public interface RxAccountService {
    /**
     * 设置账户密码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Pays/Access.ashx?action=setpassword")
    Observable<CommonJson> accountSetPassword(@FieldMap Map<String, String> params);

    /**
     * 是否已经设置了密码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Pays/Access.ashx?action=haspassword")
    Observable<CommonJson<HasPassword>> accountHasPassword(@FieldMap Map<String, String> params);

    /**
     * 第一次设置账户密码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Pays/Access.ashx?action=firstsetpassword")
    Observable<CommonJson> firstSetPassword(@FieldMap Map<String, String> params);

    /**
     * 余额支付
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Payment/BalancePay/Pay.ashx?action=pay")
    Observable<CommonJson<ApplyBalanceResult>> balancePay(@FieldMap Map<String, String> params);

    /**
     * 支付
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Pays/Pay.ashx?action=balance")
    Observable<CommonJson<ApplyBalanceResult>> applyBalance(@FieldMap Map<String, String> params);

    /**
     * 校验银行卡
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Pays/Access.ashx?action=checkbankcard")
    Observable<CommonJson<BankCardValidResult>> checkBankCard(@FieldMap Map<String, String> params);

    /**
     * 绑定银行卡
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Pays/Access.ashx?action=bingbankcard")
    Observable<CommonJson> bindBankCard(@FieldMap Map<String, String> params);

    /**
     * 删除银行卡
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Pays/Access.ashx?action=deletebankcard")
    Observable<CommonJson> deleteBankCard(@FieldMap Map<String, String> params);

    /**
     * 获取银行卡列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Pays/Access.ashx?action=getbankcard")
    Observable<CommonJson<CommonPager<BankCardInfo>>> getBankCard(@FieldMap Map<String, String> params);

    /**
     * 申请提现
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Pays/Withdrawals.ashx?action=add")
    Observable<CommonJson<CommonPager<BankCardInfo>>> withDrawals(@FieldMap Map<String, String> params);

    /**
     * 忘记支付密码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Pays/Access.ashx?action=forgetpassword")
    Observable<CommonJson> accountForgetPassword(@FieldMap Map<String, String> params);

    /**
     * 审核密码是否正确
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Pays/Access.ashx?action=checkpassword")
    Observable<CommonJson<BankCardValidResult>> checkPassword(@FieldMap Map<String, String> params);

    /**
     * 交易记录列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Pays/TransactionDetail.ashx?action=get")
    Observable<CommonJson<CommonPager<TransactionDetailInfo>>> transactionList(@FieldMap Map<String, String> params);

    /**
     * ops支付
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Pays/Pay.ashx?action=ops")
    Observable<CommonJson<OpsPayRes>> opsPay(@FieldMap Map<String, String> params);

    /**
     * 获取余额信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Pays/Access.ashx?action=getbalance")
    Observable<CommonJson<BalanceInfo>> getBalance(@FieldMap Map<String, String> params);

    /**
     * 微信支付
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Pays/Pay.ashx?action=weixin")
    Observable<CommonJson<WXPayInfo>> weixinPay(@FieldMap Map<String, String> params);

    /**
     * 删除单个记录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Pays/TransactionDetail.ashx?action=delete")
    Observable<CommonJson> delTransaction(@FieldMap Map<String, String> params);

    /**
     * 删除全部记录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Pays/TransactionDetail.ashx?action=deleteall")
    Observable<CommonJson> delAllTransaction(@FieldMap Map<String, String> params);

    /**
     * 支付完成查询订单状态
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Pays/Pay.ashx?action=payfinishqueryorder")
    Observable<CommonJson<PayFinishOrderRes>> payFinishQueryOrder(@FieldMap Map<String, String> params);
}
