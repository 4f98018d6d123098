/*
 * Tests DateUtil's reformatting of server date strings, its parsing of whole strings only,
 * comparisons at the precision of a pattern, same-day checks and duration text.
 */
package com.ag.common.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Server dates are shown in the app's formats; the date dialogs compare at minute precision.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilTest {

    @Test
    public void serverDatesAreReformatted() {
        assertEquals("2024-03-05", DateUtil.formatDateString("2024-03-05 14:07:09", "yyyy-MM-dd"));
        assertEquals("2024年03月05日", DateUtil.formatDateString("2024-03-05 14:07:09", "yyyy年MM月dd日"));
        // A "T" between date and time is accepted as well as a space.
        assertEquals("14:07", DateUtil.formatDateString("2024-03-05T14:07:09", "HH:mm"));
        // Input without seconds parses too.
        assertEquals("2024/03/05 14:07", DateUtil.formatDateString("2024-03-05 14:07", "yyyy/MM/dd HH:mm"));
        // Text that is no date is shown as it came.
        assertEquals("明天", DateUtil.formatDateString("明天", "yyyy-MM-dd"));
        // A time-only string is reformatted by its own method.
        assertEquals("09:30", DateUtil.formatHourMinuteString("09:30:00", "HH:mm"));
    }

    @Test
    public void stringToDateNeedsTheWholeText() {
        // Single-digit month and day parse, but trailing text makes the whole parse fail and
        // return null.
        assertNotNull(DateUtil.stringToDate("2024-1-5 00:00:00"));
        assertNull(DateUtil.stringToDate("2024-03-05 14:07:09 extra"));
        assertNull(DateUtil.stringToDate(""));
    }

    @Test
    public void comparisonsAreAtThePatternsPrecision() {
        String f = "yyyy-MM-dd HH:mm";
        assertTrue(DateUtil.dateCompareByFormat("2024-03-05 10:01", "2024-03-05 10:00", f));
        // Equal or earlier gives false, so the comparison is strictly after.
        assertFalse(DateUtil.dateCompareByFormat("2024-03-05 10:00", "2024-03-05 10:01", f));
        // Both values are cut to 10:00 by the pattern, so 59 seconds against 1 second compares as
        // equal and gives false.
        assertFalse(DateUtil.dateCompareByFormat("2024-03-05 10:00:59", "2024-03-05 10:00:01", f));
        // Years far from any real date keep these results independent of when the test runs.
        assertTrue(DateUtil.dateAfterNow("2999-01-01 00:00", f));
        assertFalse(DateUtil.dateAfterNow("2000-01-01 00:00", f));
        assertTrue(DateUtil.isSameDay("2024-03-05 00:10:00", "2024-03-05 23:59:59"));
        assertFalse(DateUtil.isSameDay("2024-03-05 23:59:59", "2024-03-06 00:00:00"));
        assertFalse(DateUtil.isSameDay(null));
        // Null gives false, and the current time in formatNowDateTime's format counts as today.
        assertTrue(DateUtil.isSameDay(DateUtil.formatNowDateTime()));
    }

    @Test
    public void durationsAreSpelledOut() {
        // 3725 s is 3600 + 120 + 5, which gives 1 h 2 min 5 s. Zero parts are dropped, which is
        // why 60 gives only "1分".
        assertEquals("1时2分5秒", DateUtil.getTimeStringNoZero(3725));
        assertEquals("1分", DateUtil.getTimeStringNoZero(60));
        // The same 3725 seconds, zero-padded into clock form.
        assertEquals("01:02:05", DateUtil.getTimeStringBySecond2(3725));
        // A target one minute after getChinaTimeMillis should give about 60, with some slack for
        // time spent running; this implies the delta is in seconds.
        assertTrue(DateUtil.getTimeDelta(DateUtil.getChinaTimeMillis() + 60_000) > 50);
    }
}
