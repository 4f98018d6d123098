// Stand-in for the Hyphenate IM SDK's EMClient (native SDK not rebuilt): an in-memory IM client for this device: who is logged in, and its
// chat and group managers.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static EMClient sInstance;

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context appContext;
    private EMOptions options;
    private volatile String currentUser;

    public static synchronized EMClient getInstance() {
        if (sInstance == null) sInstance = new EMClient();
        return sInstance;
    }

    public synchronized void init(Context context, EMOptions options) {
        appContext = context.getApplicationContext();
        this.options = options != null ? options : new EMOptions();
    }

    public Context getContext() {
        return appContext;
    }

    public EMOptions getOptions() {
        return options;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Logs in on this device; an empty user name or password fails. */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            if (callback != null) callback.onError(EMError.INVALID_USER_NAME, "user name or password is empty");
            return;
        }
        currentUser = username;
        for (EMConnectionListener listener : connectionListeners) listener.onConnected();
        if (callback != null) callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** Logs out; the device's conversations and groups are dropped with the user. */
    public int logout(boolean unbindToken) {
        currentUser = null;
        chatManager.clear();
        groupManager.clear();
        return EMError.EM_NO_ERROR;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
