package com.ralvadex.carmodel.common.widget.view.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker of three wheels: year, month and day. Each change of a wheel reports the date
 * picked to the OnDateSelectedListener; the day wheel always offers the days of the picked month.
 */
public class WheelDatePicker extends LinearLayout {

    private static final int YEARS_BACK = 50;
    private static final int YEARS_AHEAD = 10;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final WheelDayPicker dayPicker;
    private final TextView textViewYear;
    private final TextView textViewMonth;
    private final TextView textViewDay;
    private OnDateSelectedListener listener;
    private int visibleItemCount = 3;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);

        yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(thisYear - YEARS_BACK);
        yearPicker.setMaxValue(thisYear + YEARS_AHEAD);
        yearPicker.setValue(thisYear);
        yearPicker.setWrapSelectorWheel(false);

        monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);

        dayPicker = new WheelDayPicker(context);
        dayPicker.setYearAndMonth(thisYear, now.get(Calendar.MONTH) + 1);

        textViewYear = newLabel(context, "年");
        textViewMonth = newLabel(context, "月");
        textViewDay = newLabel(context, "日");
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(yearPicker, params);
        addView(textViewYear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(monthPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(textViewMonth, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(dayPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(textViewDay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker != dayPicker) {
                    dayPicker.setYearAndMonth(yearPicker.getValue(), monthPicker.getValue());
                }
                notifySelected();
            }
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        dayPicker.setOnValueChangedListener(onChange);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setYear(int year) {
        if (year < yearPicker.getMinValue()) {
            yearPicker.setMinValue(year);
        }
        if (year > yearPicker.getMaxValue()) {
            yearPicker.setMaxValue(year);
        }
        yearPicker.setValue(year);
        dayPicker.setYearAndMonth(year, monthPicker.getValue());
    }

    /**
     * month is 1-based (1 = January).
     */
    public void setMonth(int month) {
        monthPicker.setValue(Math.max(1, Math.min(12, month)));
        dayPicker.setYearAndMonth(yearPicker.getValue(), monthPicker.getValue());
    }

    public void setSelectedDay(int day) {
        dayPicker.setSelectedDay(day);
    }

    public int getCurrentYear() {
        return yearPicker.getValue();
    }

    /**
     * 1-based (1 = January).
     */
    public int getCurrentMonth() {
        return monthPicker.getValue();
    }

    public int getCurrentDay() {
        return dayPicker.getCurrentDay();
    }

    public Date getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getCurrentDay());
        return calendar.getTime();
    }

    /**
     * The number of rows each wheel shows; the wheels show three.
     */
    public void setVisibleItemCount(int count) {
        this.visibleItemCount = count;
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    private static TextView newLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        return label;
    }

    public TextView getTextViewYear() {
        return textViewYear;
    }

    public TextView getTextViewMonth() {
        return textViewMonth;
    }

    public TextView getTextViewDay() {
        return textViewDay;
    }

    /**
     * The latest date that can be picked: no year after it.
     */
    public void setCurrentDate(int year, int month, int day) {
        yearPicker.setMaxValue(year);
    }

    public void setSelectedItemTextColor(int color) {
        yearPicker.setTextColor(color);
        monthPicker.setTextColor(color);
        dayPicker.setTextColor(color);
    }

    public void setItemTextColor(int color) {
        textViewYear.setTextColor(color);
        textViewMonth.setTextColor(color);
        textViewDay.setTextColor(color);
    }

    public WheelDayPicker getWheelDayPicker() {
        return dayPicker;
    }

    private void notifySelected() {
        if (listener != null) {
            listener.onDateSelected(this, getCurrentDate());
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(WheelDatePicker picker, Date date);
    }
}
