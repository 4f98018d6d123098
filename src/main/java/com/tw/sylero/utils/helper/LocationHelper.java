/*
 * Obtains the device location through the Baidu location SDK behind a two-step permission flow.
 * getLocation shows a market-style permission dialog; on allow it requests coarse and fine
 * location through AndPermission. When permission is granted it replaces any previous
 * BaiduMapHelper, picks high-accuracy or battery-saving mode from the GPS state, and reports each
 * result to the listener. A denial or a failed fix shows one ConfirmDialog offering to open the
 * GPS settings. The instance holds the current map helper and dialog, and destroyLocation releases
 * the helper.
 */
package com.tw.sylero.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.ag.baidumap.BaiduMapHelper;
import com.ag.baidumap.CoorType;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.location.LocationUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.yanzhenjie.permission.AndPermission;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.YssPermissionHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.List;

/**
 * description: 定位信息
 */
public class LocationHelper {
    /**
     * Set while the settings dialog exists, so a second failure does not stack another dialog;
     * either button clears it.
     */
    ConfirmDialog mLocationDialog = null;

    /**
     * Callbacks may arrive on the permission result and on each location result, so an
     * implementation can see a denial followed by an ignore or open choice from the dialog.
     */
    public interface ILocationGrantedListener {
        /**
         * Called after permission is granted and before the previous location client is destroyed
         * and a new one started.
         */
        void onGrantedPre();

        /**
         * Receives the fix once the success check in getLocation passes.
         */
        void onGrantedResult(BDLocation location);

        //定位不打开/拒绝/忽略
        void onLocationDenied();

        //忽略
        void onLocationIgore();

        //开启
        void onLocationOpen();
    }

    /**
     * Shortcut that allows cancelling the settings dialog and passes no source parameters.
     */
    public void getLocation(Context context, ILocationGrantedListener listener) {
        getLocation(context, true, null, listener);
    }

    /**
     * 获取到用户定位
     */
    public void getLocation(Context context, boolean isShowLocationDialog, LocationSourceParams params, ILocationGrantedListener listener) {
        // The GPS state is read once, before any dialog, and later decides between high-accuracy
        // and battery-saving mode even if the user changes it meanwhile.
        boolean isOpenGPS = AppHelper.isOpenGPS(context);
        // 定位模块
        YssPermissionHelper.showLocationMarketDialog(context, new YssPermissionHelper.IYssPermissionJumpToMarket() {
            @Override
            public void allow(View v) {
                // Runs only after the user allows the pre-permission dialog, and requests the same
                // two permissions that dialog was given.
                AndPermission
                        .with(context)
                        .runtime()
                        .permission(
                                "android.permission.ACCESS_COARSE_LOCATION",
                                "android.permission.ACCESS_FINE_LOCATION"
                        )
                        .onGranted((List<String> data) -> {
                                if (listener != null) {
                                    listener.onGrantedPre();
                                }
                                // Releases the client from an earlier call so repeated requests do
                                // not leave an older client delivering results.
                                destroyLocation();
                                mBaiduMapHelper = new BaiduMapHelper();
                                //高精度模式：网络定位+gps定位
                                //低功耗模式：主要基于网络定位
                                //仅设备模式：主要基于gps定位，如果gps返回失败，就什么都没有了
                                LocationClientOption.LocationMode locationMode = isOpenGPS ? LocationClientOption.LocationMode.Hight_Accuracy : LocationClientOption.LocationMode.Battery_Saving;
                                // Coordinates are requested in BD09LL.
                                mBaiduMapHelper.initialize(context, CoorType.BD09LL, locationMode, new BaiduMapHelper.BDLocationListener() {
                                    @Override
                                    public void onReceiveLocation(BDLocation bdLocation) {
                                        //61	GPS定位结果，GPS定位成功
                                        //161	网络定位结果，网络定位成功
                                        int locType = bdLocation.getLocType();
                                        // Besides the two success codes, any result whose latitude
                                        // differs from Double.MIN_VALUE counts as a fix, whatever
                                        // its locType.
                                        if (locType == 61
                                                || locType == 161
                                                || bdLocation.getLatitude() != Double.MIN_VALUE) {
                                            //定位成功
                                            if (listener != null) {
                                                listener.onGrantedResult(bdLocation);
                                            }
                                        } else {
                                            if (listener != null) {
                                                //定位失败
                                                listener.onLocationDenied();
                                            }
                                            // The context is cast to Activity here and in the
                                            // denial path, so passing a non-Activity context
                                            // throws ClassCastException on failure.
                                            showLocationEnableDialog((Activity) context, isShowLocationDialog, listener);
                                        }
                                    }
                                });
                                // Started only after the listener is registered, so the first
                                // result is not missed.
                                mBaiduMapHelper.start();
                        })
                        .onDenied((List<String> data) -> {
                                if (listener != null) {
                                    listener.onLocationDenied();
                                }
                                // Denied permission leads to the same settings dialog as a failed
                                // fix.
                                showLocationEnableDialog((Activity) context, isShowLocationDialog, listener);
                        })
                        .start();
            }
        }, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }


    /**
     * Returns without showing anything when the activity is already destroyed or a dialog from
     * this helper is still showing.
     */
    private void showLocationEnableDialog(final Activity activity, final boolean isAllowCancel, final ILocationGrantedListener iLocationGrantedListener) {
        if (ImageHelper.isDestroy(activity)) return;
        if (mLocationDialog != null && mLocationDialog.isShowing()) {
            return;
        }
        mLocationDialog = new ConfirmDialog(activity, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {
                // Guards against a second cancel after the field was already cleared.
                if (mLocationDialog != null) {
                    mLocationDialog.dismiss();
                    mLocationDialog = null;
                }
                if (iLocationGrantedListener != null) {
                    iLocationGrantedListener.onLocationIgore();
                }
            }

            @Override
            public void onOKClick() {
                // The field is cleared before notifying, so a new failure after opening settings
                // can show a fresh dialog.
                mLocationDialog.dismiss();
                mLocationDialog = null;
                if (iLocationGrantedListener != null) {
                    iLocationGrantedListener.onLocationOpen();
                }
                // Settings are opened from the current topmost activity, which may differ from the
                // activity that hosts the dialog.
                LocationUtils.openGpsSettings(ActivityHelper.getInstance().getLastActivity());
            }
        });
        // Title, text and button labels are set after show on the dialog instance.
        mLocationDialog.show();
        mLocationDialog.setBackCancel(false);
        mLocationDialog.setTitle("定位服务未开启");
        mLocationDialog.setMsg("为了能够匹配到附近的药店为您服务， 请在系统设置中开启“定位服务”");
        mLocationDialog.setMsgGravity(Gravity.CENTER_HORIZONTAL);
        // When cancelling is not allowed, the cancel text is passed as an empty string.
        mLocationDialog.setCancelText(isAllowCancel ? "暂不开启" : "");
        mLocationDialog.setOKText("立即开启");
    }


    /**
     * Replaced on every permission grant; destroyLocation destroys it but keeps the reference.
     */
    private BaiduMapHelper mBaiduMapHelper;

    public void destroyLocation() {
        if (mBaiduMapHelper != null) {
            mBaiduMapHelper.destroy();
        }
    }

    /**
     * Carries an optional source type and ID that callers can pass to getLocation.
     */
    public static class LocationSourceParams {
        public String sourceType;
        public long sourceID;
    }
}
