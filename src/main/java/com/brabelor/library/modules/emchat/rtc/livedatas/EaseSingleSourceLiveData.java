/*
 * Relays values from one swappable source LiveData. It watches the current source only while it
 * has active observers. It forwards each value unless that value is the same non-null reference as
 * the last one forwarded.
 */
package com.brabelor.library.modules.emchat.rtc.livedatas;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * 只观察单一数据源，并过滤掉与上次相同的非空数据，防止相同数据重复发送
 *
 * @param <T>
 */
public class EaseSingleSourceLiveData<T> extends MutableLiveData<T> {
    private LiveData<T> lastSource;
    private T lastData;

    private final Observer<T> observer = new Observer<T>() {
        @Override
        public void onChanged(T t) {
            // This is an identity check, not equals: if a source emits object A twice, A is
            // forwarded once, while null is always forwarded; lastData is kept across a source
            // switch.
            if (t == null || t != lastData) {
                lastData = t;
                setValue(t);
            }
        }
    };

    public EaseSingleSourceLiveData() {
    }

    public void setSource(LiveData<T> newSource) {
        if (lastSource == newSource) {
            return;
        }

        if (lastSource != null) {
            lastSource.removeObserver(observer);
        }

        this.lastSource = newSource;

        // With no active observers, subscribing waits until onActive, so a source is never watched
        // while nobody watches this LiveData.
        if (hasActiveObservers()) {
            lastSource.observeForever(observer);
        }
    }

    @Override
    protected void onActive() {
        super.onActive();
        if (lastSource != null) {
            lastSource.observeForever(observer);
        }
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        // Detaching here pairs with observeForever in onActive, since that subscription has no
        // lifecycle to end it.
        if (lastSource != null) {
            lastSource.removeObserver(observer);
        }
    }
}
