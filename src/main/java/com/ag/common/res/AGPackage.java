/*
 * Reads this app's version name and code from the package manager, and compares dotted version
 * strings segment by segment. Failed lookups give "" or 0 instead of throwing.
 */
package com.ag.common.res;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用包信息
 */
public class AGPackage {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 版本名，取不到返回空字符串
     */
    public static String getPackageVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getPackageCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 按点分段逐段比较版本号，newVersion 大于 oldVersion 返回true
     */
    public static boolean compareVersions(String newVersion, String oldVersion) {
        if (newVersion == null || oldVersion == null) return false;
        String[] n = newVersion.trim().split("\\.");
        String[] o = oldVersion.trim().split("\\.");
        // Missing segments count as 0 and non-digits are stripped. So "1.10" beats "1.9" (10 > 9),
        // "1.2" against "1.2.0" is equal and returns false, and "2.0-beta" reads as 2.0.
        for (int i = 0; i < Math.max(n.length, o.length); i++) {
            int a = i < n.length ? parse(n[i]) : 0;
            int b = i < o.length ? parse(o[i]) : 0;
            if (a != b) return a > b;
        }
        return false;
    }

    private static int parse(String s) {
        try {
            // A segment with no digits becomes an empty string, which fails to parse and counts as
            // 0.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
