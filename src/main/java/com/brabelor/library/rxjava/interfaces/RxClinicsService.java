/*
 * Declares Retrofit endpoints for the consultation flow. Reservations go to ClinicsReservation.
 * The order lifecycle (agree, cancel, end, reminders, time) goes to ClinicsOrder. Chat file
 * records go to ClinicsOrderChat, and the drug-store purchase goes to ClinicsOrderMedicine. Each
 * method posts its field map as a URL-encoded form. Calls whose reply carries data are typed
 * CommonJson<T>; the rest use raw CommonJson and report only the status.
 */
package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.clinics.AddClinicsReservation;
import com.brabelor.library.model.clinics.AgreeClinicsRes;
import com.brabelor.library.model.clinics.drugstore.DrugStoreBuyRes;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.rxjava.model.ClinicsOrderChat;
import com.brabelor.library.rxjava.model.ClinicsOrderInfo;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 问诊：挂号(预约)、问诊订单、问诊记录、药店购药
 */
public interface RxClinicsService {

    /**
     * 患者挂号(ext为医生邀请推送带来的信息，可为空)
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsReservation.ashx?action=add")
    Observable<CommonJson<AddClinicsReservation>> addClinicsReservation(@FieldMap Map<String, String> params);

    /**
     * 取消挂号
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsReservation.ashx?action=cancel")
    Observable<CommonJson> cancelClinicsReservation(@FieldMap Map<String, String> params);

    /**
     * 拒绝医生的优先就诊邀请
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsReservation.ashx?action=firstcancel")
    Observable<CommonJson> firstCancelClinicsReservation(@FieldMap Map<String, String> params);

    /**
     * 轮到就诊时同意开始问诊
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrder.ashx?action=agree")
    Observable<CommonJson<AgreeClinicsRes>> agreeClinics(@FieldMap Map<String, String> params);

    /**
     * 轮到就诊时放弃问诊
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrder.ashx?action=cancel")
    Observable<CommonJson> cancelClinics(@FieldMap Map<String, String> params);

    /**
     * 结束问诊
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrder.ashx?action=end")
    Observable<CommonJson> endClinics(@FieldMap Map<String, String> params);

    /**
     * Fetches one order as ClinicsOrderInfo. The agree, cancel, end and reminder calls return no
     * order data, so reading the order after them needs this call.
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrder.ashx?action=getsingle")
    Observable<CommonJson<ClinicsOrderInfo>> getOrderClinics(@FieldMap Map<String, String> params);

    /**
     * 提醒医生审核
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrder.ashx?action=authremind")
    Observable<CommonJson> authClinicsRemind(@FieldMap Map<String, String> params);

    /**
     * 提醒医生提交
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrder.ashx?action=submitremind")
    Observable<CommonJson> submitClinicsRemind(@FieldMap Map<String, String> params);

    /**
     * 累计问诊时长(秒)
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrder.ashx?action=addordertime")
    Observable<CommonJson> addOrderTime(@FieldMap Map<String, String> params);

    /**
     * 问诊中收发的文件/图片记录
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderChat.ashx?action=getlist")
    Observable<CommonJson<CommonPager<ClinicsOrderChat>>> getClinicsOrderChat(@FieldMap Map<String, String> params);

    /**
     * Adds a remark to a chat record; the reply carries only a status, with no updated record.
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderChat.ashx?action=addremark")
    Observable<CommonJson> addClinicsOrderChatRemark(@FieldMap Map<String, String> params);

    /**
     * Deletion and remark share the ClinicsOrderChat handler, and the action parameter alone
     * decides which operation runs.
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderChat.ashx?action=delete")
    Observable<CommonJson> deleteClinicsOrderChat(@FieldMap Map<String, String> params);

    /**
     * 聊天图片归档
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderChat.ashx?action=msgarchiving")
    Observable<CommonJson> msgArchiving(@FieldMap Map<String, String> params);

    /**
     * 到药店购药(返回药店页面地址)
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderMedicine.ashx?action=drugstorebuy")
    Observable<CommonJson<DrugStoreBuyRes>> drugStoreBuy(@FieldMap Map<String, String> params);
}
