package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.model.clinics.ClinicsStateReq;
import com.brabelor.library.model.clinics.ClinicsStateRes;
import com.brabelor.library.model.clinics_free.ChatPackageOrderReq;
import com.brabelor.library.model.clinics_free.ChatPackageOrderRes;
import com.brabelor.library.model.clinics_free.ClinicsChatPackageRes;
import com.brabelor.library.model.clinics_free.ClinicsCreateOrderReq;
import com.brabelor.library.model.clinics_free.ClinicsCreateOrderRes;
import com.brabelor.library.model.clinics_free.ClinicsFreeRequestServeReq;
import com.brabelor.library.model.clinics_free.DeleteOrderAllReq;
import com.brabelor.library.model.clinics_free.DeleteOrderListReq;
import com.brabelor.library.model.clinics_free.DeleteOrderRes;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxClinicsFreeService;

import java.util.List;
import java.util.Locale;

/**
 * 咨询服务包接口封装类：医生的服务包、服务状态、购买订单
 */
public class RxClinicsFreeHttp extends RxBaseHttp<RxClinicsFreeService> {

    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxClinicsFreeService.class);
    }

    /**
     * 医生的服务包
     *
     * @param doctorUserNumber 医生
     */
    public void getClinicsChatList(long doctorUserNumber, ProgressSubscriber<ClinicsChatPackageRes> subscriber) {
        toSubscribe(mService.getClinicsChatList(HttpHelper.getMapString(getUserNumberKey(doctorUserNumber)))
                .map(new HttpResultFunc<ClinicsChatPackageRes>()), subscriber);
    }

    public void getClinicsServiceState(ClinicsStateReq req, ProgressSubscriber<ClinicsStateRes> subscriber) {
        toSubscribe(mService.getClinicsServiceState(HttpHelper.getMapString(req)).map(new HttpResultFunc<ClinicsStateRes>()), subscriber);
    }

    public void chatSendClinics(long doctorUserNumber, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.chatSendClinics(HttpHelper.getMapString(getUserNumberKey(doctorUserNumber)))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void requestServeClinicsChat(ClinicsFreeRequestServeReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.requestServeClinicsChat(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void createOrderClinicsChat(ClinicsCreateOrderReq req, ProgressSubscriber<ClinicsCreateOrderRes> subscriber) {
        toSubscribe(mService.createOrderClinicsChat(HttpHelper.getMapString(req))
                .map(new HttpResultFunc4<ClinicsCreateOrderRes>(subscriber)), subscriber);
    }

    public void getOrderList(ChatPackageOrderReq req, ProgressSubscriber<List<ChatPackageOrderRes>> subscriber) {
        toSubscribe(mService.getOrderList(HttpHelper.getMapString(req)).map(new HttpResultFunc<List<ChatPackageOrderRes>>()), subscriber);
    }

    /**
     * 删除订单，结果里的CanNotDelete表示有订单未能删除
     */
    public void delClinicsChatOrder(DeleteOrderListReq req, ProgressSubscriber<CommonJson<DeleteOrderRes>> subscriber) {
        toSubscribe(mService.delClinicsChatOrder(HttpHelper.getMapString(req)).map(new HttpResultFunc3<DeleteOrderRes>(subscriber)), subscriber);
    }

    public void delAllClinicsChatOrder(DeleteOrderAllReq req, ProgressSubscriber<CommonJson<DeleteOrderRes>> subscriber) {
        toSubscribe(mService.delAllClinicsChatOrder(HttpHelper.getMapString(req)).map(new HttpResultFunc3<DeleteOrderRes>(subscriber)), subscriber);
    }

    private static String getUserNumberKey(long userNumber) {
        return String.format(Locale.CHINA, "{\"UserNumber\":%d}", userNumber);
    }
}
