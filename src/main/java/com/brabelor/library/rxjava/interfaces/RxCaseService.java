package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.cases.CaseCountResult;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.LikeResult;
import com.brabelor.library.model.cases.OrderPayInfo;
import com.brabelor.library.model.cases.SearchCaseResult;
import com.brabelor.library.model.cases.TagCacheRes;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.learning.ColumnChildInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 病例模块相关接口
 */

public interface RxCaseService {

    /**
     * 获取案例搜索结果
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Case/Search.ashx?action=get")
    Observable<CommonJson<SearchCaseResult>> searchCase(@FieldMap Map<String, String> params);

    /**
     * 收藏接口 addcollection
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Case/Case.ashx?action=addcollection")
    Observable<CommonJson> addCaseCollection(@FieldMap Map<String, String> params);


    /**
     * 取消收藏cancelcollection
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Case/Case.ashx?action=cancelcollection")
    Observable<CommonJson> cancelCaseCollection(@FieldMap Map<String, String> params);


    /**
     * 点赞接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Case/Case.ashx?action=addlike")
    Observable<CommonJson<LikeResult>> addCaseLike(@FieldMap Map<String, String> params);


    /**
     * 取消点赞接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Case/Case.ashx?action=cancellike")
    Observable<CommonJson> cancelCaseLike(@FieldMap Map<String, String> params);

    /***
     * 添加不喜欢接口
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Case/Case.ashx?action=addhate")
    Observable<CommonJson> addCaseHate(@FieldMap Map<String, String> params);

    /***
     * 取消不喜欢接口
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Case/Case.ashx?action=cancelhate")
    Observable<CommonJson> cancelCaseHate(@FieldMap Map<String, String> params);

    /***
     * 病例数统计
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Case/Case.ashx?action=getstatecount")
    Observable<CommonJson<CaseCountResult>> getStateCount(@FieldMap Map<String, String> params);


    /***
     * 删除病例
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Case/Case.ashx?action=delete")
    Observable<CommonJson> deleteCase(@FieldMap Map<String, String> params);


    /***
     * 发布病例   病例库
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Case/Case.ashx?action=release")
    Observable<CommonJson> releaseCase(@FieldMap Map<String, String> params);


    /***
     * 获取病例列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Case/Case.ashx?action=get")
    Observable<CommonJson<CommonPager<CaseInfo>>> getCaseList(@FieldMap Map<String, String> params);


    /***
     * 获取收藏病例列表
     * @param params
     * @return
     *
     */
    @FormUrlEncoded
    @POST("Case/Case.ashx?action=getcollection")
    Observable<CommonJson<CommonPager<CaseInfo>>> getCaseCollection(@FieldMap Map<String, String> params);


    /***
     * 获取单个病例
     * @param params
     * @return
     *
     */
    @FormUrlEncoded
    @POST("Case/Case.ashx?action=getsingle")
    Observable<CommonJson<CaseInfo>> getCaseSingle(@FieldMap Map<String, String> params);


    /***
     * 获取病例科目/标签列表
     * @param params
     * @return
     *
     */
    @FormUrlEncoded
    @POST("Case/Column.ashx?action=get")
    Observable<CommonJson<List<ColumnChildInfo>>> getCaseTag(@FieldMap Map<String, String> params);

    /***
     * 获取标签缓存
     * @param params
     * @return
     *
     */
    @FormUrlEncoded
    @POST("Case/Column.ashx?action=getcache")
    Observable<CommonJson<TagCacheRes>> getTagCache(@FieldMap Map<String, String> params);


    /***
     * 开通收费病例
     * @param params
     * @return
     *
     */
    @FormUrlEncoded
    @POST("Case/CasesOrder.ashx?action=createorder")
    Observable<CommonJson<OrderPayInfo>> createCaseOrder(@FieldMap Map<String, String> params);


    /***
     * 修改病例
     * @param params
     * @return
     *
     */
    @FormUrlEncoded
    @POST("Case/Case.ashx?action=set")
    Observable<CommonJson> setCase(@FieldMap Map<String, String> params);
}
