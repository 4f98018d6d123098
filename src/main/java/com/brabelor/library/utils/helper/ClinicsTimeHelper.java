/*
 * Tracks the time spent in one consultation order and reports it to the server in slices tagged
 * with a ClinicsTimeType. The single shared instance is started with init, which runs two RxJava
 * intervals. A one-second tick feeds a running count to ITimerResultListener on the main thread,
 * and a 30-second tick uploads a full 30 s slice. mLastDate marks where the unreported slice
 * begins; changeClinicsTimeType and finishTime upload that partial slice through getSecond before
 * switching type or stopping. Both of those do nothing unless init has started the upload
 * interval.
 */
package com.brabelor.library.utils.helper;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.ClinicsTimeType;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Describe: 问诊统计时间
 */

public class ClinicsTimeHelper {

    private Subscription mTimerSubscription;
    private ITimerResultListener iTimerResultListener;
    private long mOrderID;
    private int mTotalSecond;

    private int mDelaySecond = 30; //30s一次上报
    /**
     * Start of the slice not yet uploaded; reset at init, on each 30 s upload and on a type
     * change.
     */
    private Date mLastDate;
    private ClinicsTimeType mTimeType = ClinicsTimeType.ImageText; //默认图文
    private Subscription mUploadSubscription;


    private static volatile ClinicsTimeHelper instance;

    private ClinicsTimeHelper() {

    }

    public static ClinicsTimeHelper getInstance() {
        if (instance == null) {
            synchronized (ClinicsTimeHelper.class) {
                if (instance == null) {
                    instance = new ClinicsTimeHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before changeClinicsTimeType or finishTime; a repeat call restarts both intervals
     * and resets the type to ImageText.
     */
    public void init(long orderID, ITimerResultListener listener) {
        mOrderID = orderID;
        iTimerResultListener = listener;
        mTimeType = ClinicsTimeType.ImageText;
        mLastDate = new Date();
        startTimerSubscription();
        startUploadSubscription();
    }

    /**
     * 重新上报
     */
    public void reUploadTime() {
        // Uploads the seconds since mLastDate under the current type without resetting mLastDate.
        uploadTime(mTimeType, getSecond());
    }

    private void startUploadSubscription() {
        stopUploadSubscription();
        // Each tick, 30 s apart, moves mLastDate to now and uploads exactly 30 s under the current
        // type; ticks that arrive while the subscriber is not ready are dropped.
        mUploadSubscription
                = Observable.interval(mDelaySecond, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new ProgressSubscriber<Long>(aLong -> {
                    mLastDate = new Date();
                    uploadTime(mTimeType,mDelaySecond);
                }, error -> {
                }, null));
    }

    private void stopUploadSubscription() {
        if (mUploadSubscription != null && !mUploadSubscription.isUnsubscribed()) {
            mUploadSubscription.unsubscribe();
            mUploadSubscription = null;
        }
    }

    private void uploadTime(ClinicsTimeType mType, int second) {

        // The server response and any error are ignored.
        ServiceFactory.getInstance().getRxCLinicsHttp().addOrderTime(mOrderID, mType.getType(),
                second,
                new ProgressSubscriber<>(json -> {
                }, error -> {
                }, null));
    }

    public void changeClinicsTimeType(ClinicsTimeType mType) {
        if (null == mUploadSubscription
                || mUploadSubscription.isUnsubscribed()
                || mType == null
                || mType == mTimeType) {
            return;
        }
        // The elapsed part of the slice is charged to the old type before the switch: 12 s after
        // the last upload, 12 s go out under the old type and a fresh 30 s interval starts for the
        // new one.
        stopUploadSubscription();
        uploadTime(mTimeType, getSecond());
        mLastDate = new Date();
        mTimeType = mType;
        startUploadSubscription();
    }


    public void finishTime() {
        if (null == mUploadSubscription
                || mUploadSubscription.isUnsubscribed()) {
            return;
        }
        // Stops both intervals, uploads the last partial slice, then clears order ID, type, start
        // time and total, so getOrderID returns 0 afterwards.
        stopTimerSubscription();
        stopUploadSubscription();
        uploadTime(mTimeType, getSecond());
        resetTimeParams();
    }

    public void resetTimeParams() {
        mOrderID = 0;
        mTimeType = ClinicsTimeType.ImageText;
        mLastDate = null;
        mTotalSecond = 0;
    }

    /**
     * Seconds since init or the last upload, clamped to 1..30. For example, 45 s gives 30, and 0
     * s or no start time gives 1.
     */
    private int getSecond() {
        Date nowDate = new Date();
        int time = 0;
        if (mLastDate != null) {
            long between = nowDate.getTime() - mLastDate.getTime();
            time = (int) (between / 1000);

        }
        if (time <= 0) {
            time = 1;
        } else if (time > mDelaySecond) {
            time = mDelaySecond;
        }
        return time;
    }

    private void startTimerSubscription() {
        if (iTimerResultListener == null) {
            return;
        }
        stopTimerSubscription();
        mTimerSubscription
                = Observable.interval(1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Long>(aLong -> {
                    // The count is the interval's emission index, which starts at 0 on the first
                    // tick, one second after start.
                    mTotalSecond = aLong.intValue();
                    iTimerResultListener.onResult(mTotalSecond);
                }, error -> {
                }, null));
    }

    private void stopTimerSubscription() {
        if (mTimerSubscription != null && !mTimerSubscription.isUnsubscribed()) {
            mTimerSubscription.unsubscribe();
            mTimerSubscription
                    = null;
            // The total resets only when a timer was actually running.
            mTotalSecond = 0;
        }
    }

    public int getTotalSecond() {
        return mTotalSecond;
    }

    public long getOrderID() {
        return mOrderID;
    }

    public interface ITimerResultListener {
        void onResult(int second);
    }
}
