/*
 * Base for the HTTP wrapper classes. The constructor has the subclass create its Retrofit service,
 * and toSubscribe runs a request on an IO thread and delivers results on the Android main thread.
 * The HttpResultFunc mappers unwrap the CommonJson envelope, and all but HttpResultFunc5 call
 * callResult. callResult turns a non-positive code into ApiException, posting NotLoginEvent for
 * the logged-out code. On success it passes the message to a given progress subscriber and
 * forwards the envelope's im messages to ChatMessageHelper.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.http.exception.ApiException;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.model.eventbus.NotLoginEvent;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * RxJava基础Http操作类，其他各操作类必须继承于本类，本类为所有操作的基类
 */

public abstract class RxBaseHttp<V> {

    protected V mService;

    public RxBaseHttp() {
        // Runs before subclass field initializers, so a setService override may only assign
        // mService and must not read subclass instance fields.
        setService();
    }

    protected abstract void setService();

    protected <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        // Emissions are buffered rather than dropped when the subscriber lags, and unsubscription
        // also happens on the IO thread.
        o.onBackpressureBuffer().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Http请求回调转换类，原样返回结果，不做校验
     *
     * @param <T>
     */
    protected class HttpResultFunc5<T> implements Func1<CommonJson<T>, CommonJson<T>> {
        private ProgressSubscriber subscriber;

        public HttpResultFunc5() {
        }

        public HttpResultFunc5(ProgressSubscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public CommonJson<T> call(CommonJson<T> httpResult) {
            // No code check is made, so a failure envelope reaches onNext and the caller must
            // inspect getCode itself.
            return httpResult;
        }
    }

    protected class HttpResultFunc4<T> implements Func1<CommonJson<T>, T> {
        private ProgressSubscriber subscriber;

        public HttpResultFunc4() {
        }

        public HttpResultFunc4(ProgressSubscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public T call(CommonJson<T> httpResult) {
            // callResult throws on a non-positive code and RxJava's map turns that into onError,
            // so getData is read only for successful responses.
            callResult(httpResult, subscriber);
            return httpResult.getData();
        }
    }

    protected class HttpResultFunc3<T> implements Func1<CommonJson<T>, CommonJson<T>> {
        private ProgressSubscriber subscriber;

        public HttpResultFunc3() {
        }

        public HttpResultFunc3(ProgressSubscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public CommonJson<T> call(CommonJson<T> httpResult) {
            callResult(httpResult, subscriber);
            return httpResult;
        }
    }

    protected class HttpResultFunc2 implements Func1<CommonJson, CommonJson> {
        private ProgressSubscriber subscriber;

        public HttpResultFunc2() {
        }

        public HttpResultFunc2(ProgressSubscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public CommonJson call(CommonJson httpResult) {
            callResult(httpResult, subscriber);
            return httpResult;
        }
    }

    protected class HttpResultFunc<T> implements Func1<CommonJson<T>, T> {

        @Override
        public T call(CommonJson<T> httpResult) {
            // Passing null means no success message is recorded, even when the subscriber is a
            // ProgressSubscriber.
            callResult(httpResult, null);
            return httpResult.getData();
        }
    }

    protected void callResult(CommonJson commonJson, ProgressSubscriber subscriber) {
        // Zero counts as failure too, so only codes of 1 and above succeed.
        if (commonJson.getCode() <= 0) {

            // 登录失效后处理
            setNotLogin(commonJson.getCode());

            throw new ApiException(commonJson.getMessage());
        } else {
            if (subscriber != null) {
                subscriber.setSuccessMessage(commonJson.getMessage());
            }

            ChatMessageHelper.sendCustomerMessage(commonJson.getImmsgs());
        }
    }

    protected boolean setNotLogin(int code) {
        // 未登录（登录失效）的返回码
        if (code == -2100097) {
            // callResult runs inside map, before observeOn, so this event is posted on the IO
            // thread and before the exception reaches the subscriber.
            EventBus.getDefault().post(new NotLoginEvent());
        }

        return false;
    }
}
