/*
 * Wraps the prescription endpoints for clinic prescription sheets and remote prescribing: lists,
 * details, the current sheet, patients, order lookup, cancel and revoke, licensed scopes, doctor
 * lists and submissions. setService fills mService, which each request method reads. Each request
 * method hands a request object, or an empty string when there are no parameters, to
 * HttpHelper.getMapString, maps the service observable and passes it, with the caller's
 * ProgressSubscriber, to toSubscribe. Reads and the two IDReq-returning submissions map with
 * HttpResultFunc. cancel, revokeOrder and commitRemotePrescribing answer CommonJson and map with
 * HttpResultFunc2 built from the subscriber.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.prescription.CheckOrderReq;
import com.brabelor.library.model.prescription.CommitPrescriptionReq;
import com.brabelor.library.model.prescription.LicensedScopeReq;
import com.brabelor.library.model.prescription.LicensedScopeRes;
import com.brabelor.library.model.prescription.OrderDoctorListReq;
import com.brabelor.library.model.prescription.OrderDoctorListRes;
import com.brabelor.library.model.prescription.PatientInfoReq;
import com.brabelor.library.model.prescription.PatientInfoRes;
import com.brabelor.library.model.prescription.PrescriptionDetailRes;
import com.brabelor.library.model.prescription.PrescriptionListReq;
import com.brabelor.library.model.prescription.PrescriptionListRes;
import com.brabelor.library.model.remote_prescribing.CommitRemotePrescribingReq;
import com.brabelor.library.model.remote_prescribing.OrderInfo;
import com.brabelor.library.model.remote_prescribing.PrescriptionServiceRes;
import com.brabelor.library.model.remote_prescribing.RemotePrescribingListReq;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxPrescriptionService;
import com.brabelor.library.rxjava.model.UserHealthy;

import java.util.List;

/**
 * 处方接口封装类：基层诊所处方单、远程开方
 */
public class RxPrescriptionHttp extends RxBaseHttp<RxPrescriptionService> {

    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxPrescriptionService.class);
    }

    public void getPrescriptionList(PrescriptionListReq req, ProgressSubscriber<CommonPager<PrescriptionListRes>> subscriber) {
        toSubscribe(mService.getPrescriptionList(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<CommonPager<PrescriptionListRes>>()), subscriber);
    }

    /**
     * 当前正在进行的处方单
     */
    public void getWorkingInfo(ProgressSubscriber<PrescriptionListRes> subscriber) {
        // This request takes no parameters, so an empty string goes to getMapString. The reply is
        // a single PrescriptionListRes, the same type as one list entry.
        toSubscribe(mService.getWorkingInfo(HttpHelper.getMapString("")).map(new HttpResultFunc<PrescriptionListRes>()), subscriber);
    }

    public void getPrescription(IDReq req, ProgressSubscriber<PrescriptionDetailRes> subscriber) {
        toSubscribe(mService.getPrescription(HttpHelper.getMapString(req)).map(new HttpResultFunc<PrescriptionDetailRes>()), subscriber);
    }

    public void cancel(IDReq req, ProgressSubscriber<CommonJson> subscriber) {
        // This call answers CommonJson, so it maps with HttpResultFunc2 given the subscriber,
        // unlike the typed reads around it.
        toSubscribe(mService.cancel(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getPatientList(PatientInfoReq req, ProgressSubscriber<CommonPager<PatientInfoRes>> subscriber) {
        toSubscribe(mService.getPatientList(HttpHelper.getMapString(req)).map(new HttpResultFunc<CommonPager<PatientInfoRes>>()), subscriber);
    }

    /**
     * 按订单编号查处方(扫码或输入)
     */
    public void checkOrder(CheckOrderReq req, ProgressSubscriber<UserHealthy> subscriber) {
        // Returns UserHealthy, the same type as RxMedicineHttp.getMedicineDetail and the
        // health-record list in RxPattientHttp.
        toSubscribe(mService.checkOrder(HttpHelper.getMapString(req)).map(new HttpResultFunc<UserHealthy>()), subscriber);
    }

    public void getRemotePrescribingList(RemotePrescribingListReq req, ProgressSubscriber<CommonPager<OrderInfo>> subscriber) {
        toSubscribe(mService.getRemotePrescribingList(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<CommonPager<OrderInfo>>()), subscriber);
    }

    public void getOrderDetail(IDReq req, ProgressSubscriber<OrderInfo> subscriber) {
        toSubscribe(mService.getOrderDetail(HttpHelper.getMapString(req)).map(new HttpResultFunc<OrderInfo>()), subscriber);
    }

    public void getPrescriptionServices(ProgressSubscriber<PrescriptionServiceRes> subscriber) {
        // This request takes no parameters, so an empty string is handed to getMapString.
        toSubscribe(mService.getPrescriptionServices(HttpHelper.getMapString("")).map(new HttpResultFunc<PrescriptionServiceRes>()), subscriber);
    }

    public void revokeOrder(IDReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.revokeOrder(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getLicensedScopeList(LicensedScopeReq req, ProgressSubscriber<List<LicensedScopeRes>> subscriber) {
        // The reply is mapped to a plain list rather than a CommonPager.
        toSubscribe(mService.getLicensedScopeList(HttpHelper.getMapString(req)).map(new HttpResultFunc<List<LicensedScopeRes>>()), subscriber);
    }

    /**
     * 保存就诊患者
     */
    public void editPatient(PatientInfoRes req, ProgressSubscriber<IDReq> subscriber) {
        // A PatientInfoRes, the type getPatientList returns, serves as the request body. The IDReq
        // reply is mapped with plain HttpResultFunc, unlike RxPattientHttp.registerInquiry, which
        // uses HttpResultFunc4.
        toSubscribe(mService.editPatient(HttpHelper.getMapString(req)).map(new HttpResultFunc<IDReq>()), subscriber);
    }

    /**
     * 可接诊的医生列表
     */
    public void getDoctorList(OrderDoctorListReq req, ProgressSubscriber<List<OrderDoctorListRes>> subscriber) {
        // The request object selects the doctors, and the reply is a plain list.
        toSubscribe(mService.getDoctorList(HttpHelper.getMapString(req)).map(new HttpResultFunc<List<OrderDoctorListRes>>()), subscriber);
    }

    /**
     * 提交视频问诊单
     */
    public void commit(CommitPrescriptionReq req, ProgressSubscriber<IDReq> subscriber) {
        // Maps the reply to IDReq with plain HttpResultFunc, as editPatient does.
        toSubscribe(mService.commit(HttpHelper.getMapString(req)).map(new HttpResultFunc<IDReq>()), subscriber);
    }

    /**
     * 提交远程开方/审方
     */
    public void commitRemotePrescribing(CommitRemotePrescribingReq req, ProgressSubscriber<CommonJson> subscriber) {
        // The reply is CommonJson, so HttpResultFunc2 receives the same subscriber that
        // toSubscribe gets.
        toSubscribe(mService.commitRemotePrescribing(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }
}
