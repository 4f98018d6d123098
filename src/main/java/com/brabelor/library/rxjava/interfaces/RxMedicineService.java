package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.clinics.MedicineDrugStoreState;
import com.brabelor.library.model.clinics.drugstore.BuyMedicineParam;
import com.brabelor.library.model.clinics.drugstore.OrderDrugStoreResult;
import com.brabelor.library.model.clinics.medicine.CheckMedicineRes;
import com.brabelor.library.model.clinics.medicine.MedicineClassify;
import com.brabelor.library.model.clinics.medicine.MedicineCollection;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineNameRes;
import com.brabelor.library.model.clinics.medicine.MedicineNewInfo;
import com.brabelor.library.model.clinics.medicine.MedicineProducerInfo;
import com.brabelor.library.model.clinics.medicine.MedicineQuickData;
import com.brabelor.library.model.clinics.medicine.MedicineSwitchTypeRes;
import com.brabelor.library.model.clinics.medicine.OrderMedicine;
import com.brabelor.library.model.clinics.medicine.PreviewPrescribingNewRes;
import com.brabelor.library.model.clinics.medicine.PushMedicineRes;
import com.brabelor.library.model.clinics.medicine.ReckonCountRes;
import com.brabelor.library.model.clinics.medicine.StockUpRes;
import com.brabelor.library.model.clinics.template.MedicineTemplateInfo;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.rxjava.model.UserHealthy;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 描述：药品相关的接口管理
 */
public interface RxMedicineService {

    /**
     * 1.1.1
     * 获取药品和耗材的所有大类
     */
    @FormUrlEncoded
    @POST("Clinics/MedicineClassifies.ashx?action=getall")
    Observable<CommonJson<MedicineClassify>> getMedicineClassifies(@FieldMap Map<String, String> params);

    /**
     * 1.1.2
     * 获取小类列表
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=getalllist")
    Observable<CommonJson<CommonPager<MedicineData>>> getMedicineAllList(@FieldMap Map<String, String> params);

    /**
     * 1.1.3
     * 获取详情
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=getsingle")
    Observable<CommonJson<MedicineData>> getSingle(@FieldMap Map<String, String> params);

    /**
     * 1.1.4
     * 获取药品通用名称列表
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=getgeneralnamelist")
    Observable<CommonJson<MedicineNameRes>> getNameList(@FieldMap Map<String, String> params);

    /**
     * 1.1.5
     * 生产厂商列表
     */
    @FormUrlEncoded
    @POST("Clinics/MedicineProducer.ashx?action=getlist")
    Observable<CommonJson<CommonPager<MedicineProducerInfo>>> getMedicineProducers(@FieldMap Map<String, String> params);

    /**
     * 1.1.6
     * 厂商详情
     */
    @FormUrlEncoded
    @POST("Clinics/MedicineProducer.ashx?action=getsingle")
    Observable<CommonJson<MedicineProducerInfo>> getMedicineProducer(@FieldMap Map<String, String> params);

    /**
     * 1.1.7 药品推荐
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=getrecommend")
    Observable<CommonJson<CommonPager<MedicineData>>> getMedicineRecommend(@FieldMap Map<String, String> params);

    /**
     * 1.1.8 面对面最新添加药品
     */
    @FormUrlEncoded
    @POST("Commons/Comment.ashx?action=addnewmedicine")
    Observable<CommonJson> addNewMedicine(@FieldMap Map<String, String> params);

    /**
     * 1.1.9 厂家切换药品类型
     */
    @FormUrlEncoded
    @POST("Clinics/MedicineProducer.ashx?action=switchtype")
    Observable<CommonJson<MedicineSwitchTypeRes>> switchHerbalType(@FieldMap Map<String, String> params);

    /**
     * 1.1.10 获取订单药房
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderMedicine.ashx?action=getdrugstore")
    Observable<CommonJson<OrderDrugStoreResult>> getDrugStore(@FieldMap Map<String, String> params);

    /**************************
     * 快速开药
     *********************************************/

    /**
     * 2.1.1 获取快速用药列表
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=getlistforquick")
    Observable<CommonJson<CommonPager<MedicineQuickData>>> getListForQuick(@FieldMap Map<String, String> params);

    /**************************
     * 处方库
     *********************************************/

    /**
     * 1.1.11 常用处方库列表
     */
    @FormUrlEncoded
    @POST("Clinics/MedicineTemplate.ashx?action=get")
    Observable<CommonJson<CommonPager<MedicineTemplateInfo>>> getMedicineTemplate(@FieldMap Map<String, String> params);

