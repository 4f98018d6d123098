/*
 * Wraps the user-account endpoints: password, code, token and WeChat login, registration and SMS
 * codes, profile and configuration, doctor search and labels. Bodies are JSON strings built with
 * quote, which Gson-escapes each value, or whole request objects; HttpHelper.getMapString turns
 * either into parameters, and the inherited toSubscribe delivers the result. The login paths chain
 * three steps. First, the server login's token is stored through saveToken. Next, EMLogin signs in
 * to the Hyphenate IM client with the returned IM credentials. Finally, loginIM fetches the user's
 * base info and configs and stores them in DataHelper.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.encode.AGEncryptUtil;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.http.RetrofitHelper;
import com.ag.http.exception.ApiException;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.model.common.CommonListRequestParam;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.LabelType;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.usercenter.AddUserDeedReq;
import com.brabelor.library.model.usercenter.AutoAddFriendReq;
import com.brabelor.library.model.usercenter.AutoAddFriendRes;
import com.brabelor.library.model.usercenter.EMLoginRes;
import com.brabelor.library.model.usercenter.LoginResult;
import com.brabelor.library.model.usercenter.SendMobileResponse;
import com.brabelor.library.model.usercenter.SetUnAuthInfoReq;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.model.usercenter.UserLabel;
import com.brabelor.library.model.usercenter.reg_login.CodeLoginReq;
import com.brabelor.library.model.usercenter.wxlogin.WXLoginRequest;
import com.brabelor.library.model.usercenter.wxlogin.WeiXinUser;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxUserService;
import com.brabelor.library.utils.helper.DataHelper;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 用户接口封装类：登录注册、验证码、用户信息、配置.
 * 登录分三步：服务端登录取得LoginResult(保存token) → EMLogin登录IM → 取用户信息保存到DataHelper
 */
