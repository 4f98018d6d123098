/*
 * Binds RxLuckDrawService to mService through RetrofitHelper and declares no request methods of
 * its own.
 */
package com.brabelor.library.rxjava.http;

import com.ag.http.RetrofitHelper;
import com.brabelor.library.rxjava.interfaces.RxLuckDrawService;

/**
 * 抽奖接口封装类
 */
public class RxLuckDrawHttp extends RxBaseHttp<RxLuckDrawService> {

    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxLuckDrawService.class);
    }
}
