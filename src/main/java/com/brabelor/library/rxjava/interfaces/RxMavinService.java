/*
 * Declares one Retrofit endpoint that posts form fields to the Mavin handler's getsingle action.
 * It returns an Observable of CommonJson wrapping a MavinInfo, and the request runs on subscribe.
 */
package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.cases.MavinInfo;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 名医
 */
public interface RxMavinService {

    @FormUrlEncoded
    @POST("Case/Mavin.ashx?action=getsingle")
    Observable<CommonJson<MavinInfo>> getMavinSingle(@FieldMap Map<String, String> params);
}
