/*
 * Declares the pharmacy mall HTTP calls as a Retrofit interface. Every method posts its map as
 * form-encoded fields and returns an RxJava 1 Observable of a CommonJson envelope, whose data is
 * parsed into the named model. The paths fall into two groups. MallManage.ashx and
 * MallMedicineManage.ashx serve permissions, manage configuration, managed pharmacy and medicine
 * lists, price edits and the WeChat mini-program jump data. Mall.ashx, MallMedicine.ashx,
 * MallMedicineClassify.ashx, MallSpecial.ashx, MallDoctor.ashx, Car.ashx and Order.ashx serve the
 * pharmacy listing, medicines, the cart and orders. Configuration reads and writes go to the same
 * handler, Mall.ashx or MallManage.ashx, and differ only in the getconfig or setconfig action
 * value.
 */
package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.clinic_mall.ClinicDoctorData;
import com.brabelor.library.model.clinic_mall.MallCarMedicineData;
import com.brabelor.library.model.clinic_mall.MallConfigRes;
import com.brabelor.library.model.clinic_mall.MallData;
import com.brabelor.library.model.clinic_mall.MallManageConfigRes;
import com.brabelor.library.model.clinic_mall.MallMedicineClassifyRes;
import com.brabelor.library.model.clinic_mall.MallMedicineData;
import com.brabelor.library.model.clinic_mall.MallMedicineDetailRes;
import com.brabelor.library.model.clinic_mall.MallOrderRes;
import com.brabelor.library.model.clinic_mall.MallOrderUrlRes;
import com.brabelor.library.model.clinic_mall.MallPermissionModuleRes;
import com.brabelor.library.model.clinic_mall.MallSpecialData;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.JumpWXXCXRes;
import com.brabelor.library.model.learning.ColumnChildInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Methods share no state. The Retrofit instance that creates the implementation decides, through
 * its base URL, converter and RxJava call adapter, how the relative paths resolve and how
 * CommonJson is parsed. Each Observable is cold: the POST runs when subscribed and again on every
 * new subscription or retry, so resubscribing to submitOrder, addCarList, setMallConfig,
 * setMallManageConfig or editPrice sends that request once more. Results come in three shapes. Raw
 * CommonJson comes back for calls with no typed data. A plain List comes back for doctors, cart
 * entries, specials and licensed scope. CommonPager comes back for getMallList,
 * getMallMedicineList and their manage counterparts. getCarList and getCarMedicines both yield
 * List<MallCarMedicineData> but use different actions on Car.ashx. Retrofit throws
 * IllegalArgumentException before sending if the map, or any key or value in it, is null.
 */
public interface RxClinicsMallService {

    /**
     * 获取药房医生列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/MallDoctor.ashx?action=getlist")
    Observable<CommonJson<List<ClinicDoctorData>>> getMallDoctorList(@FieldMap Map<String, String> params);

    /**
     * 加入购物车
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/Car.ashx?action=setlist")
    Observable<CommonJson> addCarList(@FieldMap Map<String, String> params);

    /**
     * 获取购物车
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/Car.ashx?action=getlist")
    Observable<CommonJson<List<MallCarMedicineData>>> getCarList(@FieldMap Map<String, String> params);

    /**
     * 获取药房配置
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/Mall.ashx?action=getconfig")
    Observable<CommonJson<MallConfigRes>> getMallConfig(@FieldMap Map<String, String> params);

    /**
     * 获取购物车药品
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/Car.ashx?action=getmedicines")
    Observable<CommonJson<List<MallCarMedicineData>>> getCarMedicines(@FieldMap Map<String, String> params);

    /**
     * 获取药房列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/Mall.ashx?action=getlist")
    Observable<CommonJson<CommonPager<MallData>>> getMallList(@FieldMap Map<String, String> params);

    /**
     * 获取专病类型列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/MallSpecial.ashx?action=getlist")
    Observable<CommonJson<List<MallSpecialData>>> getMallSpecialList(@FieldMap Map<String, String> params);

    /**
     * 获取药房药品
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/MallMedicine.ashx?action=getlist")
    Observable<CommonJson<CommonPager<MallMedicineData>>> getMallMedicineList(@FieldMap Map<String, String> params);

    /**
     * 获取药房药品分类
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/MallMedicineClassify.ashx?action=get")
    Observable<CommonJson<MallMedicineClassifyRes>> getMallMedicineClassify(@FieldMap Map<String, String> params);

    /**
     * 获取药品详情
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/MallMedicine.ashx?action=get")
    Observable<CommonJson<MallMedicineDetailRes>> getMallMedicine(@FieldMap Map<String, String> params);


    /***
     * 提交订单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/Order.ashx?action=submit")
    Observable<CommonJson<MallOrderRes>> submitOrder(@FieldMap Map<String, String> params);


    /***
     * 获取订单链接
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/Order.ashx?action=geturl")
    Observable<CommonJson<MallOrderUrlRes>> getOrderUrl(@FieldMap Map<String, String> params);


    /***
     * 获取可修改模块权限
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/MallManage.ashx?action=getpermissionsmodule")
    Observable<CommonJson<MallPermissionModuleRes>> getPermissionsModule(@FieldMap Map<String, String> params);


    /***
     * 获取管理端配置
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/MallManage.ashx?action=getconfig")
    Observable<CommonJson<MallManageConfigRes>> getMallManageConfig(@FieldMap Map<String, String> params);


    /***
     * 修改药房配置
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/Mall.ashx?action=setconfig")
    Observable<CommonJson> setMallConfig(@FieldMap Map<String, String> params);


    /***
     * 修改管理端配置
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/MallManage.ashx?action=setconfig")
    Observable<CommonJson> setMallManageConfig(@FieldMap Map<String, String> params);


    /***
     * 获取执业范围
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/MallDoctor.ashx?action=getlicensedscope")
    Observable<CommonJson<List<ColumnChildInfo>>> getLicensedScope(@FieldMap Map<String, String> params);


    /***
     * 获取跳转微信小程序信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/MallManage.ashx?action=getjumpwxxcx")
    Observable<CommonJson<JumpWXXCXRes>> getJumpWXXCX(@FieldMap Map<String, String> params);


    /***
     * 获取管理端药房列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/MallManage.ashx?action=getlist")
    Observable<CommonJson<CommonPager<MallData>>> getMallManageList(@FieldMap Map<String, String> params);


    /***
     * 获取管理端 可管辖的药品列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/MallMedicineManage.ashx?action=getlist")
    Observable<CommonJson<CommonPager<MallMedicineData>>> getMallMedicineManageList(@FieldMap Map<String, String> params);


    /***
     * 修改药品价格
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Malls/MallMedicineManage.ashx?action=editprice")
    Observable<CommonJson<MallMedicineData>> editPrice(@FieldMap Map<String, String> params);
}
