package com.brabelor.library.rxjava.http;

import com.ag.http.RetrofixHelper;
import com.brabelor.library.rxjava.interfaces.RxShopService;

/**
 * 药店接口封装类
 */
public class RxShopHttp extends RxBaseHttp<RxShopService> {

    @Override
    protected void setService() {
        mService = RetrofixHelper.getInstance().createHttpService(RxShopService.class);
    }
}
