/*
 * Parses date strings in the PATTERNS formats or the /Date(ms)/ form into Date values and formats
 * them back, with every formatter fixed to GMT+08:00. Most helpers go through stringToDate and
 * return a fallback (null, false, empty or the input) when it fails. The comparison helpers format
 * and then re-parse so that both sides are cut to a given pattern's precision. Separate helpers
 * turn second counts into display strings.
 */
package com.ag.common.date;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期工具类，时间均按北京时间处理
 */
public class DateUtil {

    private static final TimeZone CHINA = TimeZone.getTimeZone("GMT+08:00");

    //服务端可能返回的日期格式
    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss.SSS",
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"};

    // .NET 的 /Date(毫秒)/ 格式
    private static final Pattern NET_DATE = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");

    /**
     * Builds a fresh formatter on each call, so no SimpleDateFormat instance is shared between
     * threads. Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
     * them over.
     */
    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        sdf.setTimeZone(CHINA);
        sdf.setLenient(false);
        return sdf;
    }

    public static long getChinaTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 字符串转日期，无法解析返回null
     */
    public static Date stringToDate(String date) {
        if (TextUtils.isEmpty(date)) return null;
        String value = date.trim();
        Matcher m = NET_DATE.matcher(value);
        if (m.matches()) {
            // Only the millisecond group becomes the Date; an offset suffix is matched but not
            // applied.
            return new Date(Long.parseLong(m.group(1)));
        }
        // Patterns are tried in array order, and the first one that consumes the whole string
        // wins.
        for (String pattern : PATTERNS) {
            ParsePosition pos = new ParsePosition(0);
            // Parsing with a ParsePosition stops at the first unmatched character without
            // throwing. Without the length check, a shorter pattern such as yyyy-MM-dd would
            // accept a value that still has a time after it.
            Date d = format(pattern).parse(value, pos);
            // 必须整串匹配
            if (d != null && pos.getIndex() == value.length()) return d;
        }
        return null;
    }

    /**
     * 日期字符串按格式输出，无法解析时原样返回
     */
    public static String formatDateString(String date, String pattern) {
        Date d = stringToDate(date);
        // A null input yields an empty string.
        if (d == null) return date == null ? "" : date;
        return format(pattern).format(d);
    }

    /**
     * 时分字符串（HH:mm:ss 或 HH:mm）按格式输出
     */
    public static String formatHourMinuteString(String time, String pattern) {
        if (TextUtils.isEmpty(time)) return "";
        Date d = stringToDate(time);
        if (d == null) {
            // Fallback for bare times that match no pattern in PATTERNS. The first pattern that
            // parses wins, and a ParseException moves on to the next.
            for (String p : new String[]{"HH:mm:ss", "HH:mm"}) {
                try {
                    d = format(p).parse(time.trim());
                    break;
                } catch (ParseException ignored) {
                }
            }
        }
        return d == null ? time : format(pattern).format(d);
    }

    public static String formatNowDateTime() {
        return getStringDateFormat(getChinaTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    public static String getStringDateFormat(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    /**
     * 是否为今天
     */
    public static boolean isSameDay(String date) {
        return isSameDay(date, formatNowDateTime());
    }

    public static boolean isSameDay(String date1, String date2) {
        Date d1 = stringToDate(date1);
        Date d2 = stringToDate(date2);
        if (d1 == null || d2 == null) return false;
        SimpleDateFormat sdf = format("yyyy-MM-dd");
        // Both dates are reduced to their GMT+08:00 calendar day before comparing.
        return sdf.format(d1).equals(sdf.format(d2));
    }

    /**
     * 按格式比较，date 晚于当前时间返回true
     */
    public static boolean dateAfterNow(String date, String pattern) {
        // The current time is formatted with pattern and then parsed again by stringToDate. So
        // pattern must produce a string that stringToDate accepts, or the result is false.
        return dateCompareByFormat(date, getStringDateFormat(getChinaTimeMillis(), pattern), pattern);
    }

    /**
     * 按格式比较，date1 晚于 date2 返回true
     */
    public static boolean dateCompareByFormat(String date1, String date2, String pattern) {
        try {
            SimpleDateFormat sdf = format(pattern);
            // Formatting then re-parsing truncates each date to pattern's precision; with
            // yyyy-MM-dd, two times on the same day compare equal and give false. A date that
            // stringToDate cannot parse makes format throw, and the method returns false.
            Date d1 = sdf.parse(sdf.format(stringToDate(date1)));
            Date d2 = sdf.parse(sdf.format(stringToDate(date2)));
            return d1.after(d2);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 距离目标时间（毫秒）的秒数，已过去为负数
     */
    public static long getTimeDelta(long targetMillis) {
        // Integer division truncates toward zero: a target 1500 ms ahead gives 1, and one 1500 ms
        // past gives -1.
        return (targetMillis - getChinaTimeMillis()) / 1000;
    }

    /**
     * 秒数转为 1时2分3秒，为0的单位不显示
     */
    public static String getTimeStringNoZero(int second) {
        if (second <= 0) return "0秒";
        // Example: 3725 gives h 1, m 2 (125 / 60) and s 5, so 1时2分5秒; 3600 gives just 1时.
        int h = second / 3600;
        int m = second % 3600 / 60;
        int s = second % 60;
        StringBuilder sb = new StringBuilder();
        if (h > 0) sb.append(h).append("时");
        if (m > 0) sb.append(m).append("分");
        if (s > 0) sb.append(s).append("秒");
        return sb.toString();
    }

    /**
     * 秒数转为 HH:mm:ss
     */
    public static String getTimeStringBySecond2(int second) {
        if (second < 0) second = 0;
        // Example: 3725 gives 01:02:05; hours above 99 print with more digits, and a negative
        // input was clamped to 00:00:00 above.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }
}
