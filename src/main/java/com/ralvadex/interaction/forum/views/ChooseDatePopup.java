/*
 * Bottom popup with three number wheels for year, month and day that lets the user pick a date no
 * earlier than today. show stores the start and end dates, primes the wheels through setDate and
 * dims the activity window. The wheel listeners keep the month and day limits in line with the
 * picked year and month, sharing pickedYear and pickedMonth. On confirm the padded values are
 * checked against the other end of the range and passed to OnDateSetListener, and onDismiss then
 * restores full window alpha.
 */
package com.ralvadex.interaction.forum.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 自定义日期选择器
 */

@NBSInstrumented
public class ChooseDatePopup extends PopupWindow implements View.OnClickListener, NumberPicker.Formatter, PopupWindow.OnDismissListener {


    /**
     * Held so its window can be dimmed and restored, which is why the constructor takes an
     * Activity.
     */
    private Activity activity;
    private OnDateSetListener dateListener;
    @BindView(R2.id.forum_cancel)
    TextView carmodelCancel;
    @BindView(R2.id.forum_make_sure)
    TextView carmodelMakeSure;
    @BindView(R2.id.np1)
    MyNumberPicker np1;
    @BindView(R2.id.np2)
    MyNumberPicker np2;
    @BindView(R2.id.np3)
    MyNumberPicker np3;
    /**
     * Parsed from the date given to setDate. They stay zero until a date parses, and keep their
     * old values if a later date fails to parse.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    /**
     * Set from the clock in setDate. The year listener compares against currentYear, so setDate
     * must run before the wheels are scrolled.
     */
    private int currentYear;
    private int currentMonth;
    /**
     * True when the popup edits the end date of a range, false when it edits the start date.
     */
    private boolean isRangeMode = false;
    private String startDate;
    private String endDate;

    public ChooseDatePopup(Activity context) {
        super(context);
        activity = context;
        init(context);
    }

    /**
     * Mirror the year and month wheel values. setDate and the change listeners update them, and
     * the day-limit methods read them.
     */
    private int pickedYear;
    private int pickedMonth;

    private void init(Context context) {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.interaction_forum_date_dialog, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//宽度全屏
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//高度包裹内容
        // A background drawable is set together with outside-touchable so a touch outside the
        // popup can dismiss it.
        setBackgroundDrawable(new ColorDrawable());//加载背景
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setOnDismissListener(this);
        setAnimationStyle(R.style.interaction_forum_param_showPopupAnimation);
        // Must follow bind, because it uses the bound views.
        setupListeners();
    }

    /**
     * 设置屏幕透明度
     *
     * @param alpha
     */
    private void setWindowAlpha(float alpha) {
        if (activity != null) {
            // Dims the whole activity window: 0.5 while the popup is shown and 1 after dismiss.
            WindowManager.LayoutParams mLayoutParams = activity.getWindow().getAttributes();
            mLayoutParams.alpha = alpha;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(mLayoutParams);
        }
    }

