/*
 * Declares Retrofit endpoints for prescription work across several server handlers:
 * GrassrootsClinicOrder, GrassrootsClinicPatient, RemotePrescribing, UnitPharmacistTrial and one
 * action on the Commons Comment handler. Every method posts its map as form fields, selects the
 * action by query string, and returns an RxJava 1 Observable of the CommonJson envelope. No state
 * lives here and the interface enforces no call order. Each subscription to a returned Observable
 * issues its own request.
 */
package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.prescription.LicensedScopeRes;
import com.brabelor.library.model.prescription.OrderDoctorListRes;
import com.brabelor.library.model.prescription.PatientInfoRes;
import com.brabelor.library.model.prescription.PrescriptionDetailRes;
import com.brabelor.library.model.prescription.PrescriptionListRes;
import com.brabelor.library.model.prescription.PrescriptionSendRes;
import com.brabelor.library.model.remote_prescribing.OrderInfo;
import com.brabelor.library.model.remote_prescribing.PrescriptionServiceRes;
import com.brabelor.library.model.remote_prescribing.PreviewPrescribingRes;
import com.brabelor.library.model.remote_prescribing.SealRes;
import com.brabelor.library.model.remote_prescribing.trial_order.TrialOrderDetailInfo;
import com.brabelor.library.model.remote_prescribing.trial_order.UserHealthyPharmacistTrialOrderInfo;
import com.brabelor.library.rxjava.model.UserHealthy;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RxPrescriptionService {

    /**
     * All paths in this interface start with a slash, so Retrofit resolves them against the host
     * root of the base URL and ignores any path that URL carries. A base URL with a path prefix is
     * therefore bypassed by every call here. The order list arrives wrapped in a CommonPager,
     * while getWorkingInfo returns a single PrescriptionListRes.
     */
    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=getlist")
    Observable<CommonJson<CommonPager<PrescriptionListRes>>> getPrescriptionList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=getworkinginfo")
    Observable<CommonJson<PrescriptionListRes>> getWorkingInfo(@FieldMap Map<String, String> params);

    /**
     * Both commit and editPatient return an IDReq payload, though they post to different handlers,
     * the order handler and the patient handler.
     */
    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=commit")
    Observable<CommonJson<IDReq>> commit(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicPatient.ashx?action=edit")
    Observable<CommonJson<IDReq>> editPatient(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=getsingle")
    Observable<CommonJson<PrescriptionDetailRes>> getPrescription(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=cancel")
    Observable<CommonJson> cancel(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=tovoid")
    Observable<CommonJson> tovoid(@FieldMap Map<String, String> params);

    /**
     * Patients are listed through the patient handler as a CommonPager of PatientInfoRes, separate
     * from the order list above.
     */
    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicPatient.ashx?action=getlist")
    Observable<CommonJson<CommonPager<PatientInfoRes>>> getPatientList(@FieldMap Map<String, String> params);

    /**
     * checkOrder posts to the order handler but parses its payload as the UserHealthy model from
     * the rxjava.model package.
     */
    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=checkydorder")
    Observable<CommonJson<UserHealthy>> checkOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=send")
    Observable<CommonJson<PrescriptionSendRes>> send(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=endvisit")
    Observable<CommonJson> endVisit(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=getdoctorlist")
    Observable<CommonJson<List<OrderDoctorListRes>>> getDoctorList(@FieldMap Map<String, String> params);

    /**
     * Unlike the order commit above, the RemotePrescribing commit is declared with a raw
     * CommonJson, so no payload type is bound.
     */
    @FormUrlEncoded
    @POST("/Prescription/RemotePrescribing.ashx?action=commit")
    Observable<CommonJson> commitRemotePrescribing(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Prescription/RemotePrescribing.ashx?action=getseal")
    Observable<CommonJson<SealRes>> getSeal(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Prescription/RemotePrescribing.ashx?action=getlist")
    Observable<CommonJson<CommonPager<OrderInfo>>> getRemotePrescribingList(@FieldMap Map<String, String> params);

    /**
     * getOrderDetail returns the same OrderInfo type that getRemotePrescribingList pages over.
     */
    @FormUrlEncoded
    @POST("/Prescription/RemotePrescribing.ashx?action=getdetail")
    Observable<CommonJson<OrderInfo>> getOrderDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Prescription/RemotePrescribing.ashx?action=auditpassed")
    Observable<CommonJson> auditPassed(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Prescription/RemotePrescribing.ashx?action=auditfailed")
    Observable<CommonJson> auditFailed(@FieldMap Map<String, String> params);

    /**
     * This is the only method here that posts to the Commons Comment handler; all the others go to
     * prescription or trial handlers.
     */
    @FormUrlEncoded
    @POST("/Commons/Comment.ashx?action=addresetpharmacistimg")
    Observable<CommonJson> resetPharmacistImg(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=tovisit")
    Observable<CommonJson> toVisit(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Prescription/RemotePrescribing.ashx?action=getprescriptionservices")
    Observable<CommonJson<PrescriptionServiceRes>> getPrescriptionServices(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Prescription/RemotePrescribing.ashx?action=revoke")
    Observable<CommonJson> revokeOrder(@FieldMap Map<String, String> params);

    /**
     * The preview returns a PreviewPrescribingRes payload, while the pharmacist-image action after
     * it returns only the envelope.
     */
    @FormUrlEncoded
    @POST("/Prescription/RemotePrescribing.ashx?action=previewprescribing")
    Observable<CommonJson<PreviewPrescribingRes>> previewPrescribing(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Prescription/RemotePrescribing.ashx?action=setpharmacistimage")
    Observable<CommonJson> setPharmacistImage(@FieldMap Map<String, String> params);

    /**
     * The trial actions go to the separate Trial handler. The electron trial list is paged, while
     * the trial detail comes back as a plain List of TrialOrderDetailInfo.
     */
    @FormUrlEncoded
    @POST("/Trial/UnitPharmacistTrial.ashx?action=trialprescription")
    Observable<CommonJson> trialPrescription(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Trial/UnitPharmacistTrial.ashx?action=tovoidtrialprescription")
    Observable<CommonJson> toVoidTrialPrescription(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Trial/UnitPharmacistTrial.ashx?action=getelectrontriallist")
    Observable<CommonJson<CommonPager<UserHealthyPharmacistTrialOrderInfo>>> getElectronTrialList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Trial/UnitPharmacistTrial.ashx?action=gettrialdetail")
    Observable<CommonJson<List<TrialOrderDetailInfo>>> getTrialDetail(@FieldMap Map<String, String> params);

    /**
     * The licensed-scope list is returned as a plain List, not a CommonPager.
     */
    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=getlicensedscopelist")
    Observable<CommonJson<List<LicensedScopeRes>>> getLicensedScopeList(@FieldMap Map<String, String> params);
}
