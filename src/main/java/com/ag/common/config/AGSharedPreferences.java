/*
 * Static helpers over one private SharedPreferences file named by PREFERENCES_NAME, always reached
 * through the application context. Values are stored as strings by key. Objects are read back by
 * parsing a stored JSON string with Gson. A separate boolean key records whether the app has been
 * entered before.
 */
package com.ag.common.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * SharedPreferences 存取，值均按字符串保存
 */
public class AGSharedPreferences {

    private static final String PREFERENCES_NAME = "ag_preferences";
    private static final String KEY_FIRST_ENTER = "ag_first_app_enter";

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void setSharePReferencesValue(String key, String value, Context context) {
        // apply writes asynchronously: later reads in this process see the value at once, but it
        // reaches disk later.
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * 未保存时返回空字符串
     */
    public static String getValueBySharePreference(String key, Context context) {
        return getPreferences(context).getString(key, "");
    }

    public static void clearInfo(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    /**
     * 读取保存的json并转为对象，未保存或格式错误返回null
     */
    public static <T> T getObjectFromJson(Context context, String key, Class<T> cls) {
        String json = getValueBySharePreference(key, context);
        // Both a missing key and a stored empty string skip parsing.
        if (TextUtils.isEmpty(json)) return null;
        try {
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 是否首次进入应用
     */
    public static boolean isFirstAppEnter(Context context) {
        // The flag defaults to false, so this returns true until setFirstAppEnter has stored true.
        return !getPreferences(context).getBoolean(KEY_FIRST_ENTER, false);
    }

    public static void setFirstAppEnter(Context context) {
        getPreferences(context).edit().putBoolean(KEY_FIRST_ENTER, true).apply();
    }
}
