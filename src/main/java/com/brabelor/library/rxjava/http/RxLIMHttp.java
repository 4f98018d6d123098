/*
 * Wraps the Retrofit-built RxLIMService so that each request it declares can be started with one
 * call, with the result delivered to a ProgressSubscriber. Every request method follows the same
 * path. HttpHelper.getMapString flattens the request object, the matching service method receives
 * that map, and the resulting stream is mapped through one of the HttpResultFunc variants.
 * toSubscribe, inherited from RxBaseHttp, then attaches the caller's subscriber. The one piece of
 * shared state is the inherited mService, which setService fills and every method reads. The
 * subscriber's type parameter must agree with what the chosen result function emits, so changing a
 * method's result type means revisiting its mapper too.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.model.clinic_mall.MallMedicineClassifyRes;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPagerReq;
import com.brabelor.library.model.common.ShareSMSReq;
import com.brabelor.library.model.drugstore.DrugStoreDataReq;
import com.brabelor.library.model.limss.CheckProjectContactReq;
import com.brabelor.library.model.limss.ClinicData;
import com.brabelor.library.model.limss.ConsumableListRes;
import com.brabelor.library.model.limss.ConsumableReq;
import com.brabelor.library.model.limss.FileData;
import com.brabelor.library.model.limss.LIMCheckOnlineReq;
import com.brabelor.library.model.limss.LIMOfficialPreOrderRes;
import com.brabelor.library.model.limss.LIMOrderData;
import com.brabelor.library.model.limss.LIMOrderDetailRes;
import com.brabelor.library.model.limss.LIMOrderEditPatientReq;
import com.brabelor.library.model.limss.LIMOrderIDReq;
import com.brabelor.library.model.limss.LIMOrderReq;
import com.brabelor.library.model.limss.LIMOrderStaticReq;
import com.brabelor.library.model.limss.LIMOrderStaticRes;
import com.brabelor.library.model.limss.LIMOrderSubmitPatientReq;
import com.brabelor.library.model.limss.LIMOrderSubmitPatientRes;
import com.brabelor.library.model.limss.LIMOrderSubmitReq;
import com.brabelor.library.model.limss.LIMOrderSubmitRes;
import com.brabelor.library.model.limss.LIMPreConfigRes;
import com.brabelor.library.model.limss.LIMPreOrderSubmitReq;
import com.brabelor.library.model.limss.LIMPreOrderSubmitRes;
import com.brabelor.library.model.limss.LIMProjectDetailReq;
import com.brabelor.library.model.limss.LIMProjectDetailRes;
import com.brabelor.library.model.limss.LIMProjectReq;
import com.brabelor.library.model.limss.LIMProjectSpecialReq;
import com.brabelor.library.model.limss.LIMReportCountRes;
import com.brabelor.library.model.limss.LIMReportDetailRes;
import com.brabelor.library.model.limss.LIMRoleTypeReq;
import com.brabelor.library.model.limss.LIMSsPreOrderData;
import com.brabelor.library.model.limss.OrderStateicData;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.model.limss.SalesManConfig;
import com.brabelor.library.model.limss.SetPayRemarksReq;
import com.brabelor.library.model.limss.ShareSMSRes;
import com.brabelor.library.model.report.LIMReportDataRes;
import com.brabelor.library.model.report.LIMReportDetailDataRes;
import com.brabelor.library.model.report.LIMReportDetailReq;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxLIMService;

import java.util.List;

/**
 * Binds the base class to RxLIMService, so mService has that interface's type and its endpoint
 * methods can be called directly, without casts.
 */
public class RxLIMHttp extends RxBaseHttp<RxLIMService> {

    /**
     * Overrides the hook from RxBaseHttp. How the service instance is actually built is left to
     * the RetrofitHelper singleton.
     */
    @Override
    protected void setService() {
        // Every request method below dereferences mService, so this assignment must have happened
        // before any of them runs.
        mService = RetrofitHelper.getInstance().createHttpService(RxLIMService.class);
    }

