package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.model.clinics.AddClinicsReservation;
import com.brabelor.library.model.clinics.AgreeClinicsRes;
import com.brabelor.library.model.clinics.MsgArchivingReq;
import com.brabelor.library.model.clinics.drugstore.DrugStoreBuyReq;
import com.brabelor.library.model.clinics.drugstore.DrugStoreBuyRes;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxClinicsService;
import com.brabelor.library.rxjava.model.ClinicsOrderChat;
import com.brabelor.library.rxjava.model.ClinicsOrderInfo;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

/**
 * 问诊接口封装类：挂号(预约)、问诊订单、问诊记录、药店购药
 */
public class RxClinicsHttp extends RxBaseHttp<RxClinicsService> {

    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxClinicsService.class);
    }

    /**
     * 挂号
     *
     * @param userNumber 医生
     * @param ext        医生邀请推送带来的扩展信息，主动挂号时为空
     */
    public void addClinicsReservation(long userNumber, String ext, ProgressSubscriber<AddClinicsReservation> subscriber) {
        String key = String.format(Locale.CHINA, "{\"UserNumber\":%d,\"Ext\":%s}", userNumber, quote(StringUtils.SafeString(ext)));
        toSubscribe(mService.addClinicsReservation(HttpHelper.getMapString(key))
                .map(new HttpResultFunc4<AddClinicsReservation>(subscriber)), subscriber);
    }

    public void cancelClinicsReservation(long userNumber, ProgressSubscriber<CommonJson> subscriber) {
        String key = String.format(Locale.CHINA, "{\"UserNumber\":%d}", userNumber);
        toSubscribe(mService.cancelClinicsReservation(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void firstCancelClinicsReservation(String ext, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.firstCancelClinicsReservation(HttpHelper.getMapString(getExtKey(ext)))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void agreeClinics(String ext, ProgressSubscriber<AgreeClinicsRes> subscriber) {
        toSubscribe(mService.agreeClinics(HttpHelper.getMapString(getExtKey(ext)))
                .map(new HttpResultFunc4<AgreeClinicsRes>(subscriber)), subscriber);
    }

    public void cancelClinics(String ext, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.cancelClinics(HttpHelper.getMapString(getExtKey(ext))).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void endClinics(long orderID, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.endClinics(HttpHelper.getMapString(getOrderIDKey(orderID))).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getOrderClinics(long orderID, ProgressSubscriber<ClinicsOrderInfo> subscriber) {
        toSubscribe(mService.getOrderClinics(HttpHelper.getMapString(getOrderIDKey(orderID)))
                .map(new HttpResultFunc<ClinicsOrderInfo>()), subscriber);
    }

    public void authClinicsRemind(long orderID, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.authClinicsRemind(HttpHelper.getMapString(getOrderIDKey(orderID)))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void submitClinicsRemind(long orderID, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.submitClinicsRemind(HttpHelper.getMapString(getOrderIDKey(orderID)))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 累计问诊时长
     *
     * @param timeType 问诊方式(图文、语音、视频)
     * @param second   本次时长，秒
     */
    public void addOrderTime(long orderID, String timeType, int second, ProgressSubscriber<CommonJson> subscriber) {
        String key = String.format(Locale.CHINA, "{\"OrderID\":%d,\"TimeType\":%s,\"Second\":%d}", orderID, quote(timeType), second);
        toSubscribe(mService.addOrderTime(HttpHelper.getMapString(key)).map(new HttpResultFunc2()), subscriber);
    }

    public void getClinicsOrderChat(DataPager pager, long userNumber, ProgressSubscriber<CommonPager<ClinicsOrderChat>> subscriber) {
        String key = String.format(Locale.CHINA, "{\"Pager\":%s,\"UserNumber\":%d}", new Gson().toJson(pager), userNumber);
        toSubscribe(mService.getClinicsOrderChat(HttpHelper.getMapString(key))
                .map(new HttpResultFunc<CommonPager<ClinicsOrderChat>>()), subscriber);
    }

    public void addClinicsOrderChatRemark(long chatID, long userNumber, String remark, ProgressSubscriber<CommonJson> subscriber) {
        String key = String.format(Locale.CHINA, "{\"ChatID\":%d,\"UserNumber\":%d,\"Remark\":%s}", chatID, userNumber, quote(remark));
        toSubscribe(mService.addClinicsOrderChatRemark(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void deleteClinicsOrderChat(List<Long> chatIDs, long userNumber, ProgressSubscriber<CommonJson> subscriber) {
        String key = String.format(Locale.CHINA, "{\"IDs\":%s,\"UserNumber\":%d}", new Gson().toJson(chatIDs), userNumber);
        toSubscribe(mService.deleteClinicsOrderChat(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void msgArchiving(MsgArchivingReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.msgArchiving(HttpHelper.getMapString(req)).map(new HttpResultFunc2()), subscriber);
    }

    public void drugStoreBuy(DrugStoreBuyReq req, ProgressSubscriber<DrugStoreBuyRes> subscriber) {
        toSubscribe(mService.drugStoreBuy(HttpHelper.getMapString(req)).map(new HttpResultFunc<DrugStoreBuyRes>()), subscriber);
    }

    private static String getExtKey(String ext) {
        return String.format("{\"Ext\":%s}", quote(StringUtils.SafeString(ext)));
    }

    private static String getOrderIDKey(long orderID) {
        return String.format(Locale.CHINA, "{\"OrderID\":%d}", orderID);
    }

    /**
     * 将字符串写为带引号并转义的 JSON 字符串
     */
    private static String quote(String value) {
        return new Gson().toJson(String.valueOf(value));
    }
}
