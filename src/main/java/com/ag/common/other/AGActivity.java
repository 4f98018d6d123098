/*
 * Static helpers that start activities from an Activity or Fragment and apply a transition right
 * after the start call. Some variants also pass a Bundle as an extra under a key the caller
 * chooses. Other helpers open the dialer, Wi-Fi settings and the gallery picker without a
 * transition. For BundleHelper to find the nested bundle, the key passed here must be
 * BundleHelper.KEY_BUNDLE; with any other key BundleHelper reads the plain extras instead.
 */
package com.ag.common.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * 界面跳转辅助类，参数以 Bundle 放在 key 下（BundleHelper 读取）
 */
public class AGActivity {

    public static void showActivity(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls));
        // The transition is set straight after startActivity, which is when
        // overridePendingTransition takes effect.
        rightIn(activity);
    }

    public static void showActivityForResult(Activity activity, Class<? extends Activity> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
        rightIn(activity);
    }

    public static void showActivityForResult(Activity activity, Class<? extends Activity> cls, int requestCode,
                                             String key, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        // The whole bundle becomes a single extra under key rather than being merged into the
        // Intent's extras.
        intent.putExtra(key, bundle);
        activity.startActivityForResult(intent, requestCode);
        rightIn(activity);
    }

    public static void showActivityForResult(Fragment fragment, Class<? extends Activity> cls, int requestCode) {
        // The Fragment's context builds the Intent, and the transition is applied only while the
        // Fragment is attached to an Activity.
        fragment.startActivityForResult(new Intent(fragment.getContext(), cls), requestCode);
        if (fragment.getActivity() != null) rightIn(fragment.getActivity());
    }

    public static void showActivityForResult(Fragment fragment, Class<? extends Activity> cls, int requestCode,
                                             String key, Bundle bundle) {
        Intent intent = new Intent(fragment.getContext(), cls);
        intent.putExtra(key, bundle);
        fragment.startActivityForResult(intent, requestCode);
        if (fragment.getActivity() != null) rightIn(fragment.getActivity());
    }

    /**
     * 进入动画：右侧滑入
     */
    public static void rightIn(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    /**
     * 退出动画：向右滑出
     */
    public static void rightOut(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }

    /**
     * 拨号界面
     */
    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL only fills the number into the dialer; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    public static void showSystemWifiSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // NEW_TASK lets a non-Activity context, such as the application context, start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开系统相册选择图片
     */
    public static void showImageActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chosen image comes back to the caller's onActivityResult under requestCode.
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
