/*
 * Wraps the share-space endpoints of RxShareService for callers that pass a ProgressSubscriber.
 * Each public method builds a small JSON key string and turns it into request parameters with
 * HttpHelper.getMapString. It then maps the reply through HttpResultFunc, or HttpResultFunc2 with
 * the subscriber, and hands the chain to the inherited toSubscribe. setService must have assigned
 * mService before any request method runs.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.learning.LearningShareDay;
import com.brabelor.library.model.share.ShareSpaceCommentInfo;
import com.brabelor.library.model.share.ShareSpaceInfo;
import com.brabelor.library.model.share.ShareSpaceNoticeInfo;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxShareService;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

/**
 * 分享空间接口封装类：消息通知
 */
public class RxShareHttp extends RxBaseHttp<RxShareService> {

    @Override
    protected void setService() {
        // Every request method below calls through this mService, which is created by the shared
        // RetrofitHelper instance.
        mService = RetrofitHelper.getInstance().createHttpService(RxShareService.class);
    }

    public void getShareNotice(DataPager pager, ProgressSubscriber<CommonPager<ShareSpaceNoticeInfo>> subscriber) {
        // Gson serializes the whole pager as one nested object, so the key reads {"Pager":{...}}
        // rather than separate paging fields.
        String key = String.format("{\"Pager\":%s}", new Gson().toJson(pager));
        toSubscribe(mService.getShareNotice(HttpHelper.getMapString(key))
                .map(new HttpResultFunc<CommonPager<ShareSpaceNoticeInfo>>()), subscriber);
    }

    public void deleteAllShareNotice(ProgressSubscriber<CommonJson> subscriber) {
        // This request carries no fields of its own, so an empty key string is passed to
        // getMapString.
        toSubscribe(mService.deleteAllShareNotice(HttpHelper.getMapString("")).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 某用户的学习分享记录，按天分组
     */
    public void getUserShareList(long userNumber, ProgressSubscriber<List<LearningShareDay>> subscriber) {
        // A fixed locale keeps %d from formatting digits by the device locale; userNumber 1024
        // gives {"UserNumber":1024}.
        String key = String.format(Locale.CHINA, "{\"UserNumber\":%d}", userNumber);
        toSubscribe(mService.getUserShareList(HttpHelper.getMapString(key))
                .map(new HttpResultFunc<List<LearningShareDay>>()), subscriber);
    }

    public void getShareSingle(long shareId, ProgressSubscriber<ShareSpaceInfo> subscriber) {
        toSubscribe(mService.getShareSingle(HttpHelper.getMapString(getIDKey(shareId))).map(new HttpResultFunc<ShareSpaceInfo>()), subscriber);
    }

    public void deleteShare(long shareId, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.deleteShare(HttpHelper.getMapString(getIDKey(shareId))).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void addShareLike(long shareId, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.addShareLike(HttpHelper.getMapString(getIDKey(shareId))).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void cancelShareLike(long shareId, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.cancelShareLike(HttpHelper.getMapString(getIDKey(shareId))).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 评论分享；toUserNumber 为回复的用户，评论分享本身时为 0
     */
    public void addShareComment(long shareId, long toUserNumber, String content, ProgressSubscriber<ShareSpaceCommentInfo> subscriber) {
        // Content goes through Gson, so quotes and backslashes are escaped and the value arrives
        // as a quoted JSON string. For example, shareId 5, toUserNumber 0 and content hi give
        // {"ShareSpaceID":5,"ToUserNumber":0,"Content":"hi"}. A null content is written as the
        // JSON literal null.
        String key = String.format(Locale.CHINA, "{\"ShareSpaceID\":%d,\"ToUserNumber\":%d,\"Content\":%s}",
                shareId, toUserNumber, new Gson().toJson(content));
        toSubscribe(mService.addShareComment(HttpHelper.getMapString(key)).map(new HttpResultFunc<ShareSpaceCommentInfo>()), subscriber);
    }

    public void deleteShareComment(long commentId, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.deleteShareComment(HttpHelper.getMapString(getIDKey(commentId))).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Used by the single-share, delete, like, unlike and comment-delete calls, so each of them
     * sends only one ID field; id 12 gives {"ID":12}.
     */
    private static String getIDKey(long id) {
        return String.format(Locale.CHINA, "{\"ID\":%d}", id);
    }
}
