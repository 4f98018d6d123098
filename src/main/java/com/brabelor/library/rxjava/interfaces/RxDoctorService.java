package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.doctor.CheckIsSuingPermissionsRes;
import com.brabelor.library.model.doctor.DoctorAide;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.doctor.OrganUnitInfo;
import com.brabelor.library.model.doctor.OrganUnitRes;
import com.brabelor.library.model.doctor.RecordAndCertificationRes;
import com.brabelor.library.model.doctor.RecordConfigRes;
import com.brabelor.library.model.usercenter.SchoolInfo;
import com.brabelor.library.model.usercenter.WorkInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RxDoctorService {
    /**
     * 获取学校列表
     * ursetype 用户类型 1普通用户 2医生
     * name
     * isfollow 0非关注列表 1关注
     */
    @FormUrlEncoded
    @POST("Users/School.ashx?action=getlist")
    Observable<CommonJson<CommonPager<SchoolInfo>>> getSchoolList(@FieldMap Map<String, String> map);

    /**
     * 获取所有的学校信息
     * @param map areacode
     */
    @FormUrlEncoded
    @POST("Commons/School.ashx?action=getlist")
    Observable<CommonJson<CommonPager<SchoolInfo>>> getSchoolSearchList(@FieldMap Map<String, String> map);

    /**
     * 删除学校信息
     * id
     */
    @FormUrlEncoded
    @POST("Users/School.ashx?action=delete")
    Observable<CommonJson> deleteSchool(@FieldMap Map<String, String> map);

    /**
     * 添加 修改 学校信息
     * 设置（添加/修改）
     * name 名字
     * cate 类型
     * starttime 开始就读时间
     * endtime 结束时间 1长期
     * describe 描述
     * items 条目 逗号分隔
     */
    @FormUrlEncoded
    @POST("Users/School.ashx?action=set")
    Observable<CommonJson> setSchool(@FieldMap Map<String, String> map);


    /**
     * 获取工作地点列表
     */
    @FormUrlEncoded
    @POST("Users/WorkHistory.ashx?action=getlist")
    Observable<CommonJson<CommonPager<WorkInfo>>> getWorkList(@FieldMap Map<String, String> map);

    /**
     * 获取所有的医院信息
     * @param map areacode
     */
    @FormUrlEncoded
    @POST("Commons/Hospital.ashx?action=getlist")
    Observable<CommonJson<CommonPager<WorkInfo>>> getWorkSearchList(@FieldMap Map<String, String> map);

    /**
     * 删除工作地点列表
     * id
     */
    @FormUrlEncoded
    @POST("Users/WorkHistory.ashx?action=delete")
    Observable<CommonJson> deleteWork(@FieldMap Map<String, String> map);

    /**
     * 添加 修改 工作地点
     * 设置（添加/修改）
     * name
     * starttime
     * endtime 1时长时间
     * describe
     * items
     */
    @FormUrlEncoded
    @POST("Users/WorkHistory.ashx?action=set")
    Observable<CommonJson> setWork(@FieldMap Map<String, String> map);

    /**
     * 获取医生信息
     * loginname 登录账号
     * sign 校验串 MD5(随机数+时间戳+APIkey)
     */
    @FormUrlEncoded
    @POST("Users/Doctor.ashx?action=getinfo")
    Observable<CommonJson<DoctorInfo>> getDoctorInfo(@FieldMap Map<String, String> map);

    /**
     * 认证信息提交
     * ursetype 登录用户类型 1普通用户 2医生
     * identityurl 身份认证截图 逗号分隔
     * certurl 资格证截图 逗号分隔
     * certnum 证书编号
     * entryurl 准入证截图 逗号分隔
     * cardfront 身份证正面 逗号分隔
     * cardback 身份证背面 逗号分隔
     * cardname 姓名
     * cardcard 身份证号
     * cardborntime 出生日期
     */
    @FormUrlEncoded
    @POST("Users/Doctor.ashx?action=setauthinfo")
    Observable<CommonJson> setAuthInfo(@FieldMap Map<String, String> map);

    /**
     * 上传已认证的医生信息
     * ursetype 用户类型 1普通用户 2医生
     * authinfo
     * sign 校验串 MD5(随机数+时间戳+APIkey)
     */
    @FormUrlEncoded
    @POST("Users/Doctor.ashx?action=setunauthinfo")
    Observable<CommonJson> setUnAuthInfo(@FieldMap Map<String, String> map);

    /**
     * Posts to the same Doctor.ashx handler as setUnAuthInfo, but the query string selects a
     * separate action, so the two calls cannot be swapped. The response is a raw CommonJson with
     * no typed payload, so callers can read only the common envelope. No field list is given for
     * this action, so callers must supply whatever keys it expects in the map.
     */
    @FormUrlEncoded
    @POST("Users/Doctor.ashx?action=setunauthinfoforsingle")
    Observable<CommonJson> setUnAuthInfoForSingle(@FieldMap Map<String, String> map);

    /**
     * 获取医助列表
     * ursetype 用户类型 1普通用户 2医生
     */
    @FormUrlEncoded
    @POST("Users/DoctorAide.ashx?action=getaide")
    Observable<CommonJson<List<DoctorAide>>> getAideList(@FieldMap Map<String, String> map);

    /**
     * 获取导师列表（我征集的导师）
     * ursetype 用户类型 1普通用户 2医生
     */
    @FormUrlEncoded
    @POST("Users/DoctorAide.ashx?action=gettutor")
    Observable<CommonJson<List<DoctorAide>>> getAideTeacherList(@FieldMap Map<String, String> map);

    /**
     * 修改医助费率
     * ursetype 用户类型 1普通用户 2医生
     * aideid 医助用户的id
     * ratescle 比例
     */
    @FormUrlEncoded
    @POST("Users/DoctorAide.ashx?action=update")
    Observable<CommonJson> aideRateUpdate(@FieldMap Map<String, String> map);

    /**
     * 修改学员认证信息
     => 医助操作
     * ursetype 用户类型 1普通用户 2医生
     * aideid 用户id
     * isauth 1同意申请 2不同意申请
     */
    @FormUrlEncoded
    @POST("Users/DoctorAide.ashx?action=updateauth")
    Observable<CommonJson> aideRateUpdateAuth(@FieldMap Map<String, String> map);

    /**
     * 删除学员
     => 医助操作
     * ursetype 用户类型 1普通用户 2医生
     * aideid 医助申请列表的id
     */
    @FormUrlEncoded
    @POST("Users/DoctorAide.ashx?action=delete")
    Observable<CommonJson> aideDelete(@FieldMap Map<String, String> map);

    /**
     * 医助同意申请
     * ursetype 用户类型 1普通用户 2医生
     * aideid 申请列表id
     * isrefused 0不同意 1同意
     */
    @FormUrlEncoded
    @POST("Users/DoctorAide.ashx?action=offer")
    Observable<CommonJson> aideOffer(@FieldMap Map<String, String> map);

    /**
     * 用户是否同意加入医助团队
     *
     * ursetype   用户类型 1普通用户 2医生
     * isauth  是否同意申请 1同意  0不同意
     */
    @FormUrlEncoded
    @POST("Users/DoctorAide.ashx?action=offerauth")
    Observable<CommonJson> aideOfferAuth(@FieldMap Map<String, String> map);

    /**
     * 身份认证提交
     * loginname *
     * passwd *
     * realname *
     * idcard
     */
    @FormUrlEncoded
    @POST("Users/user.ashx?action=identityverification")
    Observable<CommonJson> identityVerification(@FieldMap Map<String, String> map);

    /**
     * 添加多点执业
     * areacode 地区代码
     * unitcode 执业机构代码
     * unitname 执业机构名称
     * uniturl  信息提交的图片地址
     */
    @FormUrlEncoded
    @POST("MultiPointPractice/Record.ashx?action=addorganunit")
    Observable<CommonJson<OrganUnitRes>> addOrganUnit(@FieldMap Map<String, String> map);

    /**
     * 提交备案
     * unitcode                 执业单位代码
     * diagnosisinfotitle       诊断病症 逗号分隔
     * prescribemeds      处方触手 逗号分隔
     * diseaseseverity 0轻度 1中度 2重度
     * isoutpatient         是否门诊需要 0不需要 1需要
     * outpatientdate  门诊时间，空就是不填写
     * pathologicprogress 病症介绍
     * remarks   备注
     * familydoctors 联系人医生及电话 逗号分隔
     * doctors      专科医生及电话 逗号分隔
     * patients    登记病人及电话 逗号分隔
     * schedulings   继续方案 逗号分隔
     * groupid  互联网群组id
     *
     * return ret   id 申请id
     *
     */
    @FormUrlEncoded
    @POST("MultiPointPractice/Record.ashx?action=setrecordinfo")
    Observable<CommonJson> setRecordConfig(@FieldMap Map<String, String> map);

    /**
     *上传积极备案信息
     * uniterorid
     * orderid 订单号
     * recordid 备案id
     *
     * sign   校验代码
     * timestamp  当前时间戳
     * nonce  随机数
     */
    @FormUrlEncoded
    @POST("MultiPointPractice/Record.ashx?action=setrecordinfotoorgan")
    Observable<CommonJson> setRecordInfoToOrgan(@FieldMap Map<String, String> map);

    /**
     *  检测是否可以开具电子处方和医保
     * loginname *
     */
    @FormUrlEncoded
    @POST("MultiPointPractice/Record.ashx?action=checkissuingpermissions")
    Observable<CommonJson<CheckIsSuingPermissionsRes>> checkIsSuingPermissions(@FieldMap Map<String, String> map);

    /**
     *  检测是否可以开具电子处方和医保
     * loginname *
     */
    @FormUrlEncoded
    @POST("Users/user.ashx?action=checkissuingpermissions")
    Observable<CommonJson<CheckIsSuingPermissionsRes>> checkIsSuingPermissions2(@FieldMap Map<String, String> map);

    /**
     * 获取执业机构信息
     * areacode 地区编码
     * ctrlfee 管理费
     * status
     */
    @FormUrlEncoded
    @POST("MultiPointPractice/Record.ashx?action=getorganunit")
    Observable<CommonJson<List<OrganUnitRes>>> getOrganUnit(@FieldMap Map<String, String> map);

    /**
     * 获取执业机构信息
     *areacode 地区编码|推荐的地区
     *
     */
    @FormUrlEncoded
    @POST("MultiPointPractice/Record.ashx?action=getfiledorganunit")
    Observable<CommonJson<List<OrganUnitInfo>>> getFiledOrganUnit(@FieldMap Map<String, String> map);

    /**
     *  备案信息
     * timestamp 时间戳
     * sign校验
     */
    @FormUrlEncoded
    @POST("MultiPointPractice/Record.ashx?action=getrecordandcertificationinfo")
    Observable<CommonJson<RecordAndCertificationRes>> getRecordAndCertificationInfo(@FieldMap Map<String, String> map);

    /**
     * 获取醫生是否可开具电子处方
     * loginname 登陆账号
     */
    @FormUrlEncoded
    @POST("MultiPointPractice/Record.ashx?action=getrecordstate")
    Observable<CommonJson<RecordConfigRes>> getRecordConfigState(@FieldMap Map<String, String> map);

    /**
     * 请求提交提交医生反馈征集信息
     * content
     * linkmanname
     * linkmanphone
     */
    @FormUrlEncoded
    @POST("Commons/Comment.ashx?action=addrecord")
    Observable<CommonJson> addRecord(@FieldMap Map<String, String> map);

    /**
     * 设置是否开具电子处方和医保
     */
    @FormUrlEncoded
    @POST("Users/user.ashx?action=setissuingpermissions")
    Observable<CommonJson> setIsSuingPermissions(@FieldMap Map<String, String> map);
}
