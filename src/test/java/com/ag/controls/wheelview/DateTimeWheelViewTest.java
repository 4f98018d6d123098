package com.ag.controls.wheelview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The date wheels list the shown month's days, and a new initWheelView shows one row of wheels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateTimeWheelViewTest {

    private static DateTimeWheelView wheels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DateTimeWheelView view = new DateTimeWheelView(activity);
        view.setDateShowStyle(DateTimeWheelView.DateShowStyle.YMD);
        return view;
    }

    @Test
    public void februaryListsItsOwnDaysLateInAMonth() {
        // today, as the wheels' calendar sees it, moved by a time zone to a 29th or 30th (a zone is
        // at most 24 days off)
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        int shift = 0;
        for (int days = -24; days <= 24; days++) {
            if (today.plusDays(days).getDayOfMonth() >= 29) shift = days;
        }
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(new SimpleTimeZone(shift * 86_400_000, "late in the month"));
        try {
            DateTimeWheelView view = wheels();
            view.initWheelView(2001, 2, 1, 0, 0);
            ViewGroup days = (ViewGroup) ((ViewGroup) view.getChildAt(2)).getChildAt(0);
            String last = "";
            for (int i = 0; i < days.getChildCount(); i++) {
                String text = ((TextView) days.getChildAt(i)).getText().toString();
                if (!text.isEmpty()) last = text;
            }
            assertEquals("28日", last);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aDayTheMonthLacksReadsAsItsLastDay() {
        // the prescription filter's start wheel, opened on 30 March, is one month back
        DateTimeWheelView view = wheels();
        view.initWheelView(2001, 2, 30, 0, 0);
        assertEquals("2001-02-28", view.getCheckDateTime());
    }

    @Test
    public void aSecondInitWheelViewShowsOneRowOfWheels() {
        DateTimeWheelView view = wheels();
        view.initWheelView();
        view.initWheelView(2000, 1, 15, 0, 0);
        assertEquals(3, view.getChildCount());
    }
}
