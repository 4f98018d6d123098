/*
 * Sends family-inquiry requests: relationship options, an upper-limit check for a user, create or
 * edit, fetch one, paged list and delete. Every method passes its argument, or an empty string, to
 * HttpHelper.getMapString and calls the matching RxFamilyInquiringService method on mService. It
 * then maps the response and hands it with the caller's subscriber to toSubscribe. setService
 * assigns mService, which every method reads.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.common.IDsReq;
import com.brabelor.library.model.common.UserNumberReq;
import com.brabelor.library.model.family_vistis.CheckUpperLimitRes;
import com.brabelor.library.model.family_vistis.EditFamilyInquiringReq;
import com.brabelor.library.model.family_vistis.FamilyInquiringInfo;
import com.brabelor.library.model.family_vistis.FamilyInquiryListReq;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxFamilyInquiringService;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxFamilyInquiringHttp extends RxBaseHttp<RxFamilyInquiringService> {
    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxFamilyInquiringService.class);
    }
    public void getRelationShip(Subscriber<List<String>> subscriber){
        // Takes no caller input; the response maps to a List of String.
        Observable observable = mService.getRelationShip(HttpHelper.getMapString("")).map(new HttpResultFunc4<List<String>>());
        toSubscribe(observable, subscriber);
    }

    public void checkUpperLimit(UserNumberReq userNumberReq, Subscriber<CheckUpperLimitRes> subscriber){
        Observable observable = mService.checkUpperLimit(HttpHelper.getMapString(userNumberReq)).map(new HttpResultFunc4<CheckUpperLimitRes>());
        toSubscribe(observable, subscriber);
    }

    /**
     * The edit response is mapped with the subscriber attached and typed to IDReq, the same type
     * getSingle takes, so the result can be passed straight to a follow-up getSingle call.
     */
    public void edit(EditFamilyInquiringReq req, ProgressSubscriber<IDReq> subscriber){
        Observable observable = mService.edit(HttpHelper.getMapString(req)).map(new HttpResultFunc4<IDReq>(subscriber));
        toSubscribe(observable, subscriber);
    }

    public void getSingle(IDReq req, Subscriber<FamilyInquiringInfo> subscriber){
        Observable observable = mService.getSingle(HttpHelper.getMapString(req)).map(new HttpResultFunc4<FamilyInquiringInfo>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Paged listing: FamilyInquiryListReq carries the filter and the result maps to a CommonPager
     * of FamilyInquiringInfo.
     */
    public void getList(FamilyInquiryListReq req, Subscriber<CommonPager<FamilyInquiringInfo>> subscriber){
        Observable observable = mService.getList(HttpHelper.getMapString(req)).map(new HttpResultFunc4<CommonPager<FamilyInquiringInfo>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Takes an IDsReq, so several records can be deleted in one request; the result is a
     * CommonJson mapped through HttpResultFunc2 with the subscriber.
     */
    public void delete(IDsReq req, ProgressSubscriber<CommonJson> subscriber){
        Observable observable = mService.delete(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }
}
