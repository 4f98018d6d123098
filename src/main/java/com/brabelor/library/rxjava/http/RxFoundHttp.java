package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.learning.ArticleFavoriteInfo;
import com.brabelor.library.model.learning.CheckArticleUrl;
import com.brabelor.library.model.learning.ColumnSubscribeInfo;
import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.ui.found.ArticleDetailInfo;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxFoundService;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

/**
 * 发现接口封装类：文章地址校验、收藏
 */
public class RxFoundHttp extends RxBaseHttp<RxFoundService> {

    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxFoundService.class);
    }

    public void checkArticleUrl(String url, ProgressSubscriber<CheckArticleUrl> subscriber) {
        String key = String.format("{\"Url\":%s}", new Gson().toJson(String.valueOf(url)));
        toSubscribe(mService.checkArticleUrl(HttpHelper.getMapString(key)).map(new HttpResultFunc<CheckArticleUrl>()), subscriber);
    }

    public void addCollectArticle(long articleID, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.addCollectArticle(HttpHelper.getMapString(getIDKey(articleID))).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void deleteCollectArticle(long articleID, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.deleteCollectArticle(HttpHelper.getMapString(getIDKey(articleID))).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    private static String getIDKey(long id) {
        return String.format(Locale.CHINA, "{\"ID\":%d}", id);
    }

    public void getArticleSingle(long articleID, ProgressSubscriber<ArticleDetailInfo> subscriber) {
        toSubscribe(mService.getArticleSingle(HttpHelper.getMapString(getIDKey(articleID))).map(new HttpResultFunc<ArticleDetailInfo>()), subscriber);
    }

    /**
     * 专栏下的文章；columnID 为 0 时为热门文章
     */
    public void getArticleList(long columnID, DataPager pager, ProgressSubscriber<CommonPager<LearningPopularInfo>> subscriber) {
        String key = String.format(Locale.CHINA, "{\"ColumnID\":%d,\"Pager\":%s}", columnID, new Gson().toJson(pager));
        toSubscribe(mService.getArticleList(HttpHelper.getMapString(key)).map(new HttpResultFunc<CommonPager<LearningPopularInfo>>()), subscriber);
    }

    public void searchArticles(String keyWord, DataPager pager, ProgressSubscriber<CommonPager<LearningPopularInfo>> subscriber) {
        String key = String.format("{\"KeyWord\":%s,\"Pager\":%s}", new Gson().toJson(keyWord), new Gson().toJson(pager));
        toSubscribe(mService.searchArticles(HttpHelper.getMapString(key)).map(new HttpResultFunc<CommonPager<LearningPopularInfo>>()), subscriber);
    }

    public void getCollectArticleList(DataPager pager, ProgressSubscriber<CommonPager<ArticleFavoriteInfo>> subscriber) {
        String key = String.format("{\"Pager\":%s}", new Gson().toJson(pager));
        toSubscribe(mService.getCollectArticleList(HttpHelper.getMapString(key)).map(new HttpResultFunc<CommonPager<ArticleFavoriteInfo>>()), subscriber);
    }

    public void getSubscribeColumns(ProgressSubscriber<List<ColumnSubscribeInfo>> subscriber) {
        toSubscribe(mService.getSubscribeColumns(HttpHelper.getMapString("")).map(new HttpResultFunc<List<ColumnSubscribeInfo>>()), subscriber);
    }
}
