package com.ralvadex.carmodel.common.widget.view.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * The day wheel of a WheelDatePicker: it knows the year and month it shows days for, so it offers
 * 28 to 31 days.
 */
public class WheelDayPicker extends NumberPicker {

    private int year;
    /**
     * 0-based, as Calendar counts months.
     */
    private int month;

    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        setMinValue(1);
        updateMaxDay();
        setValue(calendar.get(Calendar.DATE));
        setWrapSelectorWheel(false);
    }

    /**
     * month is 1-based (1 = January); the selected day is kept within the month.
     */
    public void setYearAndMonth(int year, int month) {
        this.year = year;
        this.month = month - 1;
        updateMaxDay();
    }

    private void updateMaxDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int current = getValue();
        setMaxValue(max);
        if (current > max) {
            setValue(max);
        }
    }

    public int getCurrentDay() {
        return getValue();
    }

    public void setSelectedDay(int day) {
        setValue(Math.max(getMinValue(), Math.min(getMaxValue(), day)));
    }

    public int getYear() {
        return year;
    }

    /**
     * The month as Calendar counts it: 0 is January.
     */
    public int getMonth() {
        return month;
    }
}
