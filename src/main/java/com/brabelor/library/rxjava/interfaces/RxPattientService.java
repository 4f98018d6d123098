/*
 * Declares Retrofit endpoints for a patient-side API, with one method per server action. Each
 * method posts its parameter map as a form-urlencoded body to an .ashx handler, and the query
 * string in the path picks the action. Results come back as RxJava 1 Observables of the CommonJson
 * envelope. The envelope is typed by the payload the action returns, or left raw where no payload
 * type is declared. The interface holds no state and sets no call order; Retrofit builds the
 * implementation, and each subscription to a returned Observable sends its own request.
 */
package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.clinics.CheckVisitTimeRes;
import com.brabelor.library.model.clinics.PrescriptionTitleRes;
import com.brabelor.library.model.clinics.SupplyInquiryRes;
import com.brabelor.library.model.clinics.VisitAgain;
import com.brabelor.library.model.clinics.medicine.MedicineTotalRes;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.inquiry_form.DiagnosisNoteListRes;
import com.brabelor.library.model.inquiry_form.InquiryRes;
import com.brabelor.library.rxjava.model.ClinicsOrderResult;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.rxjava.model.UserHealthyLook;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RxPattientService {
    /**
     * Every method here shares one contract: the map's entries become form fields, and an empty
     * map sends an empty body. Retrofit rejects a null map, or a null key or value, with
     * IllegalArgumentException. Paths without a leading slash, like this one, resolve relative to
     * the base URL's path.
     */
    @FormUrlEncoded
    @POST("Clinics/VisitAgain.ashx?action=set")
    Observable<CommonJson> setVisitAgain(@FieldMap Map<String, String> params);

    /**
     * The payload is a CommonPager of VisitAgain records, while getLastVisitAgain below returns a
     * single VisitAgain from the same handler.
     */
    @FormUrlEncoded
    @POST("Clinics/VisitAgain.ashx?action=get")
    Observable<CommonJson<CommonPager<VisitAgain>>> getVisitAgain(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Clinics/VisitAgain.ashx?action=delete")
    Observable<CommonJson> deleteVisitAgain(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Clinics/VisitAgain.ashx?action=getlast")
    Observable<CommonJson<VisitAgain>> getLastVisitAgain(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Clinics/VisitAgain.ashx?action=checkvisittime")
    Observable<CommonJson<CheckVisitTimeRes>> checkVisitTime(@FieldMap Map<String, String> params);

    /**
     * Allergy entries come back as a plain list of strings; the add and delete actions below
     * return only the envelope.
     */
    @FormUrlEncoded
    @POST("Clinics/MedicineAllergic.ashx?action=get")
    Observable<CommonJson<List<String>>> getMedicineAllergic(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Clinics/MedicineAllergic.ashx?action=add")
    Observable<CommonJson> addMedicineAllergic(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Clinics/MedicineAllergic.ashx?action=delete")
    Observable<CommonJson> deleteMedicineAllergic(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=getmedicinetotallist")
    Observable<CommonJson<List<MedicineTotalRes>>> getTotalList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=getsingleforagainpushdrugs")
    Observable<CommonJson<UserHealthy>> getUserHealthySingle(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=getprescriptiontitle")
    Observable<CommonJson<PrescriptionTitleRes>> getPrescriptionTitle(@FieldMap Map<String, String> params);

    /**
     * The leading slash makes Retrofit resolve this path against the host root and drop any path
     * segment of the base URL. So it reaches the same handler as the unslashed UserHealthy paths
     * only when the base URL has no path beyond the host.
     */
    @FormUrlEncoded
    @POST("/Users/UserHealthy.ashx?action=sendfillininquiry")
    Observable<CommonJson> sendFillinInquiry(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=checkcanview")
    Observable<CommonJson<UserHealthyLook>> checkCanViewUserHealthy(@FieldMap Map<String, String> params);

    /**
     * Unlike getUserHealthySingle, which returns one UserHealthy, this action returns them wrapped
     * in a CommonPager.
     */
    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=getlist")
    Observable<CommonJson<CommonPager<UserHealthy>>> getListUserHealthy(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=delete")
    Observable<CommonJson> delUserHealthy(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=deleteall")
    Observable<CommonJson> delAllUserHealthy(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=apply")
    Observable<CommonJson> applyUserHealthy(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=applyresult")
    Observable<CommonJson> applyResultUserHealthy(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderResult.ashx?action=get")
    Observable<CommonJson<List<ClinicsOrderResult>>> getClinicsOrderResult(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderResult.ashx?action=set")
    Observable<CommonJson> setClinicsOrderResult(@FieldMap Map<String, String> params);

    /**
     * This and the next two inquiry actions also use a root-relative path, like sendFillinInquiry.
     */
    @FormUrlEncoded
    @POST("/Users/UserHealthy.ashx?action=getinquiry")
    Observable<CommonJson<InquiryRes>> getInquiry(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Users/UserHealthy.ashx?action=checkisfillininquiry")
    Observable<CommonJson> checkIsFillinInquiry(@FieldMap Map<String, String> params);

    /**
     * Registering an inquiry returns an IDReq payload, the only method in this interface typed
     * that way.
     */
    @FormUrlEncoded
    @POST("/Users/UserHealthy.ashx?action=registerinquiry")
    Observable<CommonJson<IDReq>> registerInquiry(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=getsupplyinquiry")
    Observable<CommonJson<SupplyInquiryRes>> getSupplyInquiry(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=supplyinquiry")
    Observable<CommonJson> supplyInquiry(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Clinics/ClinicsDiagnosisNote.ashx?action=getdiagnosisnotelist")
    Observable<CommonJson<List<DiagnosisNoteListRes>>> getDiagnosisNoteList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/Clinics/ClinicsDiagnosisNote.ashx?action=adddiagnosisnote")
    Observable<CommonJson> addDiagnosisNote(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/Clinics/ClinicsDiagnosisNote.ashx?action=editdiagnosisnote")
    Observable<CommonJson> editDiagnosisNote(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/Clinics/ClinicsDiagnosisNote.ashx?action=deldiagnosisnote")
    Observable<CommonJson> delDiagnosisNote(@FieldMap Map<String, String> map);
}
