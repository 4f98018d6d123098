/*
 * Declares the Retrofit endpoints for user accounts: login routes, registration, SMS codes,
 * passwords and mobile number, WeiXin login and binding, profile reads and writes, user config,
 * doctor search, friends, behaviour records and labels. Each method sends its params map as form
 * fields in a POST to one handler action. Each returns an RxJava Observable of the CommonJson
 * envelope, and the request fires only when the Observable is subscribed. The password, code,
 * patient, register and WeiXin login routes all resolve to LoginResult. Methods typed with a bare
 * CommonJson carry no payload type.
 */
package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.usercenter.AutoAddFriendRes;
import com.brabelor.library.model.usercenter.LoginResult;
import com.brabelor.library.model.usercenter.SendMobileResponse;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.model.usercenter.UserLabel;
import com.brabelor.library.model.usercenter.wxlogin.WeiXinUser;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 用户：登录注册、验证码、用户信息、配置
 */
public interface RxUserService {

    /**
     * 医生账号密码登录
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=login")
    Observable<CommonJson<LoginResult>> login(@FieldMap Map<String, String> params);

    /**
     * 患者账号密码登录
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=loginbypatient")
    Observable<CommonJson<LoginResult>> loginByPatient(@FieldMap Map<String, String> params);

    /**
     * 患者凭已保存的token自动登录
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=autologinbypatient")
    Observable<CommonJson<LoginResult>> autoLoginByPatient(@FieldMap Map<String, String> params);

    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=codelogin")
    Observable<CommonJson<LoginResult>> codeLogin(@FieldMap Map<String, String> params);

    /**
     * Logout returns only the envelope. This interface clears no local session state, so any such
     * cleanup belongs to the caller.
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=logout")
    Observable<CommonJson> logout(@FieldMap Map<String, String> params);

    /**
     * 注册(微信绑定时设置密码也走这里)
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=register")
    Observable<CommonJson<LoginResult>> register(@FieldMap Map<String, String> params);

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("Users/Mobile.ashx?action=sendcode")
    Observable<CommonJson<SendMobileResponse>> sendMobileCode(@FieldMap Map<String, String> params);

    /**
     * 校验短信验证码
     */
    @FormUrlEncoded
    @POST("Users/Mobile.ashx?action=verifycode")
    Observable<CommonJson> verifyMobileCode(@FieldMap Map<String, String> params);

    /**
     * forgetpassword and setpassword are distinct actions. This interface puts no constraint on
     * the keys in params, so the caller must supply the fields each action expects.
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=forgetpassword")
    Observable<CommonJson> forgetPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Users/User.ashx?action=setpassword")
    Observable<CommonJson> setPassword(@FieldMap Map<String, String> params);

    /**
     * Posts to the User handler, not to the Mobile handler that sendMobileCode and
     * verifyMobileCode use.
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=setmobilenumber")
    Observable<CommonJson> setMobileNumber(@FieldMap Map<String, String> params);

    /**
     * WeiXin login returns the same LoginResult payload as the password and code logins, so the
     * same login result handling can take its response.
     */
    @FormUrlEncoded
    @POST("Users/WeiXin.ashx?action=login")
    Observable<CommonJson<LoginResult>> weiXinLogin(@FieldMap Map<String, String> params);

    /**
     * 微信登录后绑定手机号
     */
    @FormUrlEncoded
    @POST("Users/WeiXin.ashx?action=loginbind")
    Observable<CommonJson<LoginResult>> weiXinLoginBind(@FieldMap Map<String, String> params);

    /**
     * 已登录用户绑定微信
     */
    @FormUrlEncoded
    @POST("Users/WeiXin.ashx?action=bind")
    Observable<CommonJson> weiXinBind(@FieldMap Map<String, String> params);

    /**
     * Unbinding posts to the WeiXin handler's unbind action and, like weiXinBind, returns only the
     * envelope.
     */
    @FormUrlEncoded
    @POST("Users/WeiXin.ashx?action=unbind")
    Observable<CommonJson> weiXinUnBind(@FieldMap Map<String, String> params);

    /**
     * Returns the WeiXinUser record from the WeiXin handler's getuser action.
     */
    @FormUrlEncoded
    @POST("Users/WeiXin.ashx?action=getuser")
    Observable<CommonJson<WeiXinUser>> getWeiXinUser(@FieldMap Map<String, String> params);

    /**
     * 获取用户基本信息，UserNumber为空时取当前用户
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=getbaseinfo")
    Observable<CommonJson<UserBaseInfo>> getUserBaseInfo(@FieldMap Map<String, String> params);

    /**
     * setbaseinfo and setinfoforlist are distinct write actions, and both return only the
     * envelope.
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=setbaseinfo")
    Observable<CommonJson> setUserBaseInfo(@FieldMap Map<String, String> params);

    /**
     * 修改单项资料(昵称、性别、生日、地区、地址)
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=setinfoforlist")
    Observable<CommonJson> setInfoForList(@FieldMap Map<String, String> params);

    /**
     * 用户配置列表
     */
    @FormUrlEncoded
    @POST("Users/UserConfig.ashx?action=get")
    Observable<CommonJson<List<UserConfigInfo>>> getSystemConfig(@FieldMap Map<String, String> params);

    /**
     * Posts to the set action of the same UserConfig handler whose get action getSystemConfig
     * reads.
     */
    @FormUrlEncoded
    @POST("Users/UserConfig.ashx?action=set")
    Observable<CommonJson> setUserConfig(@FieldMap Map<String, String> params);

    /**
     * 医生荣誉证书图片
     */
    @FormUrlEncoded
    @POST("Users/Doctor.ashx?action=gethonors")
    Observable<CommonJson<CommonPager<String>>> getHonors(@FieldMap Map<String, String> params);

    /**
     * Doctor search is paged, with results in CommonPager<DoctorInfo>, unlike the label list
     * below, which is a plain List.
     */
    @FormUrlEncoded
    @POST("Users/Doctor.ashx?action=search")
    Observable<CommonJson<CommonPager<DoctorInfo>>> searchDoctor(@FieldMap Map<String, String> params);

    /**
     * 扫码等场景自动加好友
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=autoadd")
    Observable<CommonJson<AutoAddFriendRes>> autoAddFriend(@FieldMap Map<String, String> params);

    /**
     * 用户行为记录(进入、离开)
     */
    @FormUrlEncoded
    @POST("Users/UserDeed.ashx?action=add")
    Observable<CommonJson> addUserDeed(@FieldMap Map<String, String> params);

    /**
     * Labels are listed, added and deleted through the UserLabel handler. The list comes unpaged
     * as a List of UserLabel.
     */
    @FormUrlEncoded
    @POST("Users/UserLabel.ashx?action=getlist")
    Observable<CommonJson<List<UserLabel>>> getUserLabelList(@FieldMap Map<String, String> params);

    /**
     * Adding or deleting a label returns only the envelope, so the caller must call
     * getUserLabelList again to get the server's current labels.
     */
    @FormUrlEncoded
    @POST("Users/UserLabel.ashx?action=add")
    Observable<CommonJson> addUserLabel(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Users/UserLabel.ashx?action=delete")
    Observable<CommonJson> deleteUserLabel(@FieldMap Map<String, String> params);
}
