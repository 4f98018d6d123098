/*
 * Validates 11-digit mobile numbers that start with 1 followed by a digit from 3 to 9, checked
 * after trimming.
 */
package com.ag.common.pattern;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class PatternUtil {

    // 11位，1开头，第二位3-9
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 手机号码校验
     */
    /**
     * 手机号校验，合格时返回去掉首尾空格的号码，否则返回 null
     */
    public static String checkMobile(String mobile) {
        // " 13812345678 " passes and is returned trimmed, while "12812345678" fails on its second
        // digit.
        if (TextUtils.isEmpty(mobile) || !MOBILE.matcher(mobile.trim()).matches()) {
            return null;
        }
        return mobile.trim();
    }
}
