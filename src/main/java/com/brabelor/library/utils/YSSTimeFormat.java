/*
 * Produces the relative "updated at" text for a refresh header. The overridden format call skips
 * the inherited pattern: it asks formatTime for the time text and wraps it in the outer format
 * given to the constructor. formatTime compares calendar fields of the date and the current moment
 * to pick one of four patterns: today, yesterday, same year or older.
 */
package com.brabelor.library.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 刷新头部的时间格式：按与当前时间的远近显示，例如 "更新于 今天 09:30"、"更新于 昨天 21:05"、
 * "更新于 03-15 08:00"，往年显示完整日期 "更新于 2019-12-31 23:59"。
 */
public class YSSTimeFormat extends SimpleDateFormat {

    private final String mFormat;

    /**
     * @param format 外层格式，%s 处放时间文字，如 "更新于 %s"
     */
    public YSSTimeFormat(String format) {
        // The format(Date, StringBuffer, FieldPosition) override never uses this pattern, but
        // other inherited methods such as parse still do.
        super("yyyy-MM-dd HH:mm", Locale.CHINA);
        mFormat = format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        // The result is measured against new Date() on every call, so the same date reads 今天
        // before midnight and 昨天 after it; pos is left untouched.
        return toAppendTo.append(String.format(mFormat, formatTime(date, new Date())));
    }

    /**
     * 相对 now 的时间文字
     */
    public static String formatTime(Date date, Date now) {
        Calendar time = Calendar.getInstance();
        time.setTime(date);
        Calendar today = Calendar.getInstance();
        today.setTime(now);
        Calendar yesterday = (Calendar) today.clone();
        // Calendar.add carries across the year boundary, so on the first day of a year "yesterday"
        // lands on the last day of the previous year and isSameDay still matches it.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        String pattern;
        if (isSameDay(time, today)) {
            pattern = "今天 HH:mm";
        } else if (isSameDay(time, yesterday)) {
            pattern = "昨天 HH:mm";
        } else if (time.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        // The two Calendars and this formatter all use the default time zone, so the day tests and
        // the printed hour agree.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        // Year plus day-of-year together identify one calendar day; day-of-year alone would match
        // the same day in different years.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