    private void setupListeners() {
        carmodelCancel.setOnClickListener(this);
        carmodelMakeSure.setOnClickListener(this);

        // For the current year, the month and day minimums are raised to today; for any other year
        // they drop to 1. February's day cap follows the leap-year check.
        np1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                pickedYear = newVal;
                if (currentYear == newVal) {
                    updateMinMonth();
                    if (np2.getValue() == 2) {
                        Boolean isLeap = isLeapYear(newVal);
                        setFebruaryMaxDay(isLeap);
                    } else {
                        updateMaxDay();
                    }
                } else {
                    np2.setMinValue(1);
                    np3.setMinValue(1);
                    if (pickedMonth == 2) {
                        Boolean isLeap = isLeapYear(newVal);
                        setFebruaryMaxDay(isLeap);
                    } else {
                        updateMaxDay();
                    }
                }
            }
        });

        // Sets the day cap for the new month, then updates the minimums so that the current month
        // of the current year starts at today.
        np2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                pickedMonth = newVal;
                if (newVal == 2) {
                    Boolean isLeap = isLeapYear(pickedYear);
                    setFebruaryMaxDay(isLeap);
                } else {
                    updateMaxDay();
                }
                updateMinForYear(newVal);
            }
        });

        np1.setFormatter(this);
        np2.setFormatter(this);
        np3.setFormatter(this);
    }

    /**
     * 更新本年的月份与天数的最小值
     */
    private void updateMinMonth() {
        // Limits come from the device clock at call time. On March 15, for example, the month
        // minimum becomes 3, and the day minimum becomes 15 while month 3 is selected.
        Calendar calendar = Calendar.getInstance();
        int now_month = calendar.get(Calendar.MONTH) + 1;
        int now_day = calendar.get(Calendar.DAY_OF_MONTH);

        np2.setMinValue(now_month);
        if (np2.getValue() == now_month) {
            np3.setMinValue(now_day);
        } else {
            np3.setMinValue(1);
        }
    }

    /**
     * 更新指定年份的月份与天数的最小值
     *
     * @param newVal 选中的月份
     */
    private void updateMinForYear(int newVal) {
        Calendar calendar = Calendar.getInstance();
        int now_year = calendar.get(Calendar.YEAR);
        int now_month = calendar.get(Calendar.MONTH) + 1;
        int now_day = calendar.get(Calendar.DAY_OF_MONTH);

        if (pickedYear == now_year) {
            np2.setMinValue(now_month);
            if (newVal == now_month) {
                np3.setMinValue(now_day);
            } else {
                np3.setMinValue(1);
            }
        } else {
            np2.setMinValue(1);
            np3.setMinValue(1);
        }
    }

    //更新选择月份后天的最大值
    public void updateMaxDay() {
        // Months not listed, February included, get 30 days; callers send February to
        // setFebruaryMaxDay instead.
        if (pickedMonth == 1 || pickedMonth == 3 || pickedMonth == 5 || pickedMonth == 7 || pickedMonth == 8 || pickedMonth == 10 || pickedMonth == 12) {
            np3.setMaxValue(31);
        } else {
            np3.setMaxValue(30);
        }
    }


    /**
     * A parsable yyyy-MM-dd string selects that date, and empty input selects today. Each wheel
     * gets its maximum, then its value, then its minimum; NumberPicker raises a value that falls
     * below the new minimum.
     */
    public void setDate(String dateStr) {
        if (!StringUtils.isEmpty(dateStr)) {
            Calendar calendar = Calendar.getInstance();
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                calendar.setTime(format.parse(dateStr));

                selectedYear = calendar.get(Calendar.YEAR);
                selectedMonth = calendar.get(Calendar.MONTH) + 1;
                selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                // A bad string is only logged, and the wheels fall back to the earlier selected
                // values or to today.
                e.printStackTrace();
            }
        }
        Calendar mCalendar = Calendar.getInstance();
        currentYear = mCalendar.get(Calendar.YEAR);
        currentMonth = mCalendar.get(Calendar.MONTH) + 1;
        int currentDay = mCalendar.get(Calendar.DAY_OF_MONTH);

        //设置年为本年起
        np1.setMaxValue(currentYear + 99);
        if (!StringUtils.isEmpty(dateStr) && selectedYear > 0) {
            np1.setValue(selectedYear);
            pickedYear = selectedYear;
        } else {
            np1.setValue(currentYear);
            pickedYear = currentYear;
        }
        //设置年的最小值依据
        np1.setMinValue(currentYear);
        np1.setWrapSelectorWheel(false);
        np1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);


        //设置月为本月起
        np2.setMaxValue(12);
        np2.setMinValue(1);

        if (!StringUtils.isEmpty(dateStr) && selectedMonth > 0) {
            np2.setValue(selectedMonth);
            pickedMonth = selectedMonth;
        } else {
            np2.setValue(currentMonth);
            pickedMonth = currentMonth;
        }

        //设置月最小值依据
        np2.setMinValue(np1.getValue() == currentYear ? currentMonth : 1);
        np2.setWrapSelectorWheel(false);
        np2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //设置日最大值依据
        Boolean isLeap = isLeapYear(np1.getValue());
        if (selectedMonth > 0) {
            if (selectedMonth == 2) {
                setFebruaryMaxDay(isLeap);
            } else {
                updateMaxDay();
            }
        } else {
            if (currentMonth == 2) {
                setFebruaryMaxDay(isLeap);
            } else {
                updateMaxDay();
            }
        }


        //设置日为本日起
        np3.setMinValue(1);
        if (!StringUtils.isEmpty(dateStr) && selectedMonth > 0) {
            np3.setValue(selectedDay);
        } else {
            np3.setValue(currentDay);
        }
        //设置最小的日依据
        np3.setMinValue(np1.getValue() == currentYear && np2.getValue() == currentMonth ? currentDay : 1);
        np3.setWrapSelectorWheel(false);
        np3.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * 设置2月情况下天的最大值
     *
     * @param isLeap 是否为闰年
     */
    public void setFebruaryMaxDay(boolean isLeap) {
        if (isLeap) {
            np3.setMaxValue(29);
        } else {
            np3.setMaxValue(28);
        }
    }

    /**
     * 判断是否为闰年，闰年2月为29天
     *
     * @param year 年份
     * @return 是否为闰年
     */
    public Boolean isLeapYear(int year) {
        // Looks at the last two digits: years ending in 00 are leap only if divisible by 400,
        // other years if divisible by 4. So 1900 is not leap, 2000 is and 2024 is. Years of at
        // most two digits return false.
        String yearStr = year + "";
        if (StringUtils.isEmpty(yearStr) || yearStr.length() <= 2) {
            return false;
        } else {
            String tail = yearStr.substring(yearStr.length() - 2, yearStr.length());
            if (tail.equals("00")) {
                return year % 400 == 0 ? true : false;
            } else {
                return ((year % 4 == 0) && (year % 100 != 0)) ? true : false;
            }
        }
    }

    public void resetSelection(String date) {
    }


    /**
     * Returns epoch milliseconds for a yyyy-MM-dd string, or 0 for null or unparsable input.
     */
    public long parseDateMillis(String date) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            return formatter.parse(date).getTime();
        } catch (Exception e) {

        }

        return 0;
    }

    /**
     * Range mode starts the wheels at the end date, otherwise at the start date. The window is
     * dimmed only if the popup is not already showing, so a repeated call just resets the wheels.
     */
    public void show(String sDate, String eDate, View rootView, boolean isRangeMode) {
        this.isRangeMode = isRangeMode;
        this.startDate = sDate;
        this.endDate = eDate;
        if (isRangeMode) {
            setDate(eDate);
        } else {
            setDate(sDate);

        }
        if (!isShowing()) {
            setWindowAlpha(0.5f);
            showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.forum_cancel) {
            dismiss();

        } else if (i == R.id.forum_make_sure) {
            if (dateListener != null) {
                // Each part is zero-padded, so 2024, 3 and 5 give "2024-03-05".
                String sp1 = format(np1.getValue());
                String sp2 = format(np2.getValue());
                String sp3 = format(np3.getValue());
                String date = sp1 + "-" + sp2 + "-" + sp3;
                // Range mode rejects an end date before startDate, and single mode rejects a start
                // date after endDate. A rejected date shows a toast and keeps the popup open. A
                // bound that fails to parse counts as 0.
                if (isRangeMode) {
                    if (!StringUtils.isEmpty(startDate)) {
                        if (parseDateMillis(startDate) > parseDateMillis(date)) {
                            ToastUtils.show("开始时间不能大于结束时间");
                            // The exit call must run before the early return so the
                            // instrumentation calls stay paired.
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        dateListener.onDateSet(sp1, sp2, sp3);

                    } else {
                        dateListener.onDateSet(sp1, sp2, sp3);
                    }
                } else {
                    if (!StringUtils.isEmpty(endDate)) {
                        long eMills = parseDateMillis(endDate);
                        if (parseDateMillis(date) > eMills) {
                            ToastUtils.show("开始时间不能大于结束时间");
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        dateListener.onDateSet(sp1, sp2, sp3);
                    } else {
                        dateListener.onDateSet(sp1, sp2, sp3);
                    }
                }
            }
            // Also reached when there is no listener, so confirming then just closes the popup.
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    //格式化，加零
    @Override
    public String format(int value) {
        // Pads values under 10 with one zero. It is used both for the wheel labels and for the
        // confirmed strings.
        String tmpStr = String.valueOf(value);
        if (value < 10) {
            tmpStr = "0" + tmpStr;
        }
        return tmpStr;
    }

    @Override
    public void onDismiss() {
        // Every way of dismissing (cancel, confirm or an outside touch) restores full opacity.
        setWindowAlpha(1f);
    }

    public void setDateListener(OnDateSetListener dateListener) {
        this.dateListener = dateListener;
    }

    /**
     * Receives zero-padded year, month and day strings.
     */
    public interface OnDateSetListener {
        /**
         * @param y 传回年份
         * @param m 传回月份
         * @param d 传回天
         */
        void onDateSet(String y, String m, String d);
    }
}
