package com.brabelor.library.rxjava.http;

import android.content.Context;

import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.model.cases.Advertisement;
import com.brabelor.library.model.common.AgeReq;
import com.brabelor.library.model.common.AgeRes;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.common.CardDiscernRes;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.common.IDCardReq;
import com.brabelor.library.model.common.IDCardRes;
import com.brabelor.library.model.common.ScanCodeResult;
import com.brabelor.library.model.common.ShareRequestParams;
import com.brabelor.library.model.common.SystemNoticeInfo;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.learning.CheckArticleUrl;
import com.brabelor.library.model.usercenter.AddMapPointReq;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxCommonService;
import com.brabelor.library.utils.helper.AppHelper;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 公共接口封装类：意见反馈、分享、上传、字典、系统消息等
 */
public class RxCommonHttp extends RxBaseHttp<RxCommonService> {

    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxCommonService.class);
    }

    /**
     * 意见反馈
     *
     * @param images  图片地址，可为空
     * @param contact 联系方式，可为空
     */
    public void addComment(String content, List<String> images, String contact, ProgressSubscriber<CommonJson> subscriber) {
        String key = String.format("{\"Content\":%s,\"Images\":%s,\"Contact\":%s}",
                quote(content), new Gson().toJson(images), quote(StringUtils.SafeString(contact)));
        toSubscribe(mService.addComment(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 投诉举报
     */
    public void addComplaint(String content, List<String> images, String contact, String toUserNumber,
                             ProgressSubscriber<CommonJson> subscriber) {
        String key = String.format("{\"Content\":%s,\"Images\":%s,\"Contact\":%s,\"ToUserNumber\":%s}",
                quote(content), new Gson().toJson(images), quote(StringUtils.SafeString(contact)),
                quote(StringUtils.SafeString(toUserNumber)));
        toSubscribe(mService.addComplaint(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 申请介入(针对订单的投诉)
     */
    public void addInvole(String content, List<String> images, String contact, String toUserNumber, long orderID,
                          ProgressSubscriber<CommonJson> subscriber) {
        String key = String.format(Locale.CHINA, "{\"Content\":%s,\"Images\":%s,\"Contact\":%s,\"ToUserNumber\":%s,\"OrderID\":%d}",
                quote(content), new Gson().toJson(images), quote(StringUtils.SafeString(contact)),
                quote(StringUtils.SafeString(toUserNumber)), orderID);
        toSubscribe(mService.addInvole(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 学校纠错
     */
    public void schoolRecovery(String areaIds, String name, String remark, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.schoolRecovery(HttpHelper.getMapString(getRecoveryKey(areaIds, name, remark)))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 工作单位纠错
     */
    public void workRecovery(String areaIds, String name, String remark, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.workRecovery(HttpHelper.getMapString(getRecoveryKey(areaIds, name, remark)))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void addMapPoint(AddMapPointReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.addMapPoint(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 上传通讯录里还没上传过的手机号(手机号→姓名)，没有新号码时不发请求
     */
    public void addMobiles(Context context, ProgressSubscriber<CommonJson> subscriber) {
        Map<String, String> mobiles = AppHelper.getMobiles(context);
        if (mobiles == null || mobiles.size() == 0) {
            return;
        }
        String key = String.format("{\"Mobiles\":%s}", new Gson().toJson(mobiles));
        toSubscribe(mService.addMobiles(HttpHelper.getMapString(key)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void appShare(ProgressSubscriber<AppShare> subscriber) {
        toSubscribe(mService.appShare(HttpHelper.getMapString("")).map(new HttpResultFunc<AppShare>()), subscriber);
    }

    public void shareCreate(ShareRequestParams params, ProgressSubscriber<AppShare> subscriber) {
        toSubscribe(mService.shareCreate(HttpHelper.getMapString(params)).map(new HttpResultFunc<AppShare>()), subscriber);
    }

    /**
     * 学习记录页面(地址和cookie)
     */
    public void studyRecord(long userNumber, ProgressSubscriber<CheckArticleUrl> subscriber) {
        String key = String.format(Locale.CHINA, "{\"UserNumber\":%d}", userNumber);
        toSubscribe(mService.studyRecord(HttpHelper.getMapString(key)).map(new HttpResultFunc<CheckArticleUrl>()), subscriber);
    }

    public void getAge(AgeReq req, ProgressSubscriber<AgeRes> subscriber) {
        toSubscribe(mService.getAge(HttpHelper.getMapString(req)).map(new HttpResultFunc<AgeRes>()), subscriber);
    }

    public void getBaseinfoFromIdcard(IDCardReq req, ProgressSubscriber<IDCardRes> subscriber) {
        toSubscribe(mService.getBaseinfoFromIdcard(HttpHelper.getMapString(req)).map(new HttpResultFunc<IDCardRes>()), subscriber);
    }

    public void scanCode(String value, ProgressSubscriber<ScanCodeResult> subscriber) {
        String key = String.format("{\"Value\":%s}", quote(value));
        toSubscribe(mService.scanCode(HttpHelper.getMapString(key)).map(new HttpResultFunc<ScanCodeResult>()), subscriber);
    }

    public void heartBeat(ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.heartBeat(HttpHelper.getMapString("")).map(new HttpResultFunc2()), subscriber);
    }

    public void uploadErrorMsg(String errorInfo, ProgressSubscriber<CommonJson> subscriber) {
        String key = String.format("{\"ErrorInfo\":%s}", quote(errorInfo));
        toSubscribe(mService.uploadErrorMsg(HttpHelper.getMapString(key)).map(new HttpResultFunc2()), subscriber);
    }

    /**
     * 字典值，返回未订阅的请求，调用方自己读CommonJson
     */
    public Observable<CommonJson<SystemSettingInfo>> getSystemSetting() {
        return mService.getSystemSetting(HttpHelper.getMapString("")).subscribeOn(Schedulers.io());
    }

    public void getSystemNoticeList(DataPager pager, ProgressSubscriber<CommonPager<SystemNoticeInfo>> subscriber) {
        String key = String.format("{\"Pager\":%s}", new Gson().toJson(pager));
        toSubscribe(mService.getSystemNoticeList(HttpHelper.getMapString(key))
                .map(new HttpResultFunc<CommonPager<SystemNoticeInfo>>()), subscriber);
    }

    public void getSystemNoticeObject(long id, ProgressSubscriber<SystemNoticeInfo> subscriber) {
        String key = String.format(Locale.CHINA, "{\"ID\":%d}", id);
        toSubscribe(mService.getSystemNoticeObject(HttpHelper.getMapString(key)).map(new HttpResultFunc<SystemNoticeInfo>()), subscriber);
    }

    public void getTip(ProgressSubscriber<Advertisement> subscriber) {
        toSubscribe(mService.getTip(HttpHelper.getMapString("")).map(new HttpResultFunc<Advertisement>()), subscriber);
    }

    /**
     * 上传一张图片，成功后CommonJson的message为图片地址
     *
     * @param isPrivate 是否私有图片(只传给服务端)
     */
    public void uploadImage(String imagePath, boolean isPrivate, ProgressSubscriber<CommonJson> subscriber) {
        String key = String.format("{\"IsPrivate\":%s}", isPrivate);
        Observable<CommonJson> observable = mService.uploadImage(HttpHelper.getMapBody(key), getFilePart(new File(imagePath)))
                .map(json -> new ImageUrlMessageFunc2(this, json.getData()).call(json));
        toSubscribe(observable, subscriber);
    }

    /**
     * 依次上传多张图片，返回与本地顺序一致的图片地址
     */
    public void uploadImageList(List<String> imagePaths, ProgressSubscriber<List<String>> subscriber) {
        Observable<List<String>> observable = Observable.from(imagePaths)
                .concatMap(path -> mService.uploadImage(HttpHelper.getMapBody(""), getFilePart(new File(path)))
                        .map(new HttpResultFunc<String>()))
                .toList();
        toSubscribe(observable, subscriber);
    }

    /**
     * 上传身份证照片并识别
     */
    public void uploadIDCard(String imagePath, ProgressSubscriber<CardDiscernRes> subscriber) {
        toSubscribe(mService.uploadIDCard(HttpHelper.getMapBody(""), getFilePart(new File(imagePath)))
                .map(new HttpResultFunc4<CardDiscernRes>(subscriber)), subscriber);
    }

    /**
     * 上传头像并设为当前用户头像，成功后CommonJson的message为头像地址
     */
    public void uploadUserHeadImage(ProgressSubscriber<CommonJson> subscriber, File file) {
        Observable<CommonJson> observable = mService.uploadImage(HttpHelper.getMapBody(""), getFilePart(file))
                .map(new HttpResultFunc<String>())
                .flatMap(url -> mService.setHeadPortrait(HttpHelper.getMapString(String.format("{\"HeadPortrait\":%s}", quote(url))))
                        .map(new ImageUrlMessageFunc(this, url)));
        toSubscribe(observable, subscriber);
    }

    private static MultipartBody.Part getFilePart(File file) {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), body);
    }

    private static String getRecoveryKey(String areaIds, String name, String remark) {
        return String.format("{\"AreaIDs\":%s,\"Name\":%s,\"Remark\":%s}", quote(StringUtils.SafeString(areaIds)),
                quote(name), quote(StringUtils.SafeString(remark)));
    }

    /**
     * 将字符串写为带引号并转义的 JSON 字符串
     */
    private static String quote(String value) {
        return new Gson().toJson(String.valueOf(value));
    }
}