public class RxUserHttp extends RxBaseHttp<RxUserService> {

    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxUserService.class);
    }

    /**
     * 医生账号密码登录，完成IM登录并取回用户信息
     */
    public void login(String mobile, String password, ProgressSubscriber<UserBaseInfo> subscriber) {
        // The flatMap starts EMLogin only after the server login has emitted a LoginResult, so a
        // failed server call ends the chain before the IM client is touched.
        Observable<LoginResult> observable = mService.login(HttpHelper.getMapString(getLoginKey(mobile, password)))
                .map(new HttpResultFunc<LoginResult>());
        toSubscribe(observable.flatMap(loginResult -> loginIM(EMLogin(loginResult))), subscriber);
    }

    /**
     * 患者账号密码登录，完成IM登录并取回用户信息
     */
    public void loginByPatient(String mobile, String password, ProgressSubscriber<UserBaseInfo> subscriber) {
        // Same chain as login; only the patient login endpoint differs.
        Observable<LoginResult> observable = mService.loginByPatient(HttpHelper.getMapString(getLoginKey(mobile, password)))
                .map(new HttpResultFunc<LoginResult>());
        toSubscribe(observable.flatMap(loginResult -> loginIM(EMLogin(loginResult))), subscriber);
    }

    /**
     * 用已保存的token自动登录(启动页)
     */
    public void autoLoginByPatient(ProgressSubscriber<UserBaseInfo> subscriber) {
        // Sends no fields of its own. The returned LoginResult goes through the same EMLogin and
        // loginIM steps as a password login, and EMLogin saves its token again.
        Observable<LoginResult> observable = mService.autoLoginByPatient(HttpHelper.getMapString(""))
                .map(new HttpResultFunc<LoginResult>());
        toSubscribe(observable.flatMap(loginResult -> loginIM(EMLogin(loginResult))), subscriber);
    }

    /**
     * 验证码登录，只做服务端登录，IM登录由调用方通过EMLogin + patientLogin完成
     */
    public void codeLogin(CodeLoginReq req, ProgressSubscriber<LoginResult> subscriber) {
        // saveToken runs after HttpResultFunc has produced the LoginResult, so the token is stored
        // before the subscriber receives the result and builds its own EMLogin call.
        toSubscribe(mService.codeLogin(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<LoginResult>()).map(this::saveToken), subscriber);
    }

    /**
     * 登录IM，Observable在订阅时才执行.
     * 结果总是EMLoginRes，失败时loginSuccess为false并带错误信息
     */
    public Observable<EMLoginRes> EMLogin(LoginResult loginResult) {
        // Observable.create defers all work until subscription; subscribing twice saves the token
        // twice and calls the IM login twice.
        return Observable.create(emitter -> {
            // The token is stored before the IM login is attempted, so it is kept in DataHelper
            // even when the IM login then fails.
            saveToken(loginResult);
            // The IM credentials come from the server's LoginResult, not from anything the user
            // typed.
            EMClient.getInstance().login(loginResult.getIMAccess(), loginResult.getIMPassword(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    emitter.onNext(new EMLoginRes(true));
                    emitter.onCompleted();
                }

                @Override
                public void onError(int code, String error) {
                    // An IM failure is emitted as an ordinary value followed by completion and
                    // never through onError, so a consumer must check isLoginSuccess; loginIM does
                    // that check.
                    emitter.onNext(new EMLoginRes(false, error));
                    emitter.onCompleted();
                }

                // Progress reports are ignored; only the final success or error callback decides
                // the emitted value.
                @Override
                public void onProgress(int progress, String status) {
                }
            });
        });
    }

    /**
     * 患者端：IM登录成功后取用户信息
     */
    public void patientLogin(Observable<EMLoginRes> emObservable, ProgressSubscriber<UserBaseInfo> subscriber) {
        toSubscribe(loginIM(emObservable), subscriber);
    }

    /**
     * 医生端：IM登录成功后取用户信息
     */
    public void doctorLogin(Observable<EMLoginRes> emObservable, ProgressSubscriber<UserBaseInfo> subscriber) {
        // Identical to patientLogin; both run the same loginIM chain on the given emObservable.
        toSubscribe(loginIM(emObservable), subscriber);
    }

    /**
     * IM登录失败时以"IM登录失败"开头的信息结束(应用据此上报错误)，成功时取回并保存当前用户信息
     */
    private Observable<UserBaseInfo> loginIM(Observable<EMLoginRes> emObservable) {
        return emObservable.flatMap(res -> {
            // A null result counts as a failed login. The ApiException thrown inside flatMap
            // reaches the subscriber as onError, with the IM error text after the prefix.
            if (res == null || !res.isLoginSuccess()) {
                throw new ApiException("IM登录失败：" + StringUtils.SafeString(res == null ? null : res.getErrorMsg()));
            }
            // Passing null selects the signed-in user, the one whose token EMLogin has just saved.
            return mService.getUserBaseInfo(HttpHelper.getMapString(getUserNumberKey(null)))
                    .map(new HttpResultFunc<UserBaseInfo>());
        }).map(info -> {
            // The user info is stored before the config request starts, so it stays saved even if
            // that request later fails.
            DataHelper.getInstance().setUserBaseInfo(info);
            return info;
        }).flatMap(info -> mService.getSystemConfig(HttpHelper.getMapString("")).map(json -> {
            // the signed-in user's own configs (role, drug store...) replace those read before login
            if (json.getCode() > 0 && json.getData() != null)
                DataHelper.getInstance().setUserConfigInfos(json.getData());
            // The config reply is read directly rather than through HttpResultFunc. A non-positive
            // code or null data only leaves the earlier configs in place, and the user info is
            // still emitted. An error from the request itself still fails the login.
            return info;
        }));
    }

    public void logout(ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.logout(HttpHelper.getMapString("")).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 注册，也用于微信绑定时设置密码
     */
    public void register(String mobile, String validCode, String password, ProgressSubscriber<LoginResult> subscriber) {
        // The password is encoded with AGEncryptUtil.encryptBASE64 before quoting, the same
        // encoding getLoginKey applies, so register and login send it in one form.
        password = AGEncryptUtil.encryptBASE64(password);
        String key = String.format("{\"MobileNumber\":%s,\"MobileCode\":%s,\"Password\":%s}",
                quote(mobile), quote(validCode), quote(password));
        // HttpResultFunc4 receives the subscriber here, unlike HttpResultFunc; the token from a
        // successful registration is saved at once.
        toSubscribe(mService.register(HttpHelper.getMapString(key))
                .map(new HttpResultFunc4<LoginResult>(subscriber)).map(this::saveToken), subscriber);
    }

    /**
     * 发送短信验证码，返回的token用于后续校验
     */
    public void sendMobileCode(String mobile, MobileUseType useType, ProgressSubscriber<SendMobileResponse> subscriber) {
        // getTypeValue is passed through quote, so the use type is always sent as a JSON string.
        String key = String.format("{\"MobileNumber\":%s,\"UseType\":%s}", quote(mobile), quote(useType.getTypeValue()));
        toSubscribe(mService.sendMobileCode(HttpHelper.getMapString(key))
                .map(new HttpResultFunc<SendMobileResponse>()), subscriber);
    }

    public void verifyMobileCode(String mobile, MobileUseType useType, String validCode, ProgressSubscriber<CommonJson> subscriber) {
        String key = String.format("{\"MobileNumber\":%s,\"UseType\":%s,\"MobileCode\":%s}",
                quote(mobile), quote(useType.getTypeValue()), quote(validCode));
        toSubscribe(mService.verifyMobileCode(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void forgetPassword(String mobile, String validCode, String password, ProgressSubscriber<CommonJson> subscriber) {
        // Uses the same password encoding as register and getLoginKey.
        password = AGEncryptUtil.encryptBASE64(password);
        String key = String.format("{\"MobileNumber\":%s,\"MobileCode\":%s,\"Password\":%s}",
                quote(mobile), quote(validCode), quote(password));
        toSubscribe(mService.forgetPassword(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 修改密码(当前登录用户)
     */
    public void setPassword(String validCode, String password, ProgressSubscriber<CommonJson> subscriber) {
        // Only the code and the new password are sent; no account or mobile field appears in the
        // body.
        password = AGEncryptUtil.encryptBASE64(password);
        String key = String.format("{\"MobileCode\":%s,\"Password\":%s}", quote(validCode), quote(password));
        toSubscribe(mService.setPassword(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 更换手机号：原手机验证码 + 新手机号和验证码
     */
    public void setMobileNumber(String validCodeOld, String mobileNew, String validCodeNew, ProgressSubscriber<CommonJson> subscriber) {
        String key = String.format("{\"OldMobileCode\":%s,\"MobileNumber\":%s,\"MobileCode\":%s}",
                quote(validCodeOld), quote(mobileNew), quote(validCodeNew));
        toSubscribe(mService.setMobileNumber(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void weiXinLogin(WXLoginRequest req, ProgressSubscriber<LoginResult> subscriber) {
        // The LoginResult is returned as it is; unlike codeLogin and weiXinLoginBind, no saveToken
        // step follows here.
        toSubscribe(mService.weiXinLogin(HttpHelper.getMapString(req)).map(new HttpResultFunc<LoginResult>()), subscriber);
    }

    /**
     * 微信登录后绑定手机号，token取自发送验证码时保存的值
     */
    public void weiXinLoginBind(String mobile, String validCode, ProgressSubscriber<LoginResult> subscriber) {
        // No password is sent, unlike register; the result then goes through HttpResultFunc4 and
        // saveToken in the same way.
        String key = String.format("{\"MobileNumber\":%s,\"MobileCode\":%s}", quote(mobile), quote(validCode));
        toSubscribe(mService.weiXinLoginBind(HttpHelper.getMapString(key))
                .map(new HttpResultFunc4<LoginResult>(subscriber)).map(this::saveToken), subscriber);
    }

    public void weiXinBind(WXLoginRequest req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.weiXinBind(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void weiXinUnBind(ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.weiXinUnBind(HttpHelper.getMapString("")).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getWeiXinUser(ProgressSubscriber<WeiXinUser> subscriber) {
        toSubscribe(mService.getWeiXinUser(HttpHelper.getMapString("")).map(new HttpResultFunc<WeiXinUser>()), subscriber);
    }

    /**
     * 获取用户基本信息
     *
     * @param userNumber 为空时取当前登录用户
     */
    public void getUserBaseInfo(String userNumber, ProgressSubscriber<UserBaseInfo> subscriber) {
        toSubscribe(mService.getUserBaseInfo(HttpHelper.getMapString(getUserNumberKey(userNumber)))
                .map(new HttpResultFunc<UserBaseInfo>()), subscriber);
    }

    public void setUserBaseInfo(UserBaseInfo info, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.setUserBaseInfo(HttpHelper.getMapString(info)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void setInfoForList(SetUnAuthInfoReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.setInfoForList(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 用户配置，返回未订阅的请求，调用方自己读CommonJson
     */
    public Observable<CommonJson<List<UserConfigInfo>>> getSystemConfig() {
        // This request skips toSubscribe, so no progress subscriber or result mapping applies. It
        // runs on the io scheduler, and the caller chooses where to observe it.
        return mService.getSystemConfig(HttpHelper.getMapString("")).subscribeOn(Schedulers.io());
    }

    public void setUserConfig(List<UserConfigInfo> configInfos, ProgressSubscriber<CommonJson> subscriber) {
        // The list is serialized as a JSON array under Configs; an empty list gives
        // {"Configs":[]}.
        String key = String.format("{\"Configs\":%s}", new Gson().toJson(configInfos));
        toSubscribe(mService.setUserConfig(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 设置单个开关配置，值为"true"/"false"
     */
    public void setUserConfig(ModularType modularType, ModularKeyType keyType, boolean checked, ProgressSubscriber<CommonJson> subscriber) {
        // Wraps one switch in a single-item list. checked true yields one UserConfigInfo whose
        // value is the string "true", which the list overload then sends.
        List<UserConfigInfo> list = new ArrayList<>();
        list.add(new UserConfigInfo(modularType.getType(), keyType.getType(), String.valueOf(checked)));
        setUserConfig(list, subscriber);
    }

    public void getHonors(CommonListRequestParam param, ProgressSubscriber<CommonPager<String>> subscriber) {
        toSubscribe(mService.getHonors(HttpHelper.getMapString(param)).map(new HttpResultFunc<CommonPager<String>>()), subscriber);
    }

    /**
     * 搜索医生
     *
     * @param areaIds 地区id，逗号分隔
     */
    public void searchDoctor(DataPager pager, String areaIds, String searchValue, ProgressSubscriber<CommonPager<DoctorInfo>> subscriber) {
        // Null areaIds or searchValue go through StringUtils.SafeString before quoting; the pager
        // is nested as a JSON object, as in the other paged calls.
        String key = String.format("{\"Pager\":%s,\"AreaIDs\":%s,\"SearchValue\":%s}", new Gson().toJson(pager),
                quote(StringUtils.SafeString(areaIds)), quote(StringUtils.SafeString(searchValue)));
        toSubscribe(mService.searchDoctor(HttpHelper.getMapString(key)).map(new HttpResultFunc<CommonPager<DoctorInfo>>()), subscriber);
    }

    public void autoAddFriend(AutoAddFriendReq req, ProgressSubscriber<AutoAddFriendRes> subscriber) {
        // Like register, this maps through HttpResultFunc4 with the subscriber rather than
        // HttpResultFunc.
        toSubscribe(mService.autoAddFriend(HttpHelper.getMapString(req)).map(new HttpResultFunc4<AutoAddFriendRes>(subscriber)), subscriber);
    }

    public void addUserDeed(AddUserDeedReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.addUserDeed(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getUserLabelList(LabelType labelType, ProgressSubscriber<List<UserLabel>> subscriber) {
        // the labels are asked for by the type they were added with (UserLabel.LabelType)
        String key = String.format("{\"LabelType\":%s}", new Gson().toJson(labelType.getType()));
        toSubscribe(mService.getUserLabelList(HttpHelper.getMapString(key)).map(new HttpResultFunc<List<UserLabel>>()), subscriber);
    }

    public void addUserLabel(UserLabel label, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.addUserLabel(HttpHelper.getMapString(label)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void deleteUserLabel(long id, ProgressSubscriber<CommonJson> subscriber) {
        // The fixed locale keeps %d independent of the device locale; id 7 gives {"ID":7}.
        String key = String.format(Locale.CHINA, "{\"ID\":%d}", id);
        toSubscribe(mService.deleteUserLabel(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 登录结果里的token保存后，后续请求才带上它
     */
    private LoginResult saveToken(LoginResult loginResult) {
        // A null result is returned unchanged and leaves the stored token as it was, so the next
        // step or subscriber receives null.
        if (loginResult != null) {
            DataHelper.getInstance().setToken(loginResult.getToken());
        }
        return loginResult;
    }

    private static String getLoginKey(String mobile, String password) {
        // The password is encoded here, so callers of login and loginByPatient pass it as typed.
        // For example, mobile m and password p give {"MobileNumber":"m","Password":"<encoded p>"}.
        return String.format("{\"MobileNumber\":%s,\"Password\":%s}",
                quote(mobile), quote(AGEncryptUtil.encryptBASE64(password)));
    }

    private static String getUserNumberKey(String userNumber) {
        // The value is always sent as a quoted string, whereas getUserShareList in RxShareHttp
        // sends UserNumber as a bare number.
        return String.format("{\"UserNumber\":%s}", quote(StringUtils.SafeString(userNumber)));
    }

    /**
     * 将字符串写为带引号并转义的 JSON 字符串
     */
    private static String quote(String value) {
        // String.valueOf turns null into the text null, so quote(null) sends the quoted string
        // "null", not the JSON null literal. A value a"b is sent as "a\"b".
        return new Gson().toJson(String.valueOf(value));
    }
}
