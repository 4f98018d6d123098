/*
 * Binds the drug-store Retrofit service for RxBaseHttp; the class declares no request methods of
 * its own.
 */
package com.brabelor.library.rxjava.http;

import com.ag.http.RetrofitHelper;
import com.brabelor.library.rxjava.interfaces.RxShopService;

/**
 * 药店接口封装类
 */
public class RxShopHttp extends RxBaseHttp<RxShopService> {

    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxShopService.class);
    }
}
