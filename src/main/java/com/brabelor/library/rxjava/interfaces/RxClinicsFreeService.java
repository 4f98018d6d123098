/*
 * Declares Retrofit endpoints for doctors' consultation packages, split across two handlers.
 * ChatPackage lists packages, reads the service state, uses a service in chat and requests a
 * callback. ChatPackageOrder creates, lists and deletes purchase orders. Every method posts its
 * field map as a URL-encoded form and returns an Observable of the CommonJson reply, typed only
 * where the server sends data back.
 */
package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.clinics.ClinicsStateRes;
import com.brabelor.library.model.clinics_free.ChatPackageOrderRes;
import com.brabelor.library.model.clinics_free.ClinicsChatPackageRes;
import com.brabelor.library.model.clinics_free.ClinicsCreateOrderRes;
import com.brabelor.library.model.clinics_free.DeleteOrderRes;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 咨询服务包：医生的服务包、服务状态、购买订单
 */
public interface RxClinicsFreeService {

    /**
     * 医生提供的咨询服务包
     */
    @FormUrlEncoded
    @POST("ClinicsFree/ChatPackage.ashx?action=getlist")
    Observable<CommonJson<ClinicsChatPackageRes>> getClinicsChatList(@FieldMap Map<String, String> params);

    /**
     * 当前用户与医生之间的服务状态(可用服务)
     */
    @FormUrlEncoded
    @POST("ClinicsFree/ChatPackage.ashx?action=getservicestate")
    Observable<CommonJson<ClinicsStateRes>> getClinicsServiceState(@FieldMap Map<String, String> params);

    /**
     * 聊天中发起咨询(占用一次可用服务)
     */
    @FormUrlEncoded
    @POST("ClinicsFree/ChatPackage.ashx?action=chatsend")
    Observable<CommonJson> chatSendClinics(@FieldMap Map<String, String> params);

    /**
     * 请医生回拨电话/视频
     */
    @FormUrlEncoded
    @POST("ClinicsFree/ChatPackage.ashx?action=requestserve")
    Observable<CommonJson> requestServeClinicsChat(@FieldMap Map<String, String> params);

    /**
     * 下单购买服务包
     */
    @FormUrlEncoded
    @POST("ClinicsFree/ChatPackageOrder.ashx?action=create")
    Observable<CommonJson<ClinicsCreateOrderRes>> createOrderClinicsChat(@FieldMap Map<String, String> params);

    /**
     * Data here is a plain List rather than the CommonPager used by other list calls, so there is
     * no paging wrapper to read.
     */
    @FormUrlEncoded
    @POST("ClinicsFree/ChatPackageOrder.ashx?action=getlist")
    Observable<CommonJson<List<ChatPackageOrderRes>>> getOrderList(@FieldMap Map<String, String> params);

    /**
     * 删除订单，Data.CanNotDelete表示有订单不能删除(未删)
     */
    @FormUrlEncoded
    @POST("ClinicsFree/ChatPackageOrder.ashx?action=delete")
    Observable<CommonJson<DeleteOrderRes>> delClinicsChatOrder(@FieldMap Map<String, String> params);

    /**
     * Returns the same DeleteOrderRes as the single delete, so the CanNotDelete check applies
     * after deleting all orders too.
     */
    @FormUrlEncoded
    @POST("ClinicsFree/ChatPackageOrder.ashx?action=deleteall")
    Observable<CommonJson<DeleteOrderRes>> delAllClinicsChatOrder(@FieldMap Map<String, String> params);
}
