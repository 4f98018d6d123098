/*
 * Exposes the mall endpoints of RxClinicsMallService as callback-style methods. Each method turns
 * its request object into a parameter map with HttpHelper.getMapString, calls the matching service
 * method, maps the response through a result function, and passes that stream with the caller's
 * ProgressSubscriber to the inherited toSubscribe. Every call reads the inherited mService field,
 * which setService fills, so setService has to have run first. Plain reads map through
 * HttpResultFunc with no arguments. The CommonJson writes use HttpResultFunc2, and submitOrder,
 * editPrice and getJumpWXXCX use HttpResultFunc4; both of these are handed the subscriber.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.model.clinic_mall.CarMedicineReq;
import com.brabelor.library.model.clinic_mall.ClinicDoctorData;
import com.brabelor.library.model.clinic_mall.ClinicDoctorReq;
import com.brabelor.library.model.clinic_mall.EditMallMedicinePriceReq;
import com.brabelor.library.model.clinic_mall.MallCarMedicineData;
import com.brabelor.library.model.clinic_mall.MallConfigRes;
import com.brabelor.library.model.clinic_mall.MallData;
import com.brabelor.library.model.clinic_mall.MallIDReq;
import com.brabelor.library.model.clinic_mall.MallManageConfigRes;
import com.brabelor.library.model.clinic_mall.MallMedicineClassifyReq;
import com.brabelor.library.model.clinic_mall.MallMedicineClassifyRes;
import com.brabelor.library.model.clinic_mall.MallMedicineData;
import com.brabelor.library.model.clinic_mall.MallMedicineDetailReq;
import com.brabelor.library.model.clinic_mall.MallMedicineDetailRes;
import com.brabelor.library.model.clinic_mall.MallMedicinesReq;
import com.brabelor.library.model.clinic_mall.MallOrderReq;
import com.brabelor.library.model.clinic_mall.MallOrderRes;
import com.brabelor.library.model.clinic_mall.MallOrderUrlReq;
import com.brabelor.library.model.clinic_mall.MallOrderUrlRes;
import com.brabelor.library.model.clinic_mall.MallPermissionModuleRes;
import com.brabelor.library.model.clinic_mall.MallSpecialData;
import com.brabelor.library.model.clinic_mall.SetMallConfigReq;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPagerReq;
import com.brabelor.library.model.common.GetJumpWXXCXReq;
import com.brabelor.library.model.common.JumpWXXCXRes;
import com.brabelor.library.model.common.UserNumberReq;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxClinicsMallService;

import java.util.List;

/**
 * description：商城 RxJava方式
 */
public class RxClinicsMallHttp extends RxBaseHttp<RxClinicsMallService> {

    @Override
    protected void setService() {
        // Every request method below dereferences mService, so this assignment must have run
        // before any of them is called. The service is built from RxClinicsMallService through the
        // shared RetrofitHelper instance.
        mService = RetrofitHelper.getInstance().createHttpService(RxClinicsMallService.class);
    }