    /**
     * Takes no request object. An empty string is handed to getMapString in its place, and
     * HttpResultFunc maps the service response to the SalesManConfig type the subscriber is
     * declared for.
     */
    public void getSalesManConfig(ProgressSubscriber<SalesManConfig> subscriber) {
        toSubscribe(mService.getSalesManConfig(HttpHelper.getMapString("")).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Paged query: the DataPagerReq fields become the request map, and the mapped result arrives
     * as a CommonPager of ClinicData.
     */
    public void getDoctorList(DataPagerReq req, ProgressSubscriber<CommonPager<ClinicData>> subscriber) {
        toSubscribe(mService.getDoctorList(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    public void getProjectClassify(DrugStoreDataReq req, ProgressSubscriber<MallMedicineClassifyRes> subscriber) {
        toSubscribe(mService.getProjectClassify(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * getProjectList, getProjectListForSpecial and getProjectListForIds all deliver
     * CommonPager<ProjectData>, so a subscriber written for one fits the others.
     */
    public void getProjectList(LIMProjectReq req, ProgressSubscriber<CommonPager<ProjectData>> subscriber) {
        toSubscribe(mService.getProjectList(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    public void getProject(LIMProjectDetailReq req, ProgressSubscriber<LIMProjectDetailRes> subscriber) {
        toSubscribe(mService.getProject(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    public void getConsumableList(ConsumableReq req, ProgressSubscriber<ConsumableListRes> subscriber) {
        toSubscribe(mService.getConsumableList(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    public void getOrder(LIMOrderIDReq req, ProgressSubscriber<LIMOrderDetailRes> subscriber) {
        toSubscribe(mService.getOrder(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    public void getReport(LIMOrderIDReq req, ProgressSubscriber<LIMReportDetailRes> subscriber) {
        toSubscribe(mService.getReport(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Unlike the plain getters, this maps with HttpResultFunc4, which is constructed with the
     * subscriber itself and inferred to LIMOrderSubmitRes. submitPatientOrder and getReportCount
     * use the same form.
     */
    public void submitOrder(LIMOrderSubmitReq req, ProgressSubscriber<LIMOrderSubmitRes> subscriber) {
        toSubscribe(mService.submitOrder(HttpHelper.getMapString(req)).map(new HttpResultFunc4<>(subscriber)), subscriber);
    }

    /**
     * The subscriber receives a bare List of FileData rather than a CommonPager, so no paging
     * wrapper reaches the caller here.
     */
    public void getFileList(LIMOrderIDReq req, ProgressSubscriber<List<FileData>> subscriber) {
        toSubscribe(mService.getFileList(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    public void getOrderStatic(LIMOrderStaticReq req, ProgressSubscriber<LIMOrderStaticRes> subscriber) {
        toSubscribe(mService.getOrderStatic(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    public void getOrderList(LIMOrderReq req, ProgressSubscriber<CommonPager<LIMOrderData>> subscriber) {
        toSubscribe(mService.getOrderList(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * For the same DataPagerReq, this yields a CommonPager while getPaidOrderList yields a plain
     * List of OrderStateicData, so callers of the two need different subscriber types.
     */
    public void getUnPaidOrderList(DataPagerReq req, ProgressSubscriber<CommonPager<OrderStateicData>> subscriber) {
        toSubscribe(mService.getUnPaidOrderList(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    public void getPaidOrderList(DataPagerReq req, ProgressSubscriber<List<OrderStateicData>> subscriber) {
        toSubscribe(mService.getPaidOrderList(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Action calls like this one use the raw HttpResultFunc2 built with the subscriber. The
     * subscriber is typed to the raw CommonJson, so what it receives is typed as the whole
     * CommonJson rather than an extracted payload.
     */
    public void tipDoctorPay(LIMOrderIDReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.tipDoctorPay(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getDoctorPayList(LIMOrderReq req, ProgressSubscriber<CommonPager<OrderStateicData>> subscriber) {
        toSubscribe(mService.getDoctorPayList(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    public void getOrderForPaid(DataPagerReq req, ProgressSubscriber<CommonPager<OrderStateicData>> subscriber) {
        toSubscribe(mService.getOrderForPaid(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Same raw HttpResultFunc2 form as tipDoctorPay; only the service endpoint and the request
     * type differ.
     */
    public void setPayRemarks(SetPayRemarksReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.setPayRemarks(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Another HttpResultFunc2 call, so the caller sees only a raw CommonJson and must read any
     * outcome from it.
     */
    public void checkProjectContact(CheckProjectContactReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.checkProjectContact(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getSms(ShareSMSReq req, ProgressSubscriber<ShareSMSRes> subscriber) {
        toSubscribe(mService.getSms(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Like getSalesManConfig, this sends an empty string to getMapString instead of a request
     * object.
     */
    public void getPreConfig(ProgressSubscriber<LIMPreConfigRes> subscriber) {
        toSubscribe(mService.getPreConfig(HttpHelper.getMapString("")).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * HttpResultFunc5 gets an explicit type argument, and the subscriber expects
     * CommonJson<LIMPreOrderSubmitRes>, so the caller receives the wrapper with its typed payload
     * rather than the payload alone.
     */
    public void submitPreOrder(LIMPreOrderSubmitReq req, ProgressSubscriber<CommonJson<LIMPreOrderSubmitRes>> subscriber) {
        toSubscribe(mService.submitPreOrder(HttpHelper.getMapString(req)).map(new HttpResultFunc5<LIMPreOrderSubmitRes>()), subscriber);
    }

    /**
     * Pre-order calls reuse the request types of the main order calls (LIMOrderReq,
     * LIMOrderIDReq), but they hit separate endpoints and return LIMSsPreOrderData.
     */
    public void getPreOrderList(LIMOrderReq req, ProgressSubscriber<CommonPager<LIMSsPreOrderData>> subscriber) {
        toSubscribe(mService.getPreOrderList(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    public void getPreOrder(LIMOrderIDReq req, ProgressSubscriber<LIMSsPreOrderData> subscriber) {
        toSubscribe(mService.getPreOrder(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * confirmPreOrder, cancelPreOrder and deletePreOrder differ only in the endpoint they call.
     * Each reports through a raw CommonJson subscriber via HttpResultFunc2.
     */
    public void confirmPreOrder(LIMOrderIDReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.confirmPreOrder(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void cancelPreOrder(LIMOrderIDReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.cancelPreOrder(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void deletePreOrder(LIMOrderIDReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.deletePreOrder(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Keyed by the same LIMOrderIDReq as the pre-order calls, but returns LIMOfficialPreOrderRes.
     */
    public void getDetailForOfficialOrder(LIMOrderIDReq req, ProgressSubscriber<LIMOfficialPreOrderRes> subscriber) {
        toSubscribe(mService.getDetailForOfficialOrder(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Emits CommonJson<List<Long>> via HttpResultFunc5, the same pattern as submitPreOrder, so the
     * caller reads the Long list out of the wrapper itself.
     */
    public void checkOnline(LIMCheckOnlineReq req, ProgressSubscriber<CommonJson<List<Long>>> subscriber) {
        toSubscribe(mService.checkOnline(HttpHelper.getMapString(req)).map(new HttpResultFunc5<List<Long>>()), subscriber);
    }

    /**
     * Mapped through HttpResultFunc4 with the subscriber, the same form as submitOrder, and ends
     * as LIMOrderSubmitPatientRes.
     */
    public void submitPatientOrder(LIMOrderSubmitPatientReq req, ProgressSubscriber<LIMOrderSubmitPatientRes> subscriber) {
        toSubscribe(mService.submitPatientOrder(HttpHelper.getMapString(req)).map(new HttpResultFunc4<>(subscriber)), subscriber);
    }

    /**
     * A read call that still uses HttpResultFunc4 with the subscriber, unlike the other getters,
     * which use the argument-free HttpResultFunc.
     */
    public void getReportCount(LIMRoleTypeReq req, ProgressSubscriber<LIMReportCountRes> subscriber) {
        toSubscribe(mService.getReportCount(HttpHelper.getMapString(req)).map(new HttpResultFunc4<>(subscriber)), subscriber);
    }

    /**
     * Uses the raw HttpResultFunc2 form, so the subscriber gets a raw CommonJson rather than an
     * edited-patient payload.
     */
    public void editPatient(LIMOrderEditPatientReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.editPatient(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Same LIMOrderIDReq and raw HttpResultFunc2 shape as the pre-order actions, but routed to the
     * cancelTest endpoint.
     */
    public void cancelTest(LIMOrderIDReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.cancelTest(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Same request type and CommonPager<LIMOrderData> result as getOrderList, so one subscriber
     * type serves both; only the endpoint differs.
     */
    public void getOrderPatientList(LIMOrderReq req, ProgressSubscriber<CommonPager<LIMOrderData>> subscriber) {
        toSubscribe(mService.getOrderPatientList(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    public void getProjectListForSpecial(LIMProjectSpecialReq req, ProgressSubscriber<CommonPager<ProjectData>> subscriber) {
        toSubscribe(mService.getProjectListForSpecial(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Shares LIMProjectSpecialReq with getProjectListForSpecial. Only the service endpoint decides
     * how the same request fields are used.
     */
    public void getProjectListForIds(LIMProjectSpecialReq req, ProgressSubscriber<CommonPager<ProjectData>> subscriber) {
        toSubscribe(mService.getProjectListForIds(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * getReportList and getReportDetail both take LIMReportDetailReq and differ in endpoint and
     * result type (LIMReportDataRes versus LIMReportDetailDataRes). Both result types come from
     * the report model package, while getReport above uses LIMReportDetailRes from limss.
     */
    public void getReportList(LIMReportDetailReq req, ProgressSubscriber<LIMReportDataRes> subscriber) {
        toSubscribe(mService.getReportList(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Plain HttpResultFunc mapping, like the other getters, so the subscriber receives
     * LIMReportDetailDataRes directly.
     */
    public void getReportDetail(LIMReportDetailReq req, ProgressSubscriber<LIMReportDetailDataRes> subscriber) {
        toSubscribe(mService.getReportDetail(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }
}
