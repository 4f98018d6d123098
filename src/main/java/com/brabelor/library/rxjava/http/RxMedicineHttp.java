/*
 * Wraps the medicine endpoints: full and per-drugstore medicine lists, generic-name lists,
 * producers, new-medicine submission, favourites, per-store supply state, dosage total
 * calculation, drugstore lookup, purchase and prescription detail. setService fills mService,
 * which each request method reads. Most methods hand a request object or a formatted JSON string
 * to HttpHelper.getMapString, map the service observable and pass it, with the caller's
 * ProgressSubscriber, to toSubscribe. getLocalNameList is the exception: it makes no request and
 * instead parses a copy of the name list cached in shared preferences.
 */
package com.brabelor.library.rxjava.http;

import android.text.TextUtils;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.http.model.CommonJson;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.model.clinics.MedicineDrugStoreState;
import com.brabelor.library.model.clinics.MedicineForDrugStoreReq;
import com.brabelor.library.model.clinics.MedicineStateReq;
import com.brabelor.library.model.clinics.drugstore.BuyMedicineParam;
import com.brabelor.library.model.clinics.drugstore.GetDrugStoreReq;
import com.brabelor.library.model.clinics.drugstore.OrderDrugStoreResult;
import com.brabelor.library.model.clinics.medicine.AddNewMedicineReq;
import com.brabelor.library.model.clinics.medicine.HerbReckonCountReq;
import com.brabelor.library.model.clinics.medicine.MedicineCollection;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineDetailReq;
import com.brabelor.library.model.clinics.medicine.MedicineListReq;
import com.brabelor.library.model.clinics.medicine.MedicineNameReq;
import com.brabelor.library.model.clinics.medicine.MedicineNameRes;
import com.brabelor.library.model.clinics.medicine.MedicineProducerInfo;
import com.brabelor.library.model.clinics.medicine.ReckonCountReq;
import com.brabelor.library.model.clinics.medicine.ReckonCountRes;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxMedicineService;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.utils.config.BaseApplication;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

import rx.Observable;

/**
 * 药品接口封装类：药品列表、收藏、药店、用量计算、用药详情
 */
