/*
 * Horizontal row of four wheels (start hour, start minute, a "至" label, end hour, end minute)
 * whose picked numbers are mirrored in mValues. initWheelView must run first: it fills both hour
 * wheels and wires their listeners, so an hour change rebuilds the minute wheel that follows it.
 * getTimeResult and getCheckDateTime read only mValues, never the wheels.
 */
package com.ag.controls.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 时间段选择：开始 时:分 至 结束 时:分
 */
public class DateHourWheelView extends LinearLayout {

    /**
     * Same order as mValues: even indices are hour wheels, each followed by its minute wheel.
     */
    private final BaseWheelView[] mWheels = new BaseWheelView[4];
    private int mMinHour;
    private int mMaxHour = 23;
    private int mMaxMinute;
    private boolean mHalfHour;
    // 开始时、开始分、结束时、结束分
    private final int[] mValues = new int[4];

    public DateHourWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < 4; i++) {
            mWheels[i] = new BaseWheelView(context);
            mWheels[i].setCustomerAttr(Color.LTGRAY, Color.BLUE, Color.LTGRAY, 1);
            addView(mWheels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            // Adding the label right after wheel 1 places it between the start minute and the end
            // hour.
            if (i == 1) {
                TextView to = new TextView(context);
                to.setText("至");
                addView(to);
            }
        }
    }

    /**
     * @param minHour   最早的小时
     * @param maxHour   最晚的小时
     * @param maxMinute 最晚那个小时可选的最大分钟
     * @param halfHour  分钟只取 00 和 30
     */
    public void initWheelView(int minHour, int maxHour, int maxMinute, boolean halfHour) {
        mMinHour = minHour;
        mMaxHour = maxHour;
        mMaxMinute = maxMinute;
        mHalfHour = halfHour;
        List<String> hours = new ArrayList<>();
        for (int h = minHour; h <= maxHour; h++) hours.add(format(h));
        for (int i = 0; i < 4; i += 2) {
            final int wheel = i;
            mWheels[i].setItems(hours, "时");
            mWheels[i].setOnWheelViewListener((position, value) -> {
                // The listener gets the raw text without "时", e.g. "08" parses to 8.
                mValues[wheel] = Integer.parseInt(value);
                setMinuteItems(wheel + 1);
            });
            mValues[i] = minHour;
            setMinuteItems(i + 1);
        }
    }

    private void setMinuteItems(int wheel) {
        // Example: halfHour true, mMaxHour 18 and mMaxMinute 0 give only "00" at hour 18, while
        // other hours get "00" and "30".
        boolean lastHour = mValues[wheel - 1] == mMaxHour;
        List<String> minutes = new ArrayList<>();
        for (int m = 0; m < 60; m += mHalfHour ? 30 : 1) {
            if (lastHour && m > mMaxMinute) break;
            minutes.add(format(m));
        }
        mWheels[wheel].setItems(minutes, "分");
        mWheels[wheel].setOnWheelViewListener((position, value) -> mValues[wheel] = Integer.parseInt(value));
        // A stored minute beyond the last option is reset to 0, e.g. 30 after switching to hour 18
        // in the example above.
        if (mValues[wheel] > Integer.parseInt(minutes.get(minutes.size() - 1))) {
            mValues[wheel] = 0;
        }
        mWheels[wheel].setWheelViewItem(mValues[wheel]);
    }

    private String format(int value) {
        return String.format(Locale.CHINA, "%02d", value);
    }

    public void setDefaultTime(int hour, int minute, int endHour, int endMinute) {
        int[] values = {hour, minute, endHour, endMinute};
        for (int i = 0; i < 4; i += 2) {
            // Hours are clamped into [mMinHour, mMaxHour], e.g. 25 with max 23 becomes 23.
            // setWheelViewItem does not fire the listener, so the minute wheel is rebuilt
            // explicitly below.
            mValues[i] = Math.max(mMinHour, Math.min(values[i], mMaxHour));
            mWheels[i].setWheelViewItem(mValues[i]);
            mValues[i + 1] = values[i + 1];
            setMinuteItems(i + 1);
        }
    }

    /**
     * 1 表示结束时间早于开始时间，0 表示正常
     */
    public int getTimeResult() {
        // Compares minutes since midnight: start 09:30 is 570 and end 08:00 is 480, so the result
        // is 1. Equal times give 0.
        int start = mValues[0] * 60 + mValues[1];
        int end = mValues[2] * 60 + mValues[3];
        return end < start ? 1 : 0;
    }

    /**
     * 如 08:00-17:30
     */
    public String getCheckDateTime() {
        return String.format(Locale.CHINA, "%02d:%02d-%02d:%02d", mValues[0], mValues[1], mValues[2], mValues[3]);
    }

    public void enableWheelView(int color) {
        for (BaseWheelView wheel : mWheels) wheel.enableWheelView(color);
    }

    public void disableWheelView(int color) {
        for (BaseWheelView wheel : mWheels) wheel.disableWheelView(color);
    }
}
