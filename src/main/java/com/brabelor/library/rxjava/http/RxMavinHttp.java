/*
 * Fetches one expert's profile by user number. setService binds RxMavinService, and getMavinSingle
 * sends a one-field JSON body through toSubscribe, mapping the reply to MavinInfo.
 */
package com.brabelor.library.rxjava.http;

import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.model.cases.MavinInfo;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxMavinService;

import java.util.Locale;

/**
 * 名医接口封装类
 */
public class RxMavinHttp extends RxBaseHttp<RxMavinService> {

    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxMavinService.class);
    }

    public void getMavinSingle(long userNumber, ProgressSubscriber<MavinInfo> subscriber) {
        // Locale.CHINA keeps %d in ASCII digits, so user 42 gives {"UserNumber":42}.
        String key = String.format(Locale.CHINA, "{\"UserNumber\":%d}", userNumber);
        toSubscribe(mService.getMavinSingle(HttpHelper.getMapString(key)).map(new HttpResultFunc<MavinInfo>()), subscriber);
    }
}
