/*
 * Callback that NetStateChangeReceiver invokes with the network type after each connectivity
 * broadcast.
 */
package com.ag.common.network;

/**
 * 网络状态变化观察者
 */
public interface NetStateChangeObserver {
    void onConnectState(NetworkType networkType);
}