    /**
     * 1.1.12 删除常用处方
     */
    @FormUrlEncoded
    @POST("Clinics/MedicineTemplate.ashx?action=delete")
    Observable<CommonJson> deleteTemplate(@FieldMap Map<String, String> params);

    /**
     * 1.1.13 获取药品列表
     */
    @FormUrlEncoded
    @POST("Clinics/MedicineTemplate.ashx?action=getmedicine")
    Observable<CommonJson<CommonPager<MedicineData>>> getMedicineByTemplate(@FieldMap Map<String, String> params);

    /**
     * 1.1.14 保存常用处方
     */
    @FormUrlEncoded
    @POST("Clinics/MedicineTemplate.ashx?action=set")
    Observable<CommonJson<IDReq>> setMedicineTemplate(@FieldMap Map<String, String> params);

    /**
     * 1.1.15 获取药品在库列表
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=checkmedicines")
    Observable<CommonJson<List<CheckMedicineRes>>> checkMedicines(@FieldMap Map<String, String> params);

    /**
     * 1.1.16 获取药品药房列表
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=getmedicinestate")
    Observable<CommonJson<List<MedicineDrugStoreState>>> getMedicineState(@FieldMap Map<String, String> params);

    /**
     * 1.1.17 药品替换
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=medicinereplace")
    Observable<CommonJson<List<MedicineNewInfo>>> medicineReplace(@FieldMap Map<String, String> params);

    /**
     * 1.1.18 获取药房的药品列表
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=getmedicinefordrugstore")
    Observable<CommonJson<CommonPager<MedicineData>>> getMedicineForDrugstore(@FieldMap Map<String, String> params);

    /**
     * 1.1.19 获取线上处方单
     */
    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=previewprescribing")
    Observable<CommonJson<PreviewPrescribingNewRes>> previewPrescribing(@FieldMap Map<String, String> params);

    /**
     * 1.1.19 推送药品给用户
     */
    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=pushdrugs")
    Observable<CommonJson<PushMedicineRes>> pushMedicineToUser(@FieldMap Map<String, String> params);

    /**
     * 1.1.20 备货
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=stockup")
    Observable<CommonJson<StockUpRes>> stockup(@FieldMap Map<String, String> params);

    /**
     * 1.1.21 取消备货
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=stockupcancel")
    Observable<CommonJson<StockUpRes>> stockupCancel(@FieldMap Map<String, String> params);

    /**
     * 1.1.22 小计剂数
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=sumreckoncount")
    Observable<CommonJson<ReckonCountRes>> sumReckonCount(@FieldMap Map<String, String> params);

    /**
     * 1.1.23 中药/耗材小计剂数
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=herbsumreckoncount")
    Observable<CommonJson<ReckonCountRes>> herbSumReckonCount(@FieldMap Map<String, String> params);

    /**
     * 1.1.24 获取订单药品详情
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderMedicine.ashx?action=get")
    Observable<CommonJson<List<OrderMedicine>>> getOrderMedicines(@FieldMap Map<String, String> params);

    /**
     * 1.1.25 设置订单药品详情
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderMedicine.ashx?action=set")
    Observable<CommonJson> setOrderMedicines(@FieldMap Map<String, String> params);

    /**
     * 1.1.26 删除订单药品
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderMedicine.ashx?action=delete")
    Observable<CommonJson> deleteOrderMedicines(@FieldMap Map<String, String> params);

    /**
     * 1.1.27 面对面本地医馆加入购物车
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderMedicine.ashx?action=buymedicine")
    Observable<CommonJson<BuyMedicineParam>> buyMedicine(@FieldMap Map<String, String> params);

    /***************************************
     * 收藏接口
     ******************************************************/

    /**
     * 1.2.1 收藏
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=addcollection")
    Observable<CommonJson> addMedicineCollection(@FieldMap Map<String, String> params);

    /**
     * 1.2.2 我的收藏id列表
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=getcollectionids")
    Observable<CommonJson<MedicineCollection>> getMedicineCollectionIds(@FieldMap Map<String, String> params);

    /**
     * 1.2.3 我的收藏列表
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=getcollection")
    Observable<CommonJson<CommonPager<MedicineData>>> getMedicineCollection(@FieldMap Map<String, String> params);

    /**
     * 1.2.4 常用推荐列表
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=getcommon")
    Observable<CommonJson<CommonPager<MedicineData>>> getMedicineCommon(@FieldMap Map<String, String> params);

    /**
     * 1.2.5 取消收藏
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=deletecollection")
    Observable<CommonJson> deleteMedicineCollection(@FieldMap Map<String, String> params);

    /**
     * 1.2.6 处方详情
     */
    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=getsingle")
    Observable<CommonJson<UserHealthy>> getMedicineDetail(@FieldMap Map<String, String> params);

}
