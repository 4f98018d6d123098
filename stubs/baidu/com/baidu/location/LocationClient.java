// Stand-in for Baidu location's LocationClient (not served): the device's position comes from a setting: the system property or the
// assets/config.properties key tw_location = "lat,lng", with tw_location_address = "province,city,district,street,place" for the address.
// Without it the result says no position could be had (TypeCriteriaException). Results go to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class LocationClient {
    private static final String KEY_LOCATION = "tw_location";
    private static final String KEY_ADDRESS = "tw_location_address";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
            if (option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(locateTask);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    public boolean isStarted() {
        return started;
    }

    /** Locates once more while started. */
    public int requestLocation() {
        if (!started) return 1;
        handler.post(() -> {
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
        });
        return 0;
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        location.setCoorType(option.coorType);
        String position = setting(KEY_LOCATION);
        String[] latLng = position == null ? new String[0] : position.split(",");
        try {
            if (latLng.length < 2) return location;
            location.setLatitude(Double.parseDouble(latLng[0].trim()));
            location.setLongitude(Double.parseDouble(latLng[1].trim()));
        } catch (NumberFormatException e) {
            return location;
        }
        // The result type here follows the option alone: GPS unless the mode is Battery_Saving or
        // openGps is unset. The Baidu SDK instead reports where the fix it actually got came from.
        // For example, Hight_Accuracy with openGps false gives TypeNetWorkLocation (161) here.
        boolean gps = option.locationMode != LocationClientOption.LocationMode.Battery_Saving && option.openGps;
        location.setLocType(gps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        String address = setting(KEY_ADDRESS);
        if (address != null && option.needAddress) {
            String[] parts = (address + ",,,,").split(",", -1);
            location.setAddr(new Address("中国", parts[0].trim(), parts[1].trim(), parts[2].trim(), parts[3].trim()));
            String place = parts[4].trim();
            if (!place.isEmpty()) {
                if (option.needLocationDescribe) location.setLocationDescribe("在" + place + "附近");
                if (option.needPoiList) location.setPoiList(Collections.singletonList(new Poi("0", place, 1.0)));
            }
        }
        return location;
    }

    /** A system property first, then the app's assets/config.properties */
    private String setting(String key) {
        String value = System.getProperty(key);
        if (value != null && !value.trim().isEmpty()) return value.trim();
        try (InputStream in = context.getAssets().open("config.properties")) {
            Properties properties = new Properties();
            properties.load(new java.io.InputStreamReader(in, "UTF-8"));
            value = properties.getProperty(key);
        } catch (Exception e) {
            return null;
        }
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }
}
