/*
 * Builds the common parameters sent with HTTP calls: brand, data, platform, time, token, version
 * and an MD5 signature over all of them plus a stored key. init() and initKey() should run before
 * any map is built; until then brand and version are empty strings and the key is whatever shared
 * preferences hold. The getMapString overloads produce plain string maps, and getMapBody produces
 * the same fields as multipart request bodies. UrlEncode is a separate UTF-8 encoding helper.
 */
package com.brabelor.library.rxjava;

import android.util.Log;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.date.DateUtil;
import com.ag.common.encode.MD5Util;
import com.ag.common.other.StringUtils;
import com.google.gson.Gson;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DataHelper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpHelper {

    /**
     * 品牌
     */
    public static String mBrand = "";


    /**
     * App version sent with, and signed into, every request; it is empty until init() runs.
     */
    private static String mAppVersion = "";


    public static void init(String brand, String version) {
        mBrand = brand;
        mAppVersion = version;
    }

    public static String getBrand() {
        return mBrand;
    }


    public static void initKey(String key) {
        AGSharedPreferences.setSharePReferencesValue("http_key", key, BaseApplication.getInstance());
    }

    /**
     * 获取签名字符串
     *
     * @return String
     */
    private static String getSignString(String time, String data, String token) {
        String key = AGSharedPreferences.getValueBySharePreference("http_key", BaseApplication.getInstance());
        // Each field is appended as its name followed by its value, in alphabetical order of
        // names, including the stored key; with brand b and data {} the string begins
        // brandbdata{}key, and its MD5 is the signature.
        StringBuffer sbSource = new StringBuffer();
        sbSource.append("brand");
        sbSource.append(mBrand);
        sbSource.append("data");
        sbSource.append(data);
        sbSource.append("key");
        sbSource.append(key);
        sbSource.append("platform");
        sbSource.append("android");
        sbSource.append("time");
        sbSource.append(time);
        sbSource.append("token");
        sbSource.append(token);
        sbSource.append("version");
        sbSource.append(mAppVersion);
        String md5Sign = MD5Util.getMD5String(sbSource.toString());
        Log.d("", "md5Sign==" + md5Sign);
        return md5Sign;
    }

    /**
     * 获取Map
     *
     * @return
     */
    public static Map<String, String> getMapString(String data) {
        return getMapString(data, StringUtils.SafeString(DataHelper.getInstance().getToken()));
    }

    /**
     * 获取Map
     *
     * @param data 数据
     * @param <T>
     * @return
     */
    public static <T> Map<String, String> getMapString(T data) {
        String token = DataHelper.getInstance().getToken();
        // A null payload becomes an empty data field, and anything else is serialized to JSON with
        // Gson. A String argument never reaches here, because Java picks the String overload for
        // it.
        String jsonStr = data != null ? new Gson().toJson(data) : "";
        return getMapString(jsonStr, StringUtils.SafeString(token));
    }

    public static Map<String, String> getMapString(String data, String token) {
        Map<String, String> map = new HashMap<>();
        // The time is read once, so the signed value and the sent time field are identical.
        String time = String.valueOf(DateUtil.getChinaTimeMillis());
        map.put("brand", mBrand);
        map.put("data", data);
        // The signature travels under the username key.
        map.put("username", getSignString(time, data, token));
        map.put("platform", "android");
        map.put("time", time);
        map.put("token", token);
        map.put("version", mAppVersion);
        return map;
    }


    public static Map<String, RequestBody> getMapBody(String data) {
        String token = StringUtils.SafeString(DataHelper.getInstance().getToken());
        Map<String, RequestBody> map = new HashMap<>();
        String time = String.valueOf(DateUtil.getChinaTimeMillis());
        // Same fields and signature as getMapString, each wrapped as a multipart part.
        MediaType TEXT = MediaType.parse("multipart/form-data");
        RequestBody rb_brand = RequestBody.create(TEXT, mBrand);
        RequestBody rb_data = RequestBody.create(TEXT, data);
        RequestBody rb_username = RequestBody.create(TEXT, getSignString(time, data, token));
        RequestBody rb_platform = RequestBody.create(TEXT, "android");
        RequestBody rb_time = RequestBody.create(TEXT, time);
        RequestBody rb_token = RequestBody.create(TEXT, token);
        RequestBody rb_version = RequestBody.create(TEXT, mAppVersion);
        map.put("brand", rb_brand);
        map.put("data", rb_data);
        map.put("username", rb_username);
        map.put("platform", rb_platform);
        map.put("time", rb_time);
        map.put("token", rb_token);
        map.put("version", rb_version);
        return map;
    }

    public static String UrlEncode(String url) {
        try {
            url = URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }
}
