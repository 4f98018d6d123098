/*
 * Declares Retrofit endpoints for the share space: notices, a user's share list, single shares,
 * likes and comments. Each method is a form-encoded POST built from the caller's params map and
 * returns an RxJava Observable of CommonJson. Reads and comment creation use typed envelopes,
 * while the delete and like calls return the raw CommonJson.
 */
package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.learning.LearningShareDay;
import com.brabelor.library.model.share.ShareSpaceCommentInfo;
import com.brabelor.library.model.share.ShareSpaceInfo;
import com.brabelor.library.model.share.ShareSpaceNoticeInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 分享空间：消息通知
 */
public interface RxShareService {

    /**
     * Notices arrive paged in a CommonPager, while getUserShareList below returns a plain List of
     * LearningShareDay.
     */
    @FormUrlEncoded
    @POST("Share/ShareNotice.ashx?action=getlist")
    Observable<CommonJson<CommonPager<ShareSpaceNoticeInfo>>> getShareNotice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Share/ShareNotice.ashx?action=deleteall")
    Observable<CommonJson> deleteAllShareNotice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Share/ShareSpace.ashx?action=getuserlist")
    Observable<CommonJson<List<LearningShareDay>>> getUserShareList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Share/ShareSpace.ashx?action=getsingle")
    Observable<CommonJson<ShareSpaceInfo>> getShareSingle(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Share/ShareSpace.ashx?action=delete")
    Observable<CommonJson> deleteShare(@FieldMap Map<String, String> params);

    /**
     * Liking and cancelling a like are separate actions rather than a toggle, so the caller picks
     * which one to send.
     */
    @FormUrlEncoded
    @POST("Share/ShareSpace.ashx?action=addlike")
    Observable<CommonJson> addShareLike(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Share/ShareSpace.ashx?action=cancellike")
    Observable<CommonJson> cancelShareLike(@FieldMap Map<String, String> params);

    /**
     * Adding a comment returns the created ShareSpaceCommentInfo, unlike deleteShareComment, which
     * returns only the envelope.
     */
    @FormUrlEncoded
    @POST("Share/ShareSpaceComment.ashx?action=add")
    Observable<CommonJson<ShareSpaceCommentInfo>> addShareComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Share/ShareSpaceComment.ashx?action=delete")
    Observable<CommonJson> deleteShareComment(@FieldMap Map<String, String> params);
}
