/*
 * A single static receiver instance listens for connectivity broadcasts, classifies the current
 * network and forwards the type to a static observer list. registerReceiver and unregisterReceiver
 * attach that instance to a Context and must be paired. Observers are added and removed separately
 * and stay referenced until removed.
 */
package com.ag.common.network;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ag.common.other.NetworkStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态变化广播，通知已注册的观察者
 */
public class NetStateChangeReceiver extends android.content.BroadcastReceiver {

    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    private final List<NetStateChangeObserver> mObservers = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) return;
        NetworkType type;
        // Wi-Fi is checked first, so a device with both networks connected reports NETWORK_WIFI.
        if (NetworkStateUtils.isWifiConnected(context)) {
            type = NetworkType.NETWORK_WIFI;
        } else if (NetworkStateUtils.isMobileConnected(context)) {
            type = NetworkType.NETWORK_MOBILE;
        } else {
            type = NetworkType.NETWORK_NO;
        }
        // Iterating over a copy lets an observer unregister itself during the callback without a
        // ConcurrentModificationException.
        for (NetStateChangeObserver observer : new ArrayList<>(mObservers)) {
            observer.onConnectState(type);
        }
    }

    public static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(INSTANCE, filter);
    }

    public static void unregisterReceiver(Context context) {
        context.unregisterReceiver(INSTANCE);
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        // Null and duplicate observers are ignored.
        if (observer != null && !INSTANCE.mObservers.contains(observer)) {
            INSTANCE.mObservers.add(observer);
        }
    }

    public static void unregisterObserver(NetStateChangeObserver observer) {
        INSTANCE.mObservers.remove(observer);
    }
}
