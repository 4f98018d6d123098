/*
 * Reads typed values from the parameters of an Intent. getBundle is the common entry point: it
 * prefers the nested Bundle stored under KEY_BUNDLE and falls back to the Intent's own extras.
 * Each getter returns null or the given default when neither exists. The Parcelable getters set a
 * class loader on the bundle before reading.
 */
package com.ag.common.helper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 读取 Intent 中 "Key_Bundle" 下的参数（AGActivity 启动时放入）
 */
public class BundleHelper {

    public static final String KEY_BUNDLE = "Key_Bundle";

    public static Bundle getBundle(Intent intent) {
        if (intent == null) return null;
        Bundle bundle = intent.getBundleExtra(KEY_BUNDLE);
        // The fallback to top-level extras lets values put straight on the Intent be found too;
        // with no extras at all the result is null.
        return bundle != null ? bundle : intent.getExtras();
    }

    public static String getBundleString(Intent intent, String key) {
        return getBundleString(getBundle(intent), key);
    }

    public static String getBundleString(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getString(key);
    }

    public static long getBundleLong(Intent intent, String key, long defValue) {
        return getBundleLong(getBundle(intent), key, defValue);
    }

    public static long getBundleLong(Bundle bundle, String key, long defValue) {
        return bundle == null ? defValue : bundle.getLong(key, defValue);
    }

    public static int getBundleInt(Intent intent, String key, int defValue) {
        Bundle bundle = getBundle(intent);
        return bundle == null ? defValue : bundle.getInt(key, defValue);
    }

    public static boolean getBundleBoolean(Intent intent, String key, boolean defValue) {
        Bundle bundle = getBundle(intent);
        return bundle == null ? defValue : bundle.getBoolean(key, defValue);
    }

    public static <T extends Parcelable> T getBundleParcelable(Intent intent, String key, Class<?> cls) {
        return getBundleParcelable(getBundle(intent), key, cls);
    }

    /**
     * cls 为调用者的类，用其类加载器读取 Parcelable
     */
    public static <T extends Parcelable> T getBundleParcelable(Bundle bundle, String key, Class<?> cls) {
        if (bundle == null) return null;
        // The caller's class loader is set so that application Parcelable classes can be
        // unparcelled.
        bundle.setClassLoader(cls.getClassLoader());
        return bundle.getParcelable(key);
    }

    /**
     * 读取列表（Parcelable 或字符串列表）
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> getBundleParcelableList(Intent intent, String key, Class<?> cls) {
        Bundle bundle = getBundle(intent);
        if (bundle == null) return null;
        bundle.setClassLoader(cls.getClassLoader());
        // Unchecked cast: a missing key gives null, while a value under key that is not an
        // ArrayList throws ClassCastException.
        return (ArrayList<T>) bundle.get(key);
    }
}
