/*
 * Static helpers for the http module: a check for whether a context can still host a dialog, a
 * short toast that skips empty text, and a User-Agent string built from the system value.
 */
package com.ag.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Desc: http模块用到的系统工具
 */
public class SystemUtil {

    /**
     * 界面是否已销毁(或正在关闭)，非Activity的上下文视为不能显示对话框
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean isDestroy(Context context) {
        // A context that is not an Activity, such as the application context, counts as destroyed,
        // so no dialog is attached to it.
        if (!(context instanceof Activity)) {
            return true;
        }
        Activity activity = (Activity) context;
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 短提示
     */
    public static void showToast(Context context, String msg) {
        if (null == context || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 系统默认的userAgent，后面加上应用包名
     */
    public static String getUserAgent(Context context) {
        // The result is the system http.agent property followed by a space and the package name,
        // or the package name alone when the property is empty.
        String agent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(agent)) {
            return context.getPackageName();
        }
        return agent + " " + context.getPackageName();
    }
}
