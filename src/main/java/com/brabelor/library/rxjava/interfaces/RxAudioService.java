/*
 * Declares Retrofit endpoints for audio items: collecting and liking with their undo calls,
 * fetching one item and a paged list. Each call posts the given map as a URL-encoded form to the
 * path and action shown. It returns an Observable of the CommonJson reply, typed where data comes
 * back.
 */
package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.modules.player.model.AudioPlayer;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 音频：收藏、点赞
 */
public interface RxAudioService {

    /**
     * Collect and cancel-collect share one handler and differ only in the action query parameter,
     * as do the like calls.
     */
    @FormUrlEncoded
    @POST("CMS/Audio.ashx?action=addcollection")
    Observable<CommonJson> addAudioCollection(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CMS/Audio.ashx?action=cancelcollection")
    Observable<CommonJson> cancelAudioCollection(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CMS/Audio.ashx?action=addlike")
    Observable<CommonJson> addAudioLike(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CMS/Audio.ashx?action=cancellike")
    Observable<CommonJson> cancelAudioLike(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CMS/Audio.ashx?action=getsingle")
    Observable<CommonJson<AudioPlayer>> getAudioSingle(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CMS/Audio.ashx?action=get")
    Observable<CommonJson<CommonPager<AudioPlayer>>> getAudioList(@FieldMap Map<String, String> params);
}
