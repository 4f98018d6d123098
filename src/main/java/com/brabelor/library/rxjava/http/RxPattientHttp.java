/*
 * Wraps the patient endpoints: return-visit plans, allergic medicines, health records and the
 * reply to a doctor's request to view them, inquiry forms, supplementary inquiries and diagnosis
 * notes. setService fills mService, which each request method reads. Each method hands a request
 * object or a formatted JSON string to HttpHelper.getMapString, maps the service observable and
 * passes it, with the caller's ProgressSubscriber, to toSubscribe. Typed reads map with
 * HttpResultFunc, and most CommonJson calls map with HttpResultFunc2 built from the subscriber.
 * registerInquiry maps with HttpResultFunc4.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.model.clinics.GetSupplyInquiryReq;
import com.brabelor.library.model.clinics.SupplyInquiryReq;
import com.brabelor.library.model.clinics.SupplyInquiryRes;
import com.brabelor.library.model.clinics.UserHealthyReq;
import com.brabelor.library.model.clinics.VisitAgain;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.common.IDsReq;
import com.brabelor.library.model.inquiry_form.CheckIsFillinInquiryReq;
import com.brabelor.library.model.inquiry_form.DiagnosisNoteEditReq;
import com.brabelor.library.model.inquiry_form.DiagnosisNoteListReq;
import com.brabelor.library.model.inquiry_form.DiagnosisNoteListRes;
import com.brabelor.library.model.inquiry_form.GetInquiryReq;
import com.brabelor.library.model.inquiry_form.InquiryRes;
import com.brabelor.library.model.inquiry_form.RegisterInquiryReq;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxPattientService;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

/**
 * 患者接口封装类：复诊、过敏药物、健康档案(问诊/处方记录)、问诊表、诊断记录
 */
public class RxPattientHttp extends RxBaseHttp<RxPattientService> {

    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxPattientService.class);
    }

    /**
     * 复诊计划
     *
     * @param userNumber 0为当前用户
     */
    public void getVisitAgain(DataPager pager, long userNumber, ProgressSubscriber<CommonPager<VisitAgain>> subscriber) {
        // The pager is nested as Gson serializes it, and the user number is written with %d under
        // Locale.CHINA. A user number of 0 is sent literally as "UserNumber":0.
        String key = String.format(Locale.CHINA, "{\"Pager\":%s,\"UserNumber\":%d}", new Gson().toJson(pager), userNumber);
        toSubscribe(mService.getVisitAgain(HttpHelper.getMapString(key)).map(new HttpResultFunc<CommonPager<VisitAgain>>()), subscriber);
    }

    /**
     * 过敏药物
     *
     * @param userNumber 0为当前用户
     */
    public void getMedicineAllergic(long userNumber, ProgressSubscriber<List<String>> subscriber) {
        // The reply is a plain list of allergic medicine names.
        String key = String.format(Locale.CHINA, "{\"UserNumber\":%d}", userNumber);
        toSubscribe(mService.getMedicineAllergic(HttpHelper.getMapString(key)).map(new HttpResultFunc<List<String>>()), subscriber);
    }

    public void addMedicineAllergic(long userNumber, List<String> names, ProgressSubscriber<CommonJson> subscriber) {
        // Names become a Gson string array, so each name is quoted and escaped. User 3 with names
        // A and B gives {"UserNumber":3,"Names":["A","B"]}.
        String key = String.format(Locale.CHINA, "{\"UserNumber\":%d,\"Names\":%s}", userNumber, new Gson().toJson(names));
        toSubscribe(mService.addMedicineAllergic(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void deleteMedicineAllergic(List<String> names, ProgressSubscriber<CommonJson> subscriber) {
        // Sends only the names, without a user number.
        String key = String.format("{\"Names\":%s}", new Gson().toJson(names));
        toSubscribe(mService.deleteMedicineAllergic(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 健康档案列表(问诊、处方记录)
     */
    public void getListUserHealthy(UserHealthyReq req, ProgressSubscriber<CommonPager<UserHealthy>> subscriber) {
        toSubscribe(mService.getListUserHealthy(HttpHelper.getMapString(req)).map(new HttpResultFunc<CommonPager<UserHealthy>>()), subscriber);
    }

    public void delUserHealthy(IDsReq req, ProgressSubscriber<CommonJson> subscriber) {
        // IDsReq carries several record ids, so one call can remove many records.
        toSubscribe(mService.delUserHealthy(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void delAllUserHealthy(ProgressSubscriber<CommonJson> subscriber) {
        // This request takes no parameters, so an empty string is handed to getMapString.
        toSubscribe(mService.delAllUserHealthy(HttpHelper.getMapString("")).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 回复医生查看健康档案的申请
     *
     * @param agree 是否同意
     * @param ext   申请消息带来的扩展信息
     */
    public void applyResultUserHealthy(boolean agree, String ext, ProgressSubscriber<CommonJson> subscriber) {
        // agree becomes a bare true or false through %s. ext is passed through String.valueOf and
        // Gson, so a null ext is sent as the quoted text null. false with ext x gives
        // {"Result":false,"Ext":"x"}.
        String key = String.format("{\"Result\":%s,\"Ext\":%s}", agree, new Gson().toJson(String.valueOf(ext)));
        toSubscribe(mService.applyResultUserHealthy(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void checkIsFillinInquiry(CheckIsFillinInquiryReq req, ProgressSubscriber<CommonJson> subscriber) {
        // Here HttpResultFunc2 is built with its no-argument constructor, so the mapper is not
        // given the subscriber.
        toSubscribe(mService.checkIsFillinInquiry(HttpHelper.getMapString(req)).map(new HttpResultFunc2()), subscriber);
    }

    public void getInquiry(GetInquiryReq req, ProgressSubscriber<InquiryRes> subscriber) {
        toSubscribe(mService.getInquiry(HttpHelper.getMapString(req)).map(new HttpResultFunc<InquiryRes>()), subscriber);
    }

    /**
     * 登记问诊表，返回问诊表ID
     */
    public void registerInquiry(RegisterInquiryReq req, ProgressSubscriber<IDReq> subscriber) {
        // HttpResultFunc4 is constructed with the subscriber and typed to IDReq, which carries the
        // new form's id.
        toSubscribe(mService.registerInquiry(HttpHelper.getMapString(req)).map(new HttpResultFunc4<IDReq>(subscriber)), subscriber);
    }

    public void getSupplyInquiry(GetSupplyInquiryReq req, ProgressSubscriber<SupplyInquiryRes> subscriber) {
        toSubscribe(mService.getSupplyInquiry(HttpHelper.getMapString(req)).map(new HttpResultFunc<SupplyInquiryRes>()), subscriber);
    }

    public void supplyInquiry(SupplyInquiryReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.supplyInquiry(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getDiagnosisNoteList(DiagnosisNoteListReq req, ProgressSubscriber<List<DiagnosisNoteListRes>> subscriber) {
        // The reply is mapped to a plain list rather than a CommonPager.
        toSubscribe(mService.getDiagnosisNoteList(HttpHelper.getMapString(req)).map(new HttpResultFunc<List<DiagnosisNoteListRes>>()), subscriber);
    }

    public void editDiagnosisNote(DiagnosisNoteEditReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.editDiagnosisNote(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void delDiagnosisNote(IDReq req, ProgressSubscriber<CommonJson> subscriber) {
        // Takes a single IDReq, while delUserHealthy takes IDsReq for several ids.
        toSubscribe(mService.delDiagnosisNote(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }
}
