/*
 * Checks YSSTimeFormat.formatTime against a fixed "now" for today, yesterday, earlier this year
 * and older years, across a new year, and checks that format puts the time into its pattern.
 */
package com.brabelor.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

public class YSSTimeFormatTest {

    /**
     * Turns the 1-based month into Calendar's 0-based one; clear() first zeroes seconds and
     * milliseconds, so each date is exact.
     */
    private static Date date(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTime();
    }

    // The refresh header says how long ago the list was updated: today, yesterday, this year, older.
    @Test
    public void timeTextFollowsDistanceFromNow() {
        Date now = date(2024, 3, 15, 10, 0);
        assertEquals("今天 09:30", YSSTimeFormat.formatTime(date(2024, 3, 15, 9, 30), now));
        assertEquals("昨天 21:05", YSSTimeFormat.formatTime(date(2024, 3, 14, 21, 5), now));
        assertEquals("01-02 08:00", YSSTimeFormat.formatTime(date(2024, 1, 2, 8, 0), now));
        assertEquals("2023-12-31 23:59", YSSTimeFormat.formatTime(date(2023, 12, 31, 23, 59), now));
    }

    @Test
    public void yesterdayCrossesTheYearStart() {
        // 22:00 on 31 December is still "yesterday" from 1 January, although the year differs.
        assertEquals("昨天 22:00", YSSTimeFormat.formatTime(date(2023, 12, 31, 22, 0), date(2024, 1, 1, 8, 0)));
    }

    @Test
    public void formatPutsTheTimeIntoTheOuterText() {
        // Uses the real current time, so only the "today" prefix is fixed; the hour and minute
        // vary.
        String text = new YSSTimeFormat("更新于 %s").format(new Date());
        assertTrue(text, text.startsWith("更新于 今天 "));
    }
}
