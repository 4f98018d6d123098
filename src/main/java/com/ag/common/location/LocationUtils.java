/*
 * Opens the system location-source settings screen from an Activity, and does nothing when the
 * activity is null.
 */
package com.ag.common.location;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * 定位设置
 */
public class LocationUtils {

    /**
     * 打开系统定位服务设置
     */
    public static void openGpsSettings(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
