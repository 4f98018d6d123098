/*
 * Lays out up to five scrolling wheels side by side for year, month, day, hour and minute, and
 * keeps each chosen value in the check fields that the getters and getCheckDateTime read.
 * Construction only reads the styling attributes. initWheelView must be called next: it sizes and
 * builds the wheels for the current show style, seeds the check fields from its arguments or the
 * current calendar, and fills each wheel. The year and month listeners rebuild the day wheel when
 * the number of days in the month changes, and reset the day to 1 if it no longer fits. The day,
 * hour and minute listeners only store the picked value.
 */
package com.ag.controls.wheelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.ag.controls.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateTimeWheelView extends LinearLayout {

    private int selectTextColor = Color.BLUE;
    private int textColor = Color.LTGRAY;
    private int lineColor = Color.LTGRAY;
    private float lineHeight = 1.0f;
    /**
     * Pixels taken off the screen width before it is split among the wheels, read from
     * wheelOverWidth and 0 by default.
     */
    private float mWheelOverWidth;

    private int padding = 15;
    /**
     * Read with getInteger, so the attribute is a plain number rather than a dimension; it is
     * passed unchanged to every wheel.
     */
    private int textSize = 20;
    /**
     * How many years after the selected year the year wheel lists; initYearView turns a negative
     * value into 0.
     */
    private int paddingYear = 1;
    /**
     * First year on the wheel; initYearView resets it to 1900 when it is negative or not below the
     * selected year.
     */
    private int minYear = 1900;
    /**
     * DESC, the default, lists the newest year first; any other value lists the years ascending.
     */
    private int mYearOrder;

    private BaseWheelView layout_wheelview_year;
    private BaseWheelView layout_wheelview_month;
    private BaseWheelView layout_wheelview_day;
    private BaseWheelView layout_wheelview_hour;
    private BaseWheelView layout_wheelview_min;

    /**
     * The current selection, with the month 1-based from 1 to 12 and the hour from 0 to 23;
     * initWheelView writes these fields, the wheel listeners update them and the getters return
     * them.
     */
    private int checkYear;
    private int checkMonth;
    private int checkDay;
    private int checkHour;
    private int checkMin;
    /**
     * Holds a DateShowStyle type value, ALL unless the showStyle attribute or setDateShowStyle
     * says otherwise.
     */
    private int mShowStyle;

    /**
     * Pixel width of one share of the row, set in initWheelView before setWheelView multiplies it
     * by each wheel's factor.
     */
    private float oneWidth = 0.0f;

    private Context mContext;


    private final int ASC = 1;
    private final int DESC = 0;

    /**
     * Takes effect only on the next initWheelView call, which rebuilds the year list.
     */
    public void setPaddingYear(int paddingYear) {
        this.paddingYear = paddingYear;
    }

    private boolean mCheckHourMinute;

    /**
     * When true, an hour or minute of 0 or less passed to initWheelView becomes the current time.
     * When false, the value is kept, so initWheelView() with no arguments selects 00:00. It must
     * be set before initWheelView to have any effect.
     */
    public void setCheckHourMinute(boolean checkHourMinute) {
        mCheckHourMinute = checkHourMinute;
    }

    public DateTimeWheelView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public DateTimeWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public DateTimeWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Only copies attribute values into fields; no wheel exists until initWheelView runs, so the
     * wheel fields are null before then.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {

        mContext = context;
        // Load attributes
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DateTimeWheelView, defStyle, 0);

        textColor = typedArray.getColor(R.styleable.DateTimeWheelView_wheelTextColor, textColor);
        selectTextColor = typedArray.getColor(R.styleable.DateTimeWheelView_wheelSelectTextColor, selectTextColor);
        lineColor = typedArray.getColor(R.styleable.DateTimeWheelView_wheelLineColor, lineColor);
        lineHeight = typedArray.getDimension(R.styleable.DateTimeWheelView_wheelLineHeight, lineHeight);
        textSize = typedArray.getInteger(R.styleable.DateTimeWheelView_wheelTextSize, textSize);
        padding = typedArray.getDimensionPixelSize(R.styleable.DateTimeWheelView_wheelPadding, padding);
        paddingYear = typedArray.getInteger(R.styleable.DateTimeWheelView_wheelPaddingYear, paddingYear);
        minYear = typedArray.getInteger(R.styleable.DateTimeWheelView_wheelMinYear, minYear);
        mYearOrder = typedArray.getInt(R.styleable.DateTimeWheelView_wheelYearOrder, DESC);
        mShowStyle = typedArray.getInt(R.styleable.DateTimeWheelView_showStyle, DateShowStyle.ALL.getType());
        mWheelOverWidth = typedArray.getDimension(R.styleable.DateTimeWheelView_wheelOverWidth, mWheelOverWidth);
        typedArray.recycle();

        // Fills the parent's width and lays the wheels out left to right.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);

    }

    /**
     * Zeros make year, month and day default to today, and make hour and minute follow the rule
     * set by setCheckHourMinute.
     */
    public void initWheelView() {
        initWheelView(0, 0, 0, 0, 0);
    }

    public void initWheelView(int currentYear, int currentMonth, int currentDay, int currentHour, int currentMin) {
        // Example: with 1050 usable pixels, ALL gives oneWidth 150, so the year is 300 wide, month
        // and day 225 each, and hour and minute 150 each, which totals 1050. YMD gives 350 for
        // each date wheel, and HM gives 525 for each time wheel.
        int width = getResources().getDisplayMetrics().widthPixels - (int) mWheelOverWidth;
        if (mShowStyle == DateShowStyle.ALL.getType()) {
            // 一共占7份
            int perWidth = 7;
            oneWidth = Math.round(width / (float) perWidth);
            setWheelView(2.0f, 1.5f, 1.5f, 1.0f, 1.0f);
        } else if (mShowStyle == DateShowStyle.YMD.getType()) {
            int perWidth = 3;
            oneWidth = Math.round(width / (float) perWidth);
            setWheelView(1.0f, 1.0f, 1.0f, 0.0f, 0.0f);
        } else if (mShowStyle == DateShowStyle.HM.getType()) {
            int perWidth = 2;
            oneWidth = Math.round(width / (float) perWidth);
            setWheelView(0.0f, 0.0f, 0.0f, 1.0f, 1.0f);
        }

        Calendar calendar = Calendar.getInstance();

        // Any value of 0 or less counts as not given and is replaced from the current calendar;
        // Calendar.MONTH is 0-based, hence the +1.
        if (currentYear <= 0) {
            checkYear = calendar.get(Calendar.YEAR);
        } else {
            checkYear = currentYear;
        }

        if (currentMonth <= 0) {
            checkMonth = calendar.get(Calendar.MONTH) + 1;
        } else {
            checkMonth = currentMonth;
        }

        if (currentDay <= 0) {
            checkDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            checkDay = currentDay;
        }

        if (currentHour <= 0 && mCheckHourMinute) {
            checkHour = calendar.get(Calendar.HOUR_OF_DAY);
        } else {
            checkHour = currentHour;
        }

        if (currentMin <= 0 && mCheckHourMinute) {
            checkMin = calendar.get(Calendar.MINUTE);
        } else {
            checkMin = currentMin;
        }

        // The wheels must exist and all check fields must be set before this: initYearView
        // compares against checkYear, and initDayView sizes the day list from checkYear and
        // checkMonth.
        initYearView();
        initMonthView();
        initDayView();
        if (mShowStyle == DateShowStyle.ALL.getType() || mShowStyle == DateShowStyle.HM.getType()) {
            initHourView();
            initMinuteView();
        }
    }

    /**
     * All five wheels are always created. Unused ones get weight 0 (width 0), and in YMD the hour
     * and minute wheels are never added. Each call replaces the child views with a fresh set.
     */
    private void setWheelView(float yearLeight, float monthLeight, float dayLeight, float hourLeight, float minLeight) {
        removeAllViews();
        layout_wheelview_year = new BaseWheelView(mContext);
        LayoutParams layoutParams = new LayoutParams(Math.round(oneWidth * yearLeight), LayoutParams.WRAP_CONTENT);
        layout_wheelview_year.setLayoutParams(layoutParams);

        layout_wheelview_month = new BaseWheelView(mContext);
        LayoutParams layoutParams1 = new LayoutParams(Math.round(oneWidth * monthLeight), LayoutParams.WRAP_CONTENT);
        layout_wheelview_month.setLayoutParams(layoutParams1);

        layout_wheelview_day = new BaseWheelView(mContext);
        LayoutParams layoutParams2 = new LayoutParams(Math.round(oneWidth * dayLeight), LayoutParams.WRAP_CONTENT);
        layout_wheelview_day.setLayoutParams(layoutParams2);

        layout_wheelview_hour = new BaseWheelView(mContext);
        LayoutParams layoutParams3 = new LayoutParams(Math.round(oneWidth * hourLeight), LayoutParams.WRAP_CONTENT);
        layout_wheelview_hour.setLayoutParams(layoutParams3);

        layout_wheelview_min = new BaseWheelView(mContext);
        LayoutParams layoutParams4 = new LayoutParams(Math.round(oneWidth * minLeight), LayoutParams.WRAP_CONTENT);
        layout_wheelview_min.setLayoutParams(layoutParams4);

        addView(layout_wheelview_year);
        addView(layout_wheelview_month);
        addView(layout_wheelview_day);
        // Hour and minute get the styling only when they are added, which happens in ALL and HM.
        if (mShowStyle == DateShowStyle.ALL.getType() || mShowStyle == DateShowStyle.HM.getType()) {
            addView(layout_wheelview_hour);
            addView(layout_wheelview_min);
            layout_wheelview_hour.setCustomerAttr(textColor, selectTextColor, lineColor, lineHeight, textSize, padding);
            layout_wheelview_min.setCustomerAttr(textColor, selectTextColor, lineColor, lineHeight, textSize, padding);
        }

        layout_wheelview_year.setCustomerAttr(textColor, selectTextColor, lineColor, lineHeight, textSize, padding);
        layout_wheelview_month.setCustomerAttr(textColor, selectTextColor, lineColor, lineHeight, textSize, padding);
        layout_wheelview_day.setCustomerAttr(textColor, selectTextColor, lineColor, lineHeight, textSize, padding);
        // Only in ALL is the year right-aligned and the day left-aligned, so the three date parts
        // sit close around the centered month.
        if (mShowStyle == DateShowStyle.ALL.getType()) {
            layout_wheelview_year.setTextGravity(Gravity.RIGHT | Gravity.END);
            layout_wheelview_month.setTextGravity(Gravity.CENTER);
            layout_wheelview_day.setTextGravity(Gravity.LEFT | Gravity.START);
        }

    }

    /**
     * 初始化年
     */
    private void initYearView() {

        if (paddingYear < 0) {
            paddingYear = 0;
        }

        // A minimum at or above the selected year would leave the selected year out of the range,
        // so the default is used instead.
        if (minYear < 0 || minYear >= checkYear) {
            minYear = 1900;
        }

        List<String> yearList = new ArrayList<>();
        // Example with selected year Y and paddingYear 1: DESC lists Y+1, Y, Y-1 down to minYear,
        // while ascending lists minYear up to Y+1.
        if (DESC != mYearOrder) {
            for (int year = minYear; year <= checkYear + paddingYear; year++) {
                yearList.add(String.valueOf(year));
            }
        } else {
            for (int year = checkYear + paddingYear; year >= minYear; year--) {
                yearList.add(String.valueOf(year));
            }
        }

        // In DESC the list starts at checkYear + paddingYear, so index paddingYear is checkYear;
        // ascending starts at minYear, so checkYear sits at checkYear - minYear.
        int seletion = (DESC != mYearOrder) ? (checkYear - minYear) : paddingYear;
        layout_wheelview_year.setItems(yearList, "年");
        layout_wheelview_year.setSeletion(seletion);
        layout_wheelview_year.setOnWheelViewListener(new BaseWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, String value) {
                int current_year = safeInt(value, 0);
                // Only February's length depends on the year, so other months leave the day wheel
                // untouched.
                if (checkMonth != 2) {
                    checkYear = current_year;
                } else {
                    int temTYear = checkYear;
                    checkYear = current_year;
                    boolean isTemLeap = isLeapYear(temTYear);
                    boolean isNewLeap = isLeapYear(current_year);
                    // The day list is rebuilt only when the leap status flips. checkYear is
                    // already the new year here, so February gets 29 or 28 days accordingly.
                    if (isTemLeap != isNewLeap) {
                        layout_wheelview_day.clearItems();
                        layout_wheelview_day.setItems(getDayOfMonth(checkYear, 2), "日");
                        // Example: day 29 in a leap year's February, scrolled to a non-leap year,
                        // gets days 01 to 28 and the day resets to 01 rather than clamping to 28.
                        if (isTemLeap && !isNewLeap && checkDay >= 29) {
                            checkDay = 1;
                            layout_wheelview_day.setSeletion(0);

                        } else {
                            layout_wheelview_day.setWheelViewItem(checkDay);
                        }

                    }
                }
            }
        });

    }

    /**
     * 初始化月
     */
    private void initMonthView() {
        List<String> monthList = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            // Two-digit labels such as 01 still parse back to their numbers through safeInt, since
            // parseInt accepts leading zeros.
            monthList.add(String.format(Locale.CHINA, "%02d", month));
        }
        layout_wheelview_month.setItems(monthList, "月");
        // Months are 1-based while wheel positions start at 0.
        layout_wheelview_month.setSeletion(checkMonth - 1);
        layout_wheelview_month.setOnWheelViewListener(new BaseWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, String value) {
                int current_month = safeInt(value, 1);
                // checkMonth still holds the previous month here; it is updated only after the
                // comparison, so moving that assignment earlier would hide every change in length.
                int temTMaxDay = getMaxDayByMonth(checkYear, checkMonth);
                int newMaxDay = getMaxDayByMonth(checkYear, current_month);
                if (temTMaxDay != newMaxDay) {
                    layout_wheelview_day.clearItems();
                    layout_wheelview_day.setItems(getDayOfMonth(checkYear, current_month), "日");
                    // Example: day 31 with a switch from January to April rebuilds days 01 to 30
                    // and resets the day to 01. Day 15 is kept and passed to setWheelViewItem.
                    if (checkDay > newMaxDay) {
                        checkDay = 1;
                        layout_wheelview_day.setSeletion(0);

                    } else {
                        layout_wheelview_day.setWheelViewItem(checkDay);
                    }
                }
                checkMonth = current_month;
            }
        });
    }

    /**
     * Builds the labels 01 up to the month's last day, used when a listener rebuilds the day
     * wheel.
     */
    private List<String> getDayOfMonth(int year, int month) {
        List<String> dayList = new ArrayList<String>();
        int maxDayByMonth = getMaxDayByMonth(year, month);
        for (int i = 1; i <= maxDayByMonth; i++) {
            dayList.add(String.format(Locale.CHINA, "%02d", i));
        }
        return dayList;
    }

    /**
     * initDayView
     */
    private void initDayView() {
        List<String> dayList = new ArrayList<String>();
        int maxDayByMonth = getMaxDayByMonth(checkYear, checkMonth);
        for (int day = 1; day <= maxDayByMonth; day++) {
            dayList.add(String.format(Locale.CHINA, "%02d", day));
        }
        layout_wheelview_day.setItems(dayList, "日");
        // A day the month lacks, such as February 30, becomes its last day, which the wheel shows.
        checkDay = Math.min(checkDay, maxDayByMonth);
        layout_wheelview_day.setSeletion(checkDay - 1);
        layout_wheelview_day.setOnWheelViewListener(new BaseWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, String value) {
                // Falls back to 1 when the value does not parse.
                checkDay = safeInt(value, 1);
            }
        });
    }

    private void initHourView() {
        List<String> dayList = new ArrayList<>();
        for (int hour = 0; hour <= 23; hour++) {
            dayList.add(String.format(Locale.CHINA, "%02d", hour));
        }
        layout_wheelview_hour.setItems(dayList);
        // The list starts at 00, so an hour's index equals its value; the same holds for the
        // minutes below.
        layout_wheelview_hour.setSeletion(checkHour);
        layout_wheelview_hour.setOnWheelViewListener(new BaseWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, String value) {
                checkHour = safeInt(value, 1);
            }
        });
    }

    private void initMinuteView() {
        List<String> minList = new ArrayList<>();
        for (int min = 0; min <= 59; min++) {
            minList.add(String.format(Locale.CHINA, "%02d", min));
        }
        layout_wheelview_min.setItems(minList);
        layout_wheelview_min.setSeletion(checkMin);
        layout_wheelview_min.setOnWheelViewListener(new BaseWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, String value) {
                checkMin = safeInt(value, 1);
            }
        });
    }

    /**
     * Drops commas, then parses. Any exception, including a null value failing on contains,
     * returns the fallback: 0 for the year and 1 for the other wheels.
     */
    private int safeInt(String value, int safeValue) {
        try {
            if (value.contains(",")) {
                value = value.replaceAll(",", "");
            }
            return Integer.parseInt(value);
        } catch (Exception e) {
            return safeValue;
        }
    }

    private boolean isLeapYear(int year) {
        // Gregorian rule: every fourth year is leap, except century years, which are leap only
        // when divisible by 400, so 1900 is not leap.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * Takes a 1-based month and converts it to Calendar's 0-based MONTH; for a non-leap year with
     * month 2 it returns 28.
     */
    private int getMaxDayByMonth(int year, int month) {
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.set(Calendar.YEAR, year);
        // Day 1 first, so that today's day of the month can't roll a shorter month into the next.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month - 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * ALL always prints the seconds as 00, and the year pads to four digits, so year 987 appears
     * as 0987. Any style other than ALL or YMD prints only HH:mm.
     */
    public String getCheckDateTime() {
        if (mShowStyle == DateShowStyle.ALL.getType()) {
            return String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d:00", checkYear, checkMonth, checkDay, checkHour, checkMin);
        } else if (mShowStyle == DateShowStyle.YMD.getType()) {
            return String.format(Locale.CHINA, "%04d-%02d-%02d", checkYear, checkMonth, checkDay);

        } else {
            return String.format(Locale.CHINA, "%02d:%02d", checkHour, checkMin);
        }
    }

    public int getCheckYear() {
        return checkYear;
    }

    public int getCheckMonth() {
        return checkMonth;
    }

    public int getCheckDay() {
        return checkDay;
    }

    public int getCheckHour() {
        return checkHour;
    }

    public int getCheckMin() {
        return checkMin;
    }

    /**
     * Needs initWheelView to have run first, since the wheel fields are null until then; in YMD
     * only the three date wheels change.
     */
    public void disableWheelView(int disableColor) {
        layout_wheelview_year.disableWheelView(disableColor);
        layout_wheelview_month.disableWheelView(disableColor);
        layout_wheelview_day.disableWheelView(disableColor);
        if (mShowStyle == DateShowStyle.ALL.getType() || mShowStyle == DateShowStyle.HM.getType()) {
            layout_wheelview_hour.disableWheelView(disableColor);
            layout_wheelview_min.disableWheelView(disableColor);
        }
    }

    public void enableWheelView(int enableColor) {
        layout_wheelview_year.enableWheelView(enableColor);
        layout_wheelview_month.enableWheelView(enableColor);
        layout_wheelview_day.enableWheelView(enableColor);
        if (mShowStyle == DateShowStyle.ALL.getType() || mShowStyle == DateShowStyle.HM.getType()) {
            layout_wheelview_hour.enableWheelView(enableColor);
            layout_wheelview_min.enableWheelView(enableColor);
        }
    }

    public void setUnSelectColor(int unSelectColor) {
        layout_wheelview_year.setTextColor(unSelectColor);
        layout_wheelview_month.setTextColor(unSelectColor);
        layout_wheelview_day.setTextColor(unSelectColor);
        if (mShowStyle == DateShowStyle.ALL.getType() || mShowStyle == DateShowStyle.HM.getType()) {
            layout_wheelview_hour.setTextColor(unSelectColor);
            layout_wheelview_min.setTextColor(unSelectColor);
        }
    }

    /**
     * Clears all five wheels, because setWheelView always creates all five whatever the style.
     */
    public void clearAllItem() {
        layout_wheelview_year.clearItems();
        layout_wheelview_month.clearItems();
        layout_wheelview_day.clearItems();
        layout_wheelview_hour.clearItems();
        layout_wheelview_min.clearItems();
    }

    /**
     * Only stores the type; the layout and lists change on the next initWheelView call.
     */
    public void setDateShowStyle(DateShowStyle style) {
        mShowStyle = style.getType();
    }

    /**
     * Each type is compared with the integer read from the showStyle attribute, so these numbers
     * and the attribute's values must agree.
     */
    public enum DateShowStyle {
        ALL(0),
        YMD(1),
        HM(2);

        private int type;

        DateShowStyle(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