public class RxMedicineHttp extends RxBaseHttp<RxMedicineService> {

    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxMedicineService.class);
    }

    public void getMedicineAllList(MedicineListReq req, ProgressSubscriber<CommonPager<MedicineData>> subscriber) {
        // In this class, typed reads map with HttpResultFunc and CommonJson writes map with
        // HttpResultFunc2 built from the subscriber. buyMedicine alone uses HttpResultFunc4.
        toSubscribe(mService.getMedicineAllList(HttpHelper.getMapString(req)).map(new HttpResultFunc<CommonPager<MedicineData>>()), subscriber);
    }

    public void getMedicineForDrugstore(MedicineForDrugStoreReq req, ProgressSubscriber<CommonPager<MedicineData>> subscriber) {
        toSubscribe(mService.getMedicineForDrugstore(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<CommonPager<MedicineData>>()), subscriber);
    }

    /**
     * 药品通用名列表(按更新时间增量获取)
     */
    public void getNameList(MedicineNameReq req, ProgressSubscriber<MedicineNameRes> subscriber) {
        toSubscribe(mService.getNameList(HttpHelper.getMapString(req)).map(new HttpResultFunc<MedicineNameRes>()), subscriber);
    }

    /**
     * 本地保存的药品通用名列表(DataHelper.getNameList写入)，没有时为null
     */
    public void getLocalNameList(ProgressSubscriber<MedicineNameRes> subscriber) {
        // fromCallable defers the work, so the preference lookup and the Gson parse run when
        // toSubscribe subscribes, not when this method is called. An exception thrown while
        // parsing reaches the subscriber's onError.
        Observable<MedicineNameRes> observable = Observable.fromCallable(() -> {
            // The key MedicineNameList has to match the key the list was saved under, or this
            // always finds nothing.
            String json = AGSharedPreferences.getValueBySharePreference("MedicineNameList", BaseApplication.getInstance());
            // A missing or empty value emits a null item rather than an empty MedicineNameRes, so
            // subscribers must check for null. RxJava 1 allows null emissions.
            return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, MedicineNameRes.class);
        });
        // No HttpResultFunc map is applied, because the cached JSON is parsed directly into
        // MedicineNameRes and is not a server reply.
        toSubscribe(observable, subscriber);
    }

    public void getMedicineProducers(DataPager pager, ProgressSubscriber<CommonPager<MedicineProducerInfo>> subscriber) {
        // The pager is nested under Pager as Gson serializes it, the same shape
        // RxIMFriendHttp.getCard uses.
        String key = String.format("{\"Pager\":%s}", new Gson().toJson(pager));
        toSubscribe(mService.getMedicineProducers(HttpHelper.getMapString(key))
                .map(new HttpResultFunc<CommonPager<MedicineProducerInfo>>()), subscriber);
    }

    public void addNewMedicine(AddNewMedicineReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.addNewMedicine(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getMedicineCollectionIds(ProgressSubscriber<MedicineCollection> subscriber) {
        // This request takes no parameters, so an empty string is handed to getMapString.
        toSubscribe(mService.getMedicineCollectionIds(HttpHelper.getMapString("")).map(new HttpResultFunc<MedicineCollection>()), subscriber);
    }

    public void addMedicineCollection(List<Long> medicineIDs, ProgressSubscriber<CommonJson> subscriber) {
        // Gson writes the ids as a number array, for example [11,12] gives {"IDs":[11,12]}.
        // deleteMedicineCollection sends the same shape to its own endpoint.
        String key = String.format("{\"IDs\":%s}", new Gson().toJson(medicineIDs));
        toSubscribe(mService.addMedicineCollection(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void deleteMedicineCollection(List<Long> medicineIDs, ProgressSubscriber<CommonJson> subscriber) {
        String key = String.format("{\"IDs\":%s}", new Gson().toJson(medicineIDs));
        toSubscribe(mService.deleteMedicineCollection(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 药品在各药店的供应状态
     */
    public void getMedicineState(MedicineStateReq req, ProgressSubscriber<List<MedicineDrugStoreState>> subscriber) {
        // The request object is serialized through getMapString, and the reply is mapped to one
        // state entry per drugstore.
        toSubscribe(mService.getMedicineState(HttpHelper.getMapString(req)).map(new HttpResultFunc<List<MedicineDrugStoreState>>()), subscriber);
    }

    /**
     * 成药总量计算
     */
    public void sumReckonCount(ReckonCountReq req, ProgressSubscriber<ReckonCountRes> subscriber) {
        toSubscribe(mService.sumReckonCount(HttpHelper.getMapString(req)).map(new HttpResultFunc<ReckonCountRes>()), subscriber);
    }

    /**
     * 草药总量计算
     */
    public void herbSumReckonCount(HerbReckonCountReq req, ProgressSubscriber<ReckonCountRes> subscriber) {
        // Shares ReckonCountRes with sumReckonCount but takes its own herb request type and
        // endpoint.
        toSubscribe(mService.herbSumReckonCount(HttpHelper.getMapString(req)).map(new HttpResultFunc<ReckonCountRes>()), subscriber);
    }

    /**
     * 可配药的药店
     */
    public void getDrugStore(GetDrugStoreReq req, ProgressSubscriber<OrderDrugStoreResult> subscriber) {
        toSubscribe(mService.getDrugStore(HttpHelper.getMapString(req)).map(new HttpResultFunc<OrderDrugStoreResult>()), subscriber);
    }

    /**
     * 在药店购买处方中的药品
     */
    public void buyMedicine(long orderID, long drugStoreID, List<Long> medicineIDs, ProgressSubscriber<BuyMedicineParam> subscriber) {
        // Both ids go through %d under Locale.CHINA, and the medicine list goes through Gson.
        // Order 5 at store 8 with medicines 1 and 2 gives
        // {"OrderID":5,"DrugStoreID":8,"MedicineIDs":[1,2]}.
        String key = String.format(Locale.CHINA, "{\"OrderID\":%d,\"DrugStoreID\":%d,\"MedicineIDs\":%s}",
                orderID, drugStoreID, new Gson().toJson(medicineIDs));
        // HttpResultFunc4 is constructed with the subscriber, like HttpResultFunc2, but is typed
        // to the BuyMedicineParam the caller receives.
        toSubscribe(mService.buyMedicine(HttpHelper.getMapString(key)).map(new HttpResultFunc4<BuyMedicineParam>(subscriber)), subscriber);
    }

    /**
     * 用药(处方)详情
     */
    public void getMedicineDetail(MedicineDetailReq req, ProgressSubscriber<UserHealthy> subscriber) {
        // Returns the same UserHealthy type as RxPrescriptionHttp.checkOrder and the health-record
        // list.
        toSubscribe(mService.getMedicineDetail(HttpHelper.getMapString(req)).map(new HttpResultFunc<UserHealthy>()), subscriber);
    }
}
