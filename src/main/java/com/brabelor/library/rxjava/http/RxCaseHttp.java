/*
 * Wraps the case endpoints of RxCaseService in the same pattern as the wallet wrapper. Each method
 * builds a JSON request from its arguments, or passes a request object, through
 * HttpHelper.getMapString and subscribes through toSubscribe. Queries return unwrapped data
 * through HttpResultFunc. Most actions that only report success or failure take a
 * ProgressSubscriber and keep the whole CommonJson through HttpResultFunc2, which records the
 * server message as the success message. Methods acting on a single case send just an ID body.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.brabelor.library.model.cases.CaseCountResult;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.cases.CaseTagReq;
import com.brabelor.library.model.cases.LikeResult;
import com.brabelor.library.model.cases.OrderPayInfo;
import com.brabelor.library.model.cases.SearchCaseResult;
import com.brabelor.library.model.cases.TagCacheRes;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxCaseService;

import java.util.List;
import java.util.Locale;

import rx.Subscriber;

/**
 * 病例接口封装类
 */

public class RxCaseHttp extends RxBaseHttp<RxCaseService> {
    @Override
    protected void setService() {
        // Runs once per instance, from the base constructor, before any request method can be
        // called.
        mService = RetrofitHelper.getInstance().createHttpService(RxCaseService.class);
    }

    /**
     * 获取病例标签
     *
     * @param caseTagReq
     * @param subscriber
     */
    public void getCaseTag(CaseTagReq caseTagReq, Subscriber<List<ColumnChildInfo>> subscriber) {
        // Serialized here to a JSON string, whereas getTagCache passes the same request type to
        // getMapString as an object.
        String key = new Gson().toJson(caseTagReq);
        toSubscribe(mService.getCaseTag(HttpHelper.getMapString(key))
                .map(new HttpResultFunc<List<ColumnChildInfo>>()), subscriber);
    }

    /**
     * 获取病例缓存标签
     *
     * @param caseTagReq
     * @param subscriber
     */
    public void getTagCache(CaseTagReq caseTagReq, Subscriber<TagCacheRes> subscriber) {
        toSubscribe(mService.getTagCache(HttpHelper.getMapString(caseTagReq))
                .map(new HttpResultFunc<TagCacheRes>()), subscriber);
    }

