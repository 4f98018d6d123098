/*
 * Wraps a LocationClient for one location fix. initialize builds the client, its options and a
 * listener adapter, start begins the request, and destroy unregisters the adapter, stops the
 * client and drops it. The client field is the shared state, and start and destroy do nothing
 * while it is null. So after a failed initialize or an earlier destroy, later calls do nothing
 * until initialize runs again.
 */
package com.ag.baidumap;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位封装：initialize 设置参数与回调，start 开始定位，destroy 停止并释放
 */
public class BaiduMapHelper {

    /**
     * Callback handed to initialize; the adapter below passes it only non-null results.
     */
    public interface BDLocationListener {
        void onReceiveLocation(BDLocation location);
    }

    private LocationClient mLocationClient;
    private BDAbstractLocationListener mListener;

    public void initialize(Context context, CoorType coorType, LocationClientOption.LocationMode mode,
                           BDLocationListener listener) {
        try {
            // Uses the application context so the client is not tied to the caller's Activity; if
            // construction throws, the field stays null and the method returns without setting
            // options.
            mLocationClient = new LocationClient(context.getApplicationContext());
        } catch (Exception e) {
            mLocationClient = null;
            return;
        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(mode);
        option.setCoorType(coorType.getValue());
        // 只定位一次
        option.setScanSpan(0);
        // GPS is switched on only in high-accuracy mode.
        option.setOpenGps(mode == LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        mLocationClient.setLocOption(option);
        mListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (listener != null && bdLocation != null) {
                    listener.onReceiveLocation(bdLocation);
                }
            }
        };
        mLocationClient.registerLocationListener(mListener);
    }

    public void start() {
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    public void destroy() {
        if (mLocationClient == null) return;
        mLocationClient.unRegisterLocationListener(mListener);
        mLocationClient.stop();
        // Clearing the field makes a repeated destroy a no-op, and start needs a fresh initialize
        // afterwards.
        mLocationClient = null;
    }
}
