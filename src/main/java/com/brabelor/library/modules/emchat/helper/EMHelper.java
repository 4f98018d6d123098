/*
 * Sets up the Hyphenate client once and routes what it reports. init registers a message listener,
 * a connection listener and activity lifecycle callbacks, whose start/stop counter decides whether
 * the app is in the foreground. Incoming messages move to the main thread; call signalling goes to
 * EaseCallKit and other messages to the registered OnMessageControlListener, with a notification
 * first when nothing is visible. Disconnects caused by account removal or another device trigger
 * the application's logout.
 */
package com.brabelor.library.modules.emchat.helper;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.brabelor.library.R;
import com.brabelor.library.model.ThirdPushParams;
import com.brabelor.library.modules.emchat.rtc.EaseCallKit;
import com.brabelor.library.utils.config.BaseApplication;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.EMLog;

import java.util.List;

/**
 * 环信 IM：初始化、登录/登出、消息和连接监听
 */
public class EMHelper {
    private static final String TAG = "EMHelper";
    //消息通知渠道
    public static final String CHANNEL_ID = "im_message";

    private static EMHelper instance;

    //正在视频通话
    public boolean isVideoCalling;
    //来电（被叫）
    public boolean isInComingCall;

    private Context appContext;
    private boolean initialized;
    //前台界面数
    private int foregroundActivities;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OnMessageControlListener onMessageControlListener;
    private OnUserRemoveListener onUserRemoveListener;

    public static synchronized EMHelper getInstance() {
        if (instance == null) {
            instance = new EMHelper();
        }
        return instance;
    }

    /**
     * 初始化 SDK，注册消息和连接监听；此处不接厂商推送，isProduction、pushParams 不使用
     */
    public synchronized void init(Context context, boolean isProduction, ThirdPushParams pushParams) {
        // Repeat calls return here, so the listeners and lifecycle callbacks are registered only
        // once.
        if (initialized) {
            return;
        }
        // Keeping the application context rather than the passed one means no Activity is retained
        // by the singleton.
        appContext = context.getApplicationContext();
        EMOptions options = new EMOptions();
        // Auto-login lets the SDK restore the previous session at startup; contact invitations are
        // not accepted automatically.
        options.setAutoLogin(true);
        options.setAcceptInvitationAlways(false);
        EMClient.getInstance().init(appContext, options);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        EMClient.getInstance().addConnectionListener(connectionListener);
        // If the context is not an Application, no callbacks are registered, the counter stays 0
        // and every message is handled as if in the background.
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        initialized = true;
    }

    public void setOnMessageControlListener(OnMessageControlListener listener) {
        this.onMessageControlListener = listener;
    }

