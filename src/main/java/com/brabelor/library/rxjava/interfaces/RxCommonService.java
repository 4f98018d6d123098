/*
 * Declares Retrofit endpoints used across the app: feedback and correction reports, map points and
 * contacts, share content, age and ID-card lookups, code scanning, heartbeat and error upload,
 * dictionary values, system notices, the start-up tip, file uploads and setting the head portrait.
 * Most methods post a URL-encoded form built from a string map. The two uploads instead send a
 * multipart request, with text fields as RequestBody parts plus one file part. Every reply is a
 * CommonJson, typed where data comes back. setHeadPortrait posts to the Users handler rather than
 * a Commons one.
 */
package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.cases.Advertisement;
import com.brabelor.library.model.common.AgeRes;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.common.CardDiscernRes;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.IDCardRes;
import com.brabelor.library.model.common.ScanCodeResult;
import com.brabelor.library.model.common.SystemNoticeInfo;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.learning.CheckArticleUrl;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * 公共接口：意见反馈、分享、上传、字典、系统消息等
 */
public interface RxCommonService {

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("Commons/Comment.ashx?action=add")
    Observable<CommonJson> addComment(@FieldMap Map<String, String> params);

    /**
     * 投诉举报
     */
    @FormUrlEncoded
    @POST("Commons/Comment.ashx?action=addcomplaint")
    Observable<CommonJson> addComplaint(@FieldMap Map<String, String> params);

    /**
     * 申请介入(订单投诉)
     */
    @FormUrlEncoded
    @POST("Commons/Comment.ashx?action=addinvole")
    Observable<CommonJson> addInvole(@FieldMap Map<String, String> params);

    /**
     * 学校纠错
     */
    @FormUrlEncoded
    @POST("Commons/Comment.ashx?action=schoolrecovery")
    Observable<CommonJson> schoolRecovery(@FieldMap Map<String, String> params);

    /**
     * 工作单位纠错
     */
    @FormUrlEncoded
    @POST("Commons/Comment.ashx?action=workrecovery")
    Observable<CommonJson> workRecovery(@FieldMap Map<String, String> params);

    /**
     * 记录定位点
     */
    @FormUrlEncoded
    @POST("Commons/MapPoint.ashx?action=add")
    Observable<CommonJson> addMapPoint(@FieldMap Map<String, String> params);

    /**
     * 上传通讯录手机号
     */
    @FormUrlEncoded
    @POST("Commons/Contact.ashx?action=addmobiles")
    Observable<CommonJson> addMobiles(@FieldMap Map<String, String> params);

    /**
     * 应用分享信息
     */
    @FormUrlEncoded
    @POST("Commons/Share.ashx?action=getappshare")
    Observable<CommonJson<AppShare>> appShare(@FieldMap Map<String, String> params);

    /**
     * 生成分享内容
     */
    @FormUrlEncoded
    @POST("Commons/Share.ashx?action=create")
    Observable<CommonJson<AppShare>> shareCreate(@FieldMap Map<String, String> params);

    /**
     * 学习记录页面地址
     */
    @FormUrlEncoded
    @POST("Commons/Share.ashx?action=studyrecord")
    Observable<CommonJson<CheckArticleUrl>> studyRecord(@FieldMap Map<String, String> params);

    /**
     * 按出生日期计算年龄
     */
    @FormUrlEncoded
    @POST("Commons/Common.ashx?action=getage")
    Observable<CommonJson<AgeRes>> getAge(@FieldMap Map<String, String> params);

    /**
     * 由身份证号取性别、年龄、生日
     */
    @FormUrlEncoded
    @POST("Commons/Common.ashx?action=getbaseinfofromidcard")
    Observable<CommonJson<IDCardRes>> getBaseinfoFromIdcard(@FieldMap Map<String, String> params);

    /**
     * 扫码解析
     */
    @FormUrlEncoded
    @POST("Commons/Common.ashx?action=scancode")
    Observable<CommonJson<ScanCodeResult>> scanCode(@FieldMap Map<String, String> params);

    /**
     * 心跳
     */
    @FormUrlEncoded
    @POST("Commons/Common.ashx?action=heartbeat")
    Observable<CommonJson> heartBeat(@FieldMap Map<String, String> params);

    /**
     * 上报错误信息
     */
    @FormUrlEncoded
    @POST("Commons/Common.ashx?action=uploaderrormsg")
    Observable<CommonJson> uploadErrorMsg(@FieldMap Map<String, String> params);

    /**
     * 字典值
     */
    @FormUrlEncoded
    @POST("Commons/SystemSetting.ashx?action=get")
    Observable<CommonJson<SystemSettingInfo>> getSystemSetting(@FieldMap Map<String, String> params);

    /**
     * Returns notices wrapped in CommonPager, so the paging data and the items arrive in the same
     * reply.
     */
    @FormUrlEncoded
    @POST("Commons/SystemNotice.ashx?action=getlist")
    Observable<CommonJson<CommonPager<SystemNoticeInfo>>> getSystemNoticeList(@FieldMap Map<String, String> params);

    /**
     * Reads a single SystemNoticeInfo from the same handler as the list, selected by the getsingle
     * action instead of getlist.
     */
    @FormUrlEncoded
    @POST("Commons/SystemNotice.ashx?action=getsingle")
    Observable<CommonJson<SystemNoticeInfo>> getSystemNoticeObject(@FieldMap Map<String, String> params);

    /**
     * 启动广告/提示
     */
    @FormUrlEncoded
    @POST("Commons/Advertisement.ashx?action=gettip")
    Observable<CommonJson<Advertisement>> getTip(@FieldMap Map<String, String> params);

    /**
     * 上传图片，data为图片地址
     */
    @Multipart
    @POST("Commons/Upload.ashx?action=image")
    Observable<CommonJson<String>> uploadImage(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    /**
     * 上传身份证照片并识别
     */
    @Multipart
    @POST("Commons/Upload.ashx?action=idcard")
    Observable<CommonJson<CardDiscernRes>> uploadIDCard(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    /**
     * 设置头像地址
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=setheadportrait")
    Observable<CommonJson> setHeadPortrait(@FieldMap Map<String, String> params);
}
