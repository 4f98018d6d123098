package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxAudioService;

import com.google.gson.Gson;

import java.util.Locale;

/**
 * 音频接口封装类：收藏、点赞
 */
public class RxAudioHttp extends RxBaseHttp<RxAudioService> {

    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxAudioService.class);
    }

    public void addAudioCollection(long audioID, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.addAudioCollection(HttpHelper.getMapString(getIDKey(audioID))).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void cancelAudioCollection(long audioID, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.cancelAudioCollection(HttpHelper.getMapString(getIDKey(audioID))).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void addAudioLike(long audioID, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.addAudioLike(HttpHelper.getMapString(getIDKey(audioID))).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void cancelAudioLike(long audioID, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.cancelAudioLike(HttpHelper.getMapString(getIDKey(audioID))).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    private static String getIDKey(long id) {
        return String.format(Locale.CHINA, "{\"ID\":%d}", id);
    }

    public void getAudioSingle(long audioID, ProgressSubscriber<AudioPlayer> subscriber) {
        toSubscribe(mService.getAudioSingle(HttpHelper.getMapString(getIDKey(audioID))).map(new HttpResultFunc<AudioPlayer>()), subscriber);
    }

    /**
     * 某来源类型（AudioType）的音频
     */
    public void getAudioList(String sourceType, DataPager pager, ProgressSubscriber<CommonPager<AudioPlayer>> subscriber) {
        String key = String.format("{\"SourceType\":%s,\"Pager\":%s}", new Gson().toJson(sourceType), new Gson().toJson(pager));
        toSubscribe(mService.getAudioList(HttpHelper.getMapString(key)).map(new HttpResultFunc<CommonPager<AudioPlayer>>()), subscriber);
    }
}