    /**
     * 获取商城配置
     */
    public void getMallConfig(ProgressSubscriber<MallConfigRes> subscriber) {
        // No request object is sent here; a string literal goes to getMapString in its place, the
        // same pattern getMallManageConfig uses.
        toSubscribe(mService.getMallConfig(HttpHelper.getMapString(""))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * 设置商城配置(权限设置)
     */
    public void setMallConfig(SetMallConfigReq req, ProgressSubscriber<CommonJson> subscriber) {
        // Unlike the plain reads, the result function here receives the subscriber, and the
        // subscriber is typed to CommonJson rather than a payload model; addCarList and
        // setMallManageConfig follow the same pattern.
        toSubscribe(mService.setMallConfig(HttpHelper.getMapString(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 获取商城列表
     */
    public void getMallList(DataPagerReq req, ProgressSubscriber<CommonPager<MallData>> subscriber) {
        // Paged result: the subscriber receives a CommonPager of MallData built from a
        // DataPagerReq; getMallManageList takes the same request and result types but calls a
        // separate service method.
        toSubscribe(mService.getMallList(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * 获取专家列表
     */
    public void getMallDoctorList(ClinicDoctorReq req, ProgressSubscriber<List<ClinicDoctorData>> subscriber) {
        // The result is a plain List, not wrapped in CommonPager like the mall and goods lists.
        toSubscribe(mService.getMallDoctorList(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * 获取商品分类
     */
    public void getMallMedicineClassify(MallMedicineClassifyReq req, ProgressSubscriber<MallMedicineClassifyRes> subscriber) {
        // Shares MallMedicineClassifyReq with getMallSpecialList; the two differ only in service
        // method and result type.
        toSubscribe(mService.getMallMedicineClassify(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * 获取特产列表
     */
    public void getMallSpecialList(MallMedicineClassifyReq req, ProgressSubscriber<List<MallSpecialData>> subscriber) {
        toSubscribe(mService.getMallSpecialList(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * 获取商品列表
     */
    public void getMallMedicineList(MallMedicinesReq req, ProgressSubscriber<CommonPager<MallMedicineData>> subscriber) {
        // Paged goods list; getMallMedicineManageList reuses MallMedicinesReq and the same
        // CommonPager result type.
        toSubscribe(mService.getMallMedicineList(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * 获取商品详情
     */
    public void getMallMedicine(MallMedicineDetailReq req, ProgressSubscriber<MallMedicineDetailRes> subscriber) {
        // Single-item detail read, mapped with the plain result function.
        toSubscribe(mService.getMallMedicine(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * 提交订单
     */
    public void submitOrder(MallOrderReq req, ProgressSubscriber<MallOrderRes> subscriber) {
        // One of three calls mapped with HttpResultFunc4, which is given the subscriber;
        // MallOrderReq is also the request type of addCarList, which maps with HttpResultFunc2
        // instead.
        toSubscribe(mService.submitOrder(HttpHelper.getMapString(req))
                .map(new HttpResultFunc4<>(subscriber)), subscriber);
    }

    /**
     * 获取订单链接
     */
    public void getOrderUrl(MallOrderUrlReq req, ProgressSubscriber<MallOrderUrlRes> subscriber) {
        // MallOrderUrlReq in, MallOrderUrlRes out, through the plain result function.
        toSubscribe(mService.getOrderUrl(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * 获取商城服务类别
     */
    public void getLicensedScope(MallIDReq req, ProgressSubscriber<List<ColumnChildInfo>> subscriber) {
        // The result items are ColumnChildInfo from the learning model package; MallIDReq is the
        // same request type that getCarList takes.
        toSubscribe(mService.getLicensedScope(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * 加入购物车
     */
    public void addCarList(MallOrderReq req, ProgressSubscriber<CommonJson> subscriber) {
        // Cart write using the same request type as submitOrder, but mapped with HttpResultFunc2
        // and delivering CommonJson rather than MallOrderRes.
        toSubscribe(mService.addCarList(HttpHelper.getMapString(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 获取购物车列表
     */
    public void getCarList(MallIDReq req, ProgressSubscriber<List<MallCarMedicineData>> subscriber) {
        // Keyed by MallIDReq, whereas getCarMedicines takes a CarMedicineReq; both deliver a List
        // of MallCarMedicineData.
        toSubscribe(mService.getCarList(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * 获取购物车商品列表
     */
    public void getCarMedicines(CarMedicineReq req, ProgressSubscriber<List<MallCarMedicineData>> subscriber) {
        // Same result type as getCarList, reached through a different service method and request
        // type.
        toSubscribe(mService.getCarMedicines(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * 获取权限
     */
    public void getPermissionsModule(UserNumberReq req, ProgressSubscriber<MallPermissionModuleRes> subscriber) {
        // Permission lookup keyed by UserNumberReq, mapped with the plain result function.
        toSubscribe(mService.getPermissionsModule(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * 商城管理获取商城配置
     */
    public void getMallManageConfig(ProgressSubscriber<MallManageConfigRes> subscriber) {
        // Management counterpart of getMallConfig: it also sends no request object, but delivers
        // MallManageConfigRes.
        toSubscribe(mService.getMallManageConfig(HttpHelper.getMapString(""))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * 商城管理设置商城配置
     */
    public void setMallManageConfig(SetMallConfigReq req, ProgressSubscriber<CommonJson> subscriber) {
        // Same SetMallConfigReq and HttpResultFunc2 mapping as setMallConfig, sent through the
        // management service method instead.
        toSubscribe(mService.setMallManageConfig(HttpHelper.getMapString(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 获取商城列表(商城管理)
     */
    public void getMallManageList(DataPagerReq req, ProgressSubscriber<CommonPager<MallData>> subscriber) {
        // Same request and result types as getMallList; only the service method differs.
        toSubscribe(mService.getMallManageList(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * 获取商城商品列表(商城管理)
     */
    public void getMallMedicineManageList(MallMedicinesReq req, ProgressSubscriber<CommonPager<MallMedicineData>> subscriber) {
        // Same request and result types as getMallMedicineList; only the service method differs.
        toSubscribe(mService.getMallMedicineManageList(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * 修改商品售价
     */
    public void editPrice(EditMallMedicinePriceReq req, ProgressSubscriber<MallMedicineData> subscriber) {
        // Delivers a MallMedicineData to the subscriber rather than a CommonJson, and maps through
        // HttpResultFunc4 like submitOrder.
        toSubscribe(mService.editPrice(HttpHelper.getMapString(req))
                .map(new HttpResultFunc4<>(subscriber)), subscriber);
    }

    /**
     * 获取微信小程序跳转地址
     */
    public void getJumpWXXCX(GetJumpWXXCXReq req, ProgressSubscriber<JumpWXXCXRes> subscriber) {
        // Third HttpResultFunc4 call; the JumpWXXCXRes reaches the subscriber only after that
        // mapping.
        toSubscribe(mService.getJumpWXXCX(HttpHelper.getMapString(req))
                .map(new HttpResultFunc4<>(subscriber)), subscriber);
    }
}
