/*
 * Builds and sends the doctor-profile requests: doctor info with and without authentication,
 * school and work history, aides and their rates, record configuration, organization units,
 * issuing-permission checks and identity verification. Most methods turn their input into a JSON
 * string, either with Gson or by String.format, or pass a request object straight to
 * HttpHelper.getMapString. They then call the matching RxDoctorService method on mService, map the
 * response, and hand it to toSubscribe together with the caller's subscriber. Two methods instead
 * return the Observable without subscribing. mService is the only shared state, and setService
 * assigns it.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.brabelor.library.model.KeyValueReq;
import com.brabelor.library.model.common.CommonListRequestParam;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.SearchRequestParam;
import com.brabelor.library.model.common.UserNumberReq;
import com.brabelor.library.model.doctor.AddOrganUnitReq;
import com.brabelor.library.model.doctor.AddRecordConfigHelpReq;
import com.brabelor.library.model.doctor.CheckIsSuingPermissionsReq;
import com.brabelor.library.model.doctor.CheckIsSuingPermissionsReq2;
import com.brabelor.library.model.doctor.CheckIsSuingPermissionsRes;
import com.brabelor.library.model.doctor.DoctorAide;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.doctor.OrganUnitInfo;
import com.brabelor.library.model.doctor.OrganUnitReq;
import com.brabelor.library.model.doctor.OrganUnitRes;
import com.brabelor.library.model.doctor.RecordAndCertificationRes;
import com.brabelor.library.model.doctor.RecordConfigReq;
import com.brabelor.library.model.doctor.RecordConfigRes;
import com.brabelor.library.model.doctor.SetIdentityVerification;
import com.brabelor.library.model.doctor.SetIsSuingPermissionsReq;
import com.brabelor.library.model.doctor.SetRecordOrganUnitReq;
import com.brabelor.library.model.usercenter.SchoolInfo;
import com.brabelor.library.model.usercenter.WorkInfo;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxDoctorService;

import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RxDoctorHttp extends RxBaseHttp<RxDoctorService> {

    public RxDoctorHttp() {
    }

    @Override
    protected void setService() {
        // Creates the Retrofit implementation of RxDoctorService; every request method below reads
        // mService, so it has to be assigned before any of them runs.
        mService = RetrofitHelper.getInstance().createHttpService(RxDoctorService.class);
    }

    /**
     * Returns the service call unmapped and unsubscribed, so the caller gets the raw CommonJson
     * and picks threading and subscription itself; Gson serializes DoctorInfo by its field names,
     * which become the JSON keys by default.
     */
    public Observable<CommonJson> setDoctorUnAuthInfo(DoctorInfo info){
        Gson gson=new Gson();
        String requestStr=gson.toJson(info);
        return  mService.setUnAuthInfo(HttpHelper.getMapString(requestStr));
    }

    /**
     * Same request as the overload above, but the response is mapped through HttpResultFunc2,
     * which is given the subscriber, and the chain is then subscribed through toSubscribe.
     */
    public void setDoctorUnAuthInfo(DoctorInfo info, ProgressSubscriber<CommonJson> subscriber) {
        Gson gson=new Gson();
        String requestStr=gson.toJson(info);
        Observable observable = mService.setUnAuthInfo(HttpHelper.getMapString(requestStr)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }


    /**
     * Sends one key/value pair to setUnAuthInfoForSingle instead of the whole DoctorInfo,
     * serialized with Gson the same way.
     */
    public void setDoctorUnAuthInfoForSingle(KeyValueReq request, ProgressSubscriber<CommonJson> subscriber) {
        Gson gson=new Gson();
        String requestStr=gson.toJson(request);
        Observable observable = mService.setUnAuthInfoForSingle(HttpHelper.getMapString(requestStr)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    /**
     * Authenticated counterpart sent to setAuthInfo; here HttpResultFunc2 is built without the
     * subscriber.
     */
    public void setDoctorAuthInfo(DoctorInfo info, ProgressSubscriber<CommonJson> subscriber) {
        Gson gson=new Gson();
        String requestStr=gson.toJson(info);
        Observable observable = mService.setAuthInfo(HttpHelper.getMapString(requestStr)).map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

    public void getDoctorInfo(String userNumber,Subscriber<DoctorInfo> subscriber){
        // The JSON is built by hand: userNumber "123" becomes {"UserNumber":"123"}; the value sits
        // inside quotes without escaping, so it must not contain a quote or backslash.
        String str= String.format("{\"UserNumber\":\"%s\"}", StringUtils.SafeString(userNumber));
        // The response is mapped with HttpResultFunc typed to DoctorInfo, the type the subscriber
        // expects.
        Observable observable =  mService.getDoctorInfo(HttpHelper.getMapString(str)).map(new HttpResultFunc<DoctorInfo>());
        toSubscribe(observable, subscriber);
    }


    /**
     * Unlike the subscriber overload, this keeps the CommonJson wrapper unmapped and only sets
     * subscribeOn(Schedulers.io()), so once subscribed the request runs on the IO scheduler;
     * choosing the observing thread is left to the caller.
     */
    public  Observable<CommonJson<DoctorInfo>> getDoctorInfo(String userNumber){
        String str= String.format("{\"UserNumber\":\"%s\"}", StringUtils.SafeString(userNumber));
        return mService.getDoctorInfo(HttpHelper.getMapString(str)).subscribeOn(Schedulers.io());
    }

    public void setSchool(SchoolInfo info,ProgressSubscriber<CommonJson> subscriber){
        Gson gson=new Gson();
        String requestStr=gson.toJson(info);
        Observable observable = mService.setSchool(HttpHelper.getMapString(requestStr)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    public void deleteSchool(List<Long> IDs,ProgressSubscriber<CommonJson> subscriber){
        Gson gson=new Gson();
        // Gson writes the list as a JSON array that is spliced in unquoted: IDs [4, 7] become
        // {"IDs":[4,7]}, and an empty list gives {"IDs":[]}.
        String requestStr = String.format("{\"IDs\":%s}", gson.toJson(IDs));
        Observable observable = mService.deleteSchool(HttpHelper.getMapString(requestStr)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    /**
     * Paged list: the response is mapped to a CommonPager of SchoolInfo; getSchoolSearchList does
     * the same from a SearchRequestParam.
     */
    public  void getSchoolList(CommonListRequestParam info, Subscriber<CommonPager<SchoolInfo>> subscriber){
        Gson gson=new Gson();
        String requestStr=gson.toJson(info);
        Observable observable = mService.getSchoolList(HttpHelper.getMapString(requestStr)).map(new HttpResultFunc<CommonPager<SchoolInfo>>());
        toSubscribe(observable, subscriber);
    }

    public  void getSchoolSearchList(SearchRequestParam info, Subscriber<CommonPager<SchoolInfo>> subscriber){
        Gson gson=new Gson();
        String requestStr=gson.toJson(info);
        Observable observable = mService.getSchoolSearchList(HttpHelper.getMapString(requestStr)).map(new HttpResultFunc<CommonPager<SchoolInfo>>());
        toSubscribe(observable, subscriber);
    }
    /**
     * The work-history methods mirror the school ones: setWork, deleteWork with the same
     * {"IDs":[...]} body, and the paged getWorkList and getWorkSearchList mapped to CommonPager of
     * WorkInfo.
     */
    public void setWork(WorkInfo info,ProgressSubscriber<CommonJson> subscriber){
        Gson gson=new Gson();
        String requestStr=gson.toJson(info);
        Observable observable = mService.setWork(HttpHelper.getMapString(requestStr)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    public void deleteWork(List<Long> IDs,ProgressSubscriber<CommonJson> subscriber){
        Gson gson=new Gson();
        String requestStr = String.format("{\"IDs\":%s}", gson.toJson(IDs));
        Observable observable = mService.deleteWork(HttpHelper.getMapString(requestStr)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }
    public  void getWorkList(CommonListRequestParam info, Subscriber<CommonPager<WorkInfo>> subscriber){
        Gson gson=new Gson();
        String requestStr=gson.toJson(info);
        Observable observable = mService.getWorkList(HttpHelper.getMapString(requestStr)).map(new HttpResultFunc<CommonPager<WorkInfo>>());
        toSubscribe(observable, subscriber);
    }

    public  void getWorkSearchList(SearchRequestParam info, Subscriber<CommonPager<WorkInfo>> subscriber){
        Gson gson=new Gson();
        String requestStr=gson.toJson(info);
        Observable observable = mService.getWorkSearchList(HttpHelper.getMapString(requestStr)).map(new HttpResultFunc<CommonPager<WorkInfo>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Takes no request fields from the caller; the response is mapped to a List of DoctorAide, as
     * in getAideTeacherList.
     */
    public void getAideList(Subscriber<List<DoctorAide>> subscriber){
        Observable observable = mService.getAideList(HttpHelper.getMapString("")).map(new HttpResultFunc<List<DoctorAide>>());
        toSubscribe(observable, subscriber);
    }

    public void getAideTeacherList(Subscriber<List<DoctorAide>> subscriber){
        Observable observable = mService.getAideTeacherList(HttpHelper.getMapString("")).map(new HttpResultFunc<List<DoctorAide>>());
        toSubscribe(observable, subscriber);
    }

    public void aideOffer(List<Long> userNumbers, int rateNumber,ProgressSubscriber<CommonJson> subscriber){
        // userNumbers [1001, 1002] with rateNumber 30 give
        // {"AideUserNumbers":[1001,1002],"AideRate":30}; Locale.CHINA pins the locale that %d
        // formats with, so the digits do not follow the device default.
        String str=String.format(Locale.CHINA,"{\"AideUserNumbers\":%s,\"AideRate\":%d}",new Gson().toJson(userNumbers),rateNumber);
        Observable observable = mService.aideOffer(HttpHelper.getMapString(str)).map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

    public void aideOfferAuth(long tutorNumber, String state,String ext,ProgressSubscriber<CommonJson> subscriber){
        // tutorNumber 55, state "S" and ext "{}" give {"TutorUserNumber":55,"State":"S","ext":{}};
        // ext is written raw, so it must already be valid JSON text, while state is quoted but not
        // escaped.
        String str=String.format(Locale.CHINA,"{\"TutorUserNumber\":%d,\"State\":\"%s\",\"ext\":%s}",tutorNumber,state,ext);
        Observable observable = mService.aideOfferAuth(HttpHelper.getMapString(str)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    /**
     * Builds the same body as aideOffer but sends it to aideRateUpdate.
     */
    public void aideRateUpdate(List<Long> userNumbers, int rateNumber,ProgressSubscriber<CommonJson> subscriber){
        String str=String.format(Locale.CHINA,"{\"AideUserNumbers\":%s,\"AideRate\":%d}",new Gson().toJson(userNumbers),rateNumber);
        Observable observable = mService.aideRateUpdate(HttpHelper.getMapString(str)).map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

    /**
     * Same body layout as aideOfferAuth, with the same rules for state and ext, sent to
     * aideRateUpdateAuth.
     */
    public void aideRateUpdateAuth(long tutorNumber, String state,String ext,ProgressSubscriber<CommonJson> subscriber){
        String str=String.format(Locale.CHINA,"{\"TutorUserNumber\":%d,\"State\":\"%s\",\"ext\":%s}",tutorNumber,state,ext);
        Observable observable = mService.aideRateUpdateAuth(HttpHelper.getMapString(str)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    public void aideDelete(long userNumber,ProgressSubscriber<CommonJson> subscriber){
        // UserNumber is written as a bare JSON number, so 42 gives {"UserNumber":42}, whereas
        // getDoctorInfo quotes it as a string.
        String str=String.format(Locale.CHINA,"{\"UserNumber\":%d}",userNumber);
        Observable observable = mService.aideDelete(HttpHelper.getMapString(str)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    /**
     * From here on, request objects go straight to HttpHelper.getMapString instead of being
     * serialized in this class first.
     */
    public void getRecordConfigState(UserNumberReq userNumberReq, Subscriber<RecordConfigRes> subscriber){
        Observable observable = mService.getRecordConfigState(HttpHelper.getMapString(userNumberReq)).map(new HttpResultFunc<RecordConfigRes>());
        toSubscribe(observable, subscriber);
    }

    public void setRecordConfig(RecordConfigReq recordConfigReq, ProgressSubscriber<CommonJson> subscriber){
        Observable observable = mService.setRecordConfig(HttpHelper.getMapString(recordConfigReq)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    public void addRecord(AddRecordConfigHelpReq req,ProgressSubscriber<CommonJson> subscriber){
        Observable observable = mService.addRecord(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    /**
     * The response goes through HttpResultFunc4, typed to OrganUnitRes and given the subscriber,
     * so the created unit comes back to it.
     */
    public void addOrganUnit(AddOrganUnitReq req,ProgressSubscriber<OrganUnitRes> subscriber){
        Observable observable = mService.addOrganUnit(HttpHelper.getMapString(req)).map(new HttpResultFunc4<OrganUnitRes>(subscriber));
        toSubscribe(observable, subscriber);
    }

    /**
     * Looks up organization units matching the OrganUnitReq; the result is mapped to a List of
     * OrganUnitRes.
     */
    public void getOrganUnit(OrganUnitReq req,Subscriber<List<OrganUnitRes>> subscriber){
        Observable observable = mService.getOrganUnit(HttpHelper.getMapString(req)).map(new HttpResultFunc<List<OrganUnitRes>>());
        toSubscribe(observable, subscriber);
    }

    public void setRecordInfoToOrgan(SetRecordOrganUnitReq req,ProgressSubscriber<CommonJson> subscriber){
        Observable observable = mService.setRecordInfoToOrgan(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    /**
     * checkIsSuingPermissions and checkIsSuingPermissions2 call separate endpoints with different
     * request types, but both map to CheckIsSuingPermissionsRes through HttpResultFunc4 built
     * without the subscriber.
     */
    public void checkIsSuingPermissions(CheckIsSuingPermissionsReq req, ProgressSubscriber<CheckIsSuingPermissionsRes> subscriber){
        Observable observable = mService.checkIsSuingPermissions(HttpHelper.getMapString(req)).map(new HttpResultFunc4<CheckIsSuingPermissionsRes>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Takes no caller input; results map to a List of OrganUnitInfo, a different type from the
     * OrganUnitRes of getOrganUnit.
     */
    public void getFiledOrganUnit(Subscriber<List<OrganUnitInfo>> subscriber){
        Observable observable = mService.getFiledOrganUnit(HttpHelper.getMapString("")).map(new HttpResultFunc<List<OrganUnitInfo>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Fetches record and certification data together for the user in the UserNumberReq, mapped to
     * one RecordAndCertificationRes.
     */
    public void getRecordAndCertificationInfo(UserNumberReq req,Subscriber<RecordAndCertificationRes> subscriber){
        Observable observable = mService.getRecordAndCertificationInfo(HttpHelper.getMapString(req)).map(new HttpResultFunc<RecordAndCertificationRes>());
        toSubscribe(observable, subscriber);
    }

    public void checkIsSuingPermissions2(CheckIsSuingPermissionsReq2 req, ProgressSubscriber<CheckIsSuingPermissionsRes> subscriber){
        Observable observable = mService.checkIsSuingPermissions2(HttpHelper.getMapString(req)).map(new HttpResultFunc4<CheckIsSuingPermissionsRes>());
        toSubscribe(observable, subscriber);
    }

    public void setIsSuingPermissions(SetIsSuingPermissionsReq req, ProgressSubscriber<CommonJson> subscriber){
        Observable observable = mService.setIsSuingPermissions(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    /**
     * Like the other set calls, the result type is plain CommonJson, mapped through
     * HttpResultFunc2 with the subscriber.
     */
    public void identityVerification(SetIdentityVerification req, ProgressSubscriber<CommonJson> subscriber){
        Observable observable = mService.identityVerification(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }
}