    public void setOnUserRemoveListener(OnUserRemoveListener listener) {
        this.onUserRemoveListener = listener;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void login(String username, String password, EMCallBack callBack) {
        EMClient.getInstance().login(username, password, callBack);
    }

    /**
     * 登出，unbindDeviceToken 为 true 时解绑推送
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callBack) {
        // The SDK logout runs on the calling thread and its error code is mapped to the callback
        // synchronously; with no callback the code is discarded.
        int result = EMClient.getInstance().logout(unbindDeviceToken);
        if (callBack == null) {
            return;
        }
        if (result == EMError.EM_NO_ERROR) {
            callBack.onSuccess();
        } else {
            callBack.onError(result, "logout failed");
        }
    }

    public boolean isForeground() {
        return foregroundActivities > 0;
    }

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // The whole batch runs in one main-thread task, in delivery order, so receiveMessage
            // reads the foreground counter on the same thread that the lifecycle callbacks update
            // it.
            mainHandler.post(() -> {
                for (EMMessage message : messages) {
                    receiveMessage(message);
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    /**
     * 通话信令交给 EaseCallKit；前台时直接分发，后台时先发通知
     */
    private void receiveMessage(EMMessage message) {
        EMLog.d(TAG, "onMessageReceived id : " + message.getMsgId());
        boolean foreground = isForeground();
        // Call signalling is handled even with no listener registered; in the background an invite
        // also gets a notification, with the video flag passed as isPriority and the voice flag as
        // isOrderMessage.
        if (EaseCallKit.isCallMessage(message)) {
            EaseCallKit.getInstance().handleCallMessage(appContext, message, foreground);
            if (!foreground && (EaseCallKit.isVideoInvite(message) || EaseCallKit.isVoiceInvite(message))) {
                notifyMessage(message, EaseCallKit.isVideoInvite(message), EaseCallKit.isVoiceInvite(message));
            }
            return;
        }
        // Ordinary messages are dropped entirely when no listener is set.
        if (onMessageControlListener == null) {
            return;
        }
        if (foreground) {
            onMessageControlListener.onReceiverMessage(message);
        } else {
            // In the background the notification is posted first, then the listener is told which
            // channel it used.
            notifyMessage(message, false, false);
            onMessageControlListener.onReceiverMessage(message, CHANNEL_ID);
        }
    }

    /**
     * 通知栏消息，点击打开 onLaunchIntent 给出的界面
     */
    private void notifyMessage(EMMessage message, boolean isPriority, boolean isOrderMessage) {
        if (onMessageControlListener == null) {
            return;
        }
        // The listener decides the target screen; a null intent means no notification is shown.
        Intent intent = onMessageControlListener.onLaunchIntent(appContext, message, isPriority, isOrderMessage);
        if (intent == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating an existing channel id leaves a single channel, so this runs on every
            // message.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    appContext.getString(R.string.str_im_channel), NotificationManager.IMPORTANCE_HIGH));
        }
        // FLAG_IMMUTABLE applies from API 23; FLAG_UPDATE_CURRENT makes an existing pending intent
        // take the newest intent's extras.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        // The sender's hash is both the request code and the notification id, so a new message
        // from the same sender replaces that sender's notification rather than stacking.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, message.getFrom().hashCode(), intent, flags);
        // Only text bodies are shown; other message types use the generic new-message string.
        String text = message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage() : appContext.getString(R.string.str_im_new_message);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setContentTitle(appContext.getString(R.string.str_im_new_message))
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(message.getFrom().hashCode(), builder.build());
    }

    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(int error) {
            // Only removal, login elsewhere and a kick from another device end the session; any
            // other error leaves status null and nothing happens here.
            IMAccountStatus status = null;
            if (error == EMError.USER_REMOVED) {
                status = IMAccountStatus.AccountRemove;
            } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                status = IMAccountStatus.LoginOtherDevice;
            } else if (error == EMError.USER_KICKED_BY_OTHER_DEVICE) {
                status = IMAccountStatus.KickByOtherDevice;
            }
            if (status != null) {
                IMAccountStatus finalStatus = status;
                // The app-wide logout runs on the main thread; finalStatus exists because the
                // lambda needs an effectively final variable.
                mainHandler.post(() -> BaseApplication.getInstance().logout(finalStatus));
            }
        }
    };

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Counted on start and stop, not resume and pause, so a paused but still visible
            // activity keeps the app in the foreground.
            foregroundActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            foregroundActivities--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * 消息控制：通知点击的跳转、消息分发、群组解散或被移出
     */
    public interface OnMessageControlListener {
        /**
         * Returns the screen opened from the notification, or null to suppress the notification.
         */
        Intent onLaunchIntent(Context context, EMMessage message, boolean isPriority, boolean isOrderMessage);

        void onReceiverMessage(EMMessage message);

        void onReceiverMessage(EMMessage message, String channel);

        void onGroupDestroyOrUserRemove(String fromGroupId, String groupName);
    }

    /**
     * 被移出群组
     */
    public interface OnUserRemoveListener {
        void onUserRemove(String groupId, String groupName);
    }
}
