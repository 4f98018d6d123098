/*
 * Declares Retrofit endpoints for the CMS DrugStore handler. Every method posts its parameter map
 * as form fields, with the action chosen in the query string, and returns an RxJava 1 Observable
 * of the CommonJson envelope. Several lookups parse into DrugStoreRes, the children and
 * all-collection actions return a pager or list of DrugStoreInfo, and search and matching share a
 * matching result type. The interface keeps no state, and each subscription sends its own request.
 */
package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.clinics.drugstore.DrugStoreInfo;
import com.brabelor.library.model.clinics.drugstore.DrugStoreMatchingRes;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.drugstore.DrugStoreCollection;
import com.brabelor.library.model.drugstore.DrugStoreConfigForDrugsRes;
import com.brabelor.library.model.drugstore.DrugStoreConfigRes;
import com.brabelor.library.model.drugstore.DrugStoreRes;
import com.brabelor.library.model.drugstore.OpenDrugStoreInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RxShopService {
    @FormUrlEncoded
    @POST("CMS/DrugStore.ashx?action=getall")
    Observable<CommonJson<DrugStoreRes>> getAll(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CMS/DrugStore.ashx?action=getconfig")
    Observable<CommonJson<DrugStoreConfigRes>> getConfig(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CMS/DrugStore.ashx?action=setconfig")
    Observable<CommonJson> setConfig(@FieldMap Map<String, String> params);

    /**
     * getCollection and getCollectionList post to the same getcollection action and share a return
     * type, so either one sends an identical request.
     */
    @FormUrlEncoded
    @POST("CMS/DrugStore.ashx?action=getcollection")
    Observable<CommonJson<DrugStoreRes>> getCollection(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CMS/DrugStore.ashx?action=addcollection")
    Observable<CommonJson> addCollection(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CMS/DrugStore.ashx?action=deletecollection")
    Observable<CommonJson> deleteCollection(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CMS/DrugStore.ashx?action=getcollectionids")
    Observable<CommonJson<DrugStoreCollection>> getCollectionIDs(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CMS/DrugStore.ashx?action=get")
    Observable<CommonJson<DrugStoreRes>> getDrugStoreList(@FieldMap Map<String, String> params);

    /**
     * Search and matching post to different actions but both parse into DrugStoreMatchingRes.
     */
    @FormUrlEncoded
    @POST("CMS/DrugStore.ashx?action=search")
    Observable<CommonJson<DrugStoreMatchingRes>> searchDrugStore(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CMS/DrugStore.ashx?action=getcollection")
    Observable<CommonJson<DrugStoreRes>> getCollectionList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CMS/DrugStore.ashx?action=open")
    Observable<CommonJson<OpenDrugStoreInfo>> openDrugStore(@FieldMap Map<String, String> params);

    /**
     * From here on the parameter is named map; Retrofit binds it exactly as it binds params.
     */
    @FormUrlEncoded
    @POST("CMS/DrugStore.ashx?action=getchildren")
    Observable<CommonJson<CommonPager<DrugStoreInfo>>> getDrugStoreChildren(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("CMS/DrugStore.ashx?action=getconfigforpushdrugs")
    Observable<CommonJson<DrugStoreConfigForDrugsRes>> getConfigForPushDrugs(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("CMS/DrugStore.ashx?action=setconfigforpushdrugs")
    Observable<CommonJson> setConfigForPushDrugs(@FieldMap Map<String, String> map);

    /**
     * The all-collection action returns an unpaged List of DrugStoreInfo, whereas
     * getDrugStoreChildren wraps the same type in a CommonPager.
     */
    @FormUrlEncoded
    @POST("CMS/DrugStore.ashx?action=getallcollection")
    Observable<CommonJson<List<DrugStoreInfo>>> getAllCollectionList(@FieldMap Map<String, String> map);

    /**
     * This method and matching use a leading slash, so they resolve against the host root. The
     * other methods here resolve relative to the base URL's path, so the two forms reach the same
     * handler only when the base URL has no path.
     */
    @FormUrlEncoded
    @POST("/CMS/DrugStore.ashx?action=selectmainautosetgrid")
    Observable<CommonJson> selectMainAutoSetGrid(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/CMS/DrugStore.ashx?action=matching")
    Observable<CommonJson<DrugStoreMatchingRes>> matching(@FieldMap Map<String, String> params);

}
