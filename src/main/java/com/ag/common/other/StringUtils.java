/*
 * Converts strings and objects to numbers with a caller-supplied fallback, and splits or joins
 * strings by a separator. Before parsing, surrounding spaces and thousands commas are removed, and
 * any parse failure returns the default instead of throwing. Null items in joined lists become
 * empty strings.
 */
package com.ag.common.other;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 字符串安全转换工具
 */
public class StringUtils {

    /**
     * null 转为空字符串
     */
    public static String SafeString(String value) {
        return value == null ? "" : value;
    }

    public static int SafeInt(Object value, int defValue) {
        if (value == null) return defValue;
        try {
            // Uses toString so any object can be parsed: "1,234 " gives 1234, while "12.5" fails
            // as an int and returns defValue.
            return Integer.parseInt(value.toString().trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static long safeLong(String value, long defValue) {
        if (TextUtils.isEmpty(value)) return defValue;
        try {
            return Long.parseLong(value.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static double SafeDouble(String value, double defValue) {
        if (TextUtils.isEmpty(value)) return defValue;
        try {
            return Double.parseDouble(value.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * 按分隔符拆分，空字符串返回null
     */
    public static String[] stringToArray(String value, String split) {
        if (TextUtils.isEmpty(value)) return null;
        // The separator is quoted, so "." or "|" split literally rather than as regex. Trailing
        // empty pieces are dropped, so "a,b,," gives two items.
        return value.split(java.util.regex.Pattern.quote(split));
    }

    public static List<String> stringToList(String value, String split) {
        String[] array = stringToArray(value, split);
        // Arrays.asList gives a fixed-size list, so callers cannot add to or remove from it.
        return array == null ? null : Arrays.asList(array);
    }

    /**
     * 列表按分隔符拼接，空列表返回空字符串
     */
    public static String listToString(List<String> list, String split) {
        if (list == null || list.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(split);
            sb.append(SafeString(list.get(i)));
        }
        return sb.toString();
    }

    /**
     * 每项加前缀，以空格隔开，如 #a #b
     */
    public static String listAddPrefixToString(List<String> list, String prefix) {
        if (list == null || list.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(" ");
            // With prefix "#", the list [a, b] yields "#a #b", and a null item yields the bare
            // prefix.
            sb.append(prefix).append(SafeString(list.get(i)));
        }
        return sb.toString();
    }
}
