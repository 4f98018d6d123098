/*
 * Singleton that runs three timers. The heartbeat sends a request, then waits a delay from
 * DataHelper after the reply or error, and repeats. A generation counter ends chains left from
 * earlier starts. startHeartBeatTask also starts an IM relogin every 120 seconds, and
 * stopHeartBeatTask clears the flag and stops that relogin. medicineTimer posts a
 * MedicineTimerEvent on EventBus each second on the main thread and restarts itself on error.
 */
package com.brabelor.library.utils.helper;

import android.util.Log;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.eventbus.MedicineEvent;
import com.brabelor.library.modules.emchat.helper.EMChatUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IntervalHelper {
    /**
     * volatile so the double-checked lock in getInstance never hands another thread a partly built
     * instance.
     */
    private static volatile IntervalHelper instance;
    private Subscription subscription = null;
    /**
     * Read only in continueHeart before the next delay is scheduled; clearing it does not cancel a
     * request already sent.
     */
    private boolean isContinueHeartBeat = true;
    /**
     * Each callback compares this against the value captured when it was scheduled and continues
     * only if they still match.
     */
    private int heartBeatGeneration = 0;
    private Subscription mMedicineTimer = null;

    private IntervalHelper() {

    }

    public static IntervalHelper getInstance() {
        if (instance == null) {
            synchronized (IntervalHelper.class) {
                if (instance == null) {
                    instance = new IntervalHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 开始轮询心跳
     */
    public void startHeartBeatTask() {
        isContinueHeartBeat = true;
        // Starting at generation 1 and calling start again makes it 2, so pending callbacks from
        // generation 1 see 1 ≠ 2 and stop, leaving one chain.
        heartBeatGeneration++;
        continueHeartBeat();
        startIMAutoLogin();
    }

    //进行心跳
    private void continueHeartBeat() {
        final int gen = heartBeatGeneration;
        // Both the reply and the error schedule the next beat, so a failed request does not end
        // polling.
        ServiceFactory.getInstance().getRxCommonHttp().heartBeat(new ProgressSubscriber<>(o -> {
            if (gen == heartBeatGeneration) continueHeart();
        }, error -> {
            if (gen == heartBeatGeneration) continueHeart();
        }, null));
    }

    //继续休眠------轮询一次后休眠一段时间
    private void continueHeart() {
        if (isContinueHeartBeat) {
            // Each beat is a one-shot timer started after the previous request ends, so beats
            // never overlap. The timer subscription is not kept; after a stop, a pending timer
            // still fires once before the flag or a newer start ends the chain.
            final int gen = heartBeatGeneration;
            Observable.timer(DataHelper.getInstance().getHeartBeatTime(120), TimeUnit.SECONDS)
                    .onBackpressureDrop()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (gen == heartBeatGeneration) continueHeartBeat();
                        }
                    });
        }
    }

    public void stopHeartBeatTask() {
        isContinueHeartBeat = false;
        stopIMAutoLogin();
    }

    /**
     * 休眠
     */
    public void sleepEventBus() {
        try {
            // Blocks the calling thread for 1000 ms; an interruption is caught and printed rather
            // than rethrown.
            Thread.sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sleepEventBus(long wait) {
        try {
            Thread.sleep(wait);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始两分钟自动登陆环信聊天系统
     */
    public void startIMAutoLogin() {
        // Returns early while a relogin subscription is live, so repeated starts never stack
        // timers.
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }
        // The first relogin runs after 120 seconds and then every 120 seconds; errors are ignored.
        subscription = Observable.interval(120, TimeUnit.SECONDS, Schedulers.trampoline())
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new ProgressSubscriber<Long>(aLong ->
                        EMChatUtil.relogin(), error -> {
                }, null));
    }

    public void stopIMAutoLogin() {
        // The field is cleared only while still subscribed; an already-ended subscription stays
        // referenced until the next start checks it.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * 开始每秒发送一次用药计时事件
     */
    public void medicineTimer() {
        if (mMedicineTimer != null && !mMedicineTimer.isUnsubscribed()) {
            return;
        }
        Log.d("medicineTimer", "start timer==");
        // A running timer is kept and a terminated one is replaced, so repeated calls leave one timer.
        destroyMedicineTimer();
        // Ticks every second, starting one second after subscription, and delivers on the main
        // thread.
        mMedicineTimer = Observable.interval(1, TimeUnit.SECONDS)
                .onBackpressureBuffer(1000)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new ProgressSubscriber<Long>(aLong ->
                        EventBus.getDefault().post(new MedicineEvent.MedicineTimerEvent()), error -> {
                    // On error the current timer is dropped and a new one started, so ticking
                    // resumes.
                    destroyMedicineTimer();
                    medicineTimer();
                }, null));
    }

    public void destroyMedicineTimer() {
        if (mMedicineTimer != null && !mMedicineTimer.isUnsubscribed()) {
            mMedicineTimer.unsubscribe();
            mMedicineTimer = null;
        }
        // Logs even when there was no timer to stop.
        Log.d("medicineTimer", "destroy timer==");
    }
}