    /**
     * 添加或修改病例
     *
     * @param caseInfo
     * @param subscriber
     */
    public void setCase(CaseInfo caseInfo, ProgressSubscriber<CommonJson> subscriber) {
        // The whole CaseInfo is serialized with Gson's default settings, which leave out null
        // fields.
        String key = new Gson().toJson(caseInfo);
        toSubscribe(mService.setCase(HttpHelper.getMapString(key))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 删除病例
     *
     * @param id
     * @param subscriber
     */
    public void deleteCase(long id, ProgressSubscriber<CommonJson> subscriber) {
        // A fixed locale keeps the digits plain ASCII whatever the device locale, so id 15 gives
        // {"ID":15}.
        String key = String.format(Locale.CHINA, "{\"ID\":%d}", id);
        toSubscribe(mService.deleteCase(HttpHelper.getMapString(key))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 发布病例
     *
     * @param id
     * @param subscriber
     */
    public void releaseCase(long id, ProgressSubscriber<CommonJson> subscriber) {
        String key = String.format(Locale.CHINA, "{\"ID\":%d}", id);
        toSubscribe(mService.releaseCase(HttpHelper.getMapString(key))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 获取病例详细
     *
     * @param id
     * @param subscriber
     */
    public void getCaseSingle(long id, Subscriber<CaseInfo> subscriber) {
        // Same ID body; HttpResultFunc yields the CaseInfo after the code check.
        String key = String.format(Locale.CHINA, "{\"ID\":%d}", id);
        toSubscribe(mService.getCaseSingle(HttpHelper.getMapString(key))
                .map(new HttpResultFunc<CaseInfo>()), subscriber);
    }

    /**
     * 获取分页病例列表
     *
     * @param caseRequestParams
     * @param subscriber
     */
    public void getCaseList(CaseRequestParams caseRequestParams, Subscriber<CommonPager<CaseInfo>> subscriber) {
        // Paging and any filters held in CaseRequestParams are serialized together as one object.
        String key = new Gson().toJson(caseRequestParams);
        toSubscribe(mService.getCaseList(HttpHelper.getMapString(key))
                .map(new HttpResultFunc<CommonPager<CaseInfo>>()), subscriber);
    }

    /**
     * 获取病例收藏列表
     *
     * @param pager
     * @param subscriber
     */
    public void getCaseCollection(DataPager pager, Subscriber<CommonPager<CaseInfo>> subscriber) {
        // The pager itself is the whole body here, not nested under a "Pager" field as in the
        // wallet calls.
        String key = new Gson().toJson(pager);
        toSubscribe(mService.getCaseCollection(HttpHelper.getMapString(key))
                .map(new HttpResultFunc<CommonPager<CaseInfo>>()), subscriber);
    }

    /**
     * 添加病例收藏
     *
     * @param id
     * @param subscriber
     */
    public void addCaseCollection(long id, ProgressSubscriber<CommonJson> subscriber) {
        String key = String.format(Locale.CHINA, "{\"ID\":%d}", id);
        toSubscribe(mService.addCaseCollection(HttpHelper.getMapString(key))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 取消病例收藏
     *
     * @param id
     * @param subscriber
     */
    public void cancelCaseCollection(long id, ProgressSubscriber<CommonJson> subscriber) {
        // Adding and cancelling a collection share the same body and differ only in endpoint.
        String key = String.format(Locale.CHINA, "{\"ID\":%d}", id);
        toSubscribe(mService.cancelCaseCollection(HttpHelper.getMapString(key))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 病例点赞
     *
     * @param id
     * @param subscriber
     */
    public void addCaseLike(long id, ProgressSubscriber<LikeResult> subscriber) {
        String key = String.format(Locale.CHINA, "{\"ID\":%d}", id);
        // HttpResultFunc passes null to callResult, so this ProgressSubscriber gets the LikeResult
        // but no success message.
        toSubscribe(mService.addCaseLike(HttpHelper.getMapString(key))
                .map(new HttpResultFunc<LikeResult>()), subscriber);
    }

    /**
     * 病例取消点赞
     *
     * @param id
     * @param subscriber
     */
    public void cancelCaseLike(long id, ProgressSubscriber<CommonJson> subscriber) {
        String key = String.format(Locale.CHINA, "{\"ID\":%d}", id);
        // Cancelling a like returns only the envelope, not a LikeResult.
        toSubscribe(mService.cancelCaseLike(HttpHelper.getMapString(key))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 病例点踩
     *
     * @param id
     * @param subscriber
     */
    public void addCaseHate(long id, ProgressSubscriber<CommonJson> subscriber) {
        String key = String.format(Locale.CHINA, "{\"ID\":%d}", id);
        // The hate calls mirror the like calls, but both of them return only the envelope.
        toSubscribe(mService.addCaseHate(HttpHelper.getMapString(key))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 病例取消点踩
     *
     * @param id
     * @param subscriber
     */
    public void cancelCaseHate(long id, ProgressSubscriber<CommonJson> subscriber) {
        String key = String.format(Locale.CHINA, "{\"ID\":%d}", id);
        toSubscribe(mService.cancelCaseHate(HttpHelper.getMapString(key))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 购买病例
     *
     * @param buyType
     * @param buyID
     * @param subscriber
     */
    public void createCaseOrder(String buyType, long buyID, Subscriber<OrderPayInfo> subscriber) {
        // BuyType is placed between literal quotes without escaping, and BuyID is written as a
        // bare integer, so buyID 7 gives "BuyID":7.
        String key = String.format(Locale.CHINA, "{\"BuyType\":\"%s\",\"BuyID\":%d}", buyType, buyID);
        toSubscribe(mService.createCaseOrder(HttpHelper.getMapString(key))
                .map(new HttpResultFunc<OrderPayInfo>()), subscriber);
    }

    /**
     * 搜索病例
     *
     * @param keyWord
     * @param searchTypes
     * @param subscriber
     */
    public void searchCase(String keyWord, List<String> searchTypes, Subscriber<SearchCaseResult> subscriber) {
        // A null keyWord becomes the JSON string "null" through String.valueOf, while a null
        // searchTypes list becomes JSON null.
        Gson gson = new Gson();
        // 关键字经 Gson 转义后写入，避免引号等字符破坏 JSON
        String key = String.format("{\"KeyWord\":%s,\"SearchTypes\":%s}",
                gson.toJson(String.valueOf(keyWord)), gson.toJson(searchTypes));
        toSubscribe(mService.searchCase(HttpHelper.getMapString(key))
                .map(new HttpResultFunc<SearchCaseResult>()), subscriber);
    }

    /**
     * 获取病例状态数量
     * @param subscriber
     */
    public void getStateCount(Subscriber<CaseCountResult> subscriber) {
        // Takes no filter arguments; all the state counts come back in one CaseCountResult.
        toSubscribe(mService.getStateCount(HttpHelper.getMapString(""))
                .map(new HttpResultFunc<CaseCountResult>()), subscriber);
    }
}
