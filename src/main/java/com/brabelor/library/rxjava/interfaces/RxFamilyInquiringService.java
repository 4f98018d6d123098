package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.family_vistis.CheckUpperLimitRes;
import com.brabelor.library.model.family_vistis.FamilyInquiringInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description: 家庭门诊问诊
 */
public interface RxFamilyInquiringService {
    /**
     * 获取问诊人信息列表
     * loginname 当前登陆用户
     * ursetype 登陆用户类型 1普通用户 2医生
     */
    @FormUrlEncoded
    @POST("Clinics/FamilyInquiring.ashx?action=getlist")
    Observable<CommonJson<CommonPager<FamilyInquiringInfo>>> getList(@FieldMap Map<String, String> map);

    /**
     * 删除问诊人信息
     * id
     */
    @FormUrlEncoded
    @POST("Clinics/FamilyInquiring.ashx?action=delete")
    Observable<CommonJson> delete(@FieldMap Map<String, String> map);

    /**
     * 获取可选关系
     * name
     */
    @FormUrlEncoded
    @POST("Clinics/FamilyInquiring.ashx?action=getrelationship")
    Observable<CommonJson<List<String>>> getRelationShip(@FieldMap Map<String, String> map);

    /**
     * 添加问诊人
     * fid id
     * loginname 当前登陆用户
     * membername 家庭成员姓名
     * relationship 与当前用户的关系
     * isfilerecord 是否建档 1 建档 0不建
     * medicalhistory 病史 逗号分隔
     * allergichistory 过敏史
     * familyhistory 家族史
     * pictures 图片 逗号分隔
     */
    @FormUrlEncoded
    @POST("Clinics/FamilyInquiring.ashx?action=edit")
    Observable<CommonJson<IDReq>> edit(@FieldMap Map<String, String> map);

    /**
     * 获取问诊人详细信息
     * id 问诊人信息id
     */
    @FormUrlEncoded
    @POST("Clinics/FamilyInquiring.ashx?action=getsingle")
    Observable<CommonJson<FamilyInquiringInfo>> getSingle(@FieldMap Map<String, String> map);

    /**
     * 检查是否达到问诊人数上限
     */
    @FormUrlEncoded
    @POST("Clinics/FamilyInquiring.ashx?action=checkupperlimit")
    Observable<CommonJson<CheckUpperLimitRes>> checkUpperLimit(@FieldMap Map<String, String> map);
}
