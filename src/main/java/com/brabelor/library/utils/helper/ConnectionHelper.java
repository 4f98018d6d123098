/*
 * Checks network connectivity through one lazily created singleton. isConnectNetwork does a
 * one-off check, shows a toast on failure and reports the result. registerNetworkReceiver keeps at
 * most one receiver registered on the application context, and unregisterNetworkReceiver removes
 * it.
 */
package com.brabelor.library.utils.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ag.common.other.NetworkStateUtils;
import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;

/**
 * 网络连接检查辅助类
 */
public class ConnectionHelper {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile ConnectionHelper instance;

    /**
     * Null whenever no receiver is registered. Registering and unregistering both use the
     * application instance, because unregistering has to use the same context.
     */
    private BroadcastReceiver mNetworkReceiver;

    private ConnectionHelper() {
    }

    public static ConnectionHelper getInstance() {
        if (instance == null) {
            synchronized (ConnectionHelper.class) {
                if (instance == null) {
                    instance = new ConnectionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 检查网络，无网络时提示；listener 不为空时把结果回传
     */
    public void isConnectNetwork(Context context, IConnectNetworkListener listener) {
        // A null context falls back to the application instance.
        Context ctx = context != null ? context : BaseApplication.getInstance();
        boolean isNet = NetworkStateUtils.isConnected(ctx);
        if (!isNet) {
            // The toast appears only when offline; the listener still receives the false result.
            BaseApplication.getInstance().toast(ctx.getString(R.string.str_connection_bag));
        }
        if (listener != null) {
            listener.onConnectNetwork(isNet);
        }
    }

    /**
     * 注册网络变化广播，断网时回调 onConnectError；再次注册会替换之前的监听
     */
    public void registerNetworkReceiver(IConnectionChangeListener listener) {
        Context context = BaseApplication.getInstance();
        // Removing the old receiver first keeps a single registration, so a second call replaces
        // the earlier listener.
        unregisterNetworkReceiver();
        mNetworkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only losing the network reaches the listener; broadcasts received while
                // connected are ignored.
                if (!NetworkStateUtils.isConnected(context) && listener != null) {
                    listener.onConnectError();
                }
            }
        };
        context.registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregisterNetworkReceiver() {
        if (mNetworkReceiver != null) {
            BaseApplication.getInstance().unregisterReceiver(mNetworkReceiver);
            // Clearing the field makes a repeated unregister a no-op, instead of an
            // IllegalArgumentException from unregisterReceiver.
            mNetworkReceiver = null;
        }
    }

    public interface IConnectNetworkListener {
        void onConnectNetwork(boolean isNet);
    }

    public interface IConnectionChangeListener {
        void onConnectError();
    }
}
