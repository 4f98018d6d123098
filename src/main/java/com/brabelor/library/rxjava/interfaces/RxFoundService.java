/*
 * Declares Retrofit endpoints for articles and column subscriptions. Each method sends the
 * caller's params map as form-encoded fields in a POST to one action of a server handler. Each
 * returns an RxJava Observable of the CommonJson envelope, and the request runs only when that
 * Observable is subscribed. The base URL comes from whichever Retrofit instance creates this
 * interface.
 */
package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.learning.ArticleFavoriteInfo;
import com.brabelor.library.model.learning.CheckArticleUrl;
import com.brabelor.library.model.learning.ColumnSubscribeInfo;
import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.ui.found.ArticleDetailInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 发现：文章
 */
public interface RxFoundService {

    /**
     * 校验文章地址，返回可打开的地址和cookie
     */
    @FormUrlEncoded
    @POST("CMS/Article.ashx?action=checkurl")
    Observable<CommonJson<CheckArticleUrl>> checkArticleUrl(@FieldMap Map<String, String> params);

    /**
     * Adding and deleting a collected article return the raw CommonJson with no payload type, so
     * only the envelope is parsed.
     */
    @FormUrlEncoded
    @POST("CMS/Article.ashx?action=addcollection")
    Observable<CommonJson> addCollectArticle(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CMS/Article.ashx?action=deletecollection")
    Observable<CommonJson> deleteCollectArticle(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CMS/Article.ashx?action=getsingle")
    Observable<CommonJson<ArticleDetailInfo>> getArticleSingle(@FieldMap Map<String, String> params);

    /**
     * The list and search actions return the same paged shape, CommonPager<LearningPopularInfo>,
     * so one kind of result handling fits both.
     */
    @FormUrlEncoded
    @POST("CMS/Article.ashx?action=get")
    Observable<CommonJson<CommonPager<LearningPopularInfo>>> getArticleList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CMS/Article.ashx?action=search")
    Observable<CommonJson<CommonPager<LearningPopularInfo>>> searchArticles(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CMS/Article.ashx?action=getcollection")
    Observable<CommonJson<CommonPager<ArticleFavoriteInfo>>> getCollectArticleList(@FieldMap Map<String, String> params);

    /**
     * Subscribed columns come back as a plain List rather than a CommonPager, so this call has no
     * paging wrapper.
     */
    @FormUrlEncoded
    @POST("CMS/Column.ashx?action=getsubscribe")
    Observable<CommonJson<List<ColumnSubscribeInfo>>> getSubscribeColumns(@FieldMap Map<String, String> params);
}
