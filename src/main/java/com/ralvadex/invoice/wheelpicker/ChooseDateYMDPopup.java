/*
 * Bottom-anchored popup for picking a year, month and day on a wheel picker. showForDate stores
 * the incoming text, initDate positions the wheels either from that text parsed as yyyy-MM-dd or
 * from today, and the popup is then shown if it is not already. While scrolling, the picker's
 * listener pulls any date later than today back to today's year, month or day. Confirm reads the
 * day wheel's year, month and day, hands them to the listener and dismisses; cancel only
 * dismisses.
 */
package com.ralvadex.invoice.wheelpicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.carmodel.common.widget.view.wheelpicker.widgets.WheelDatePicker;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.carmodel.invoice.R2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@NBSInstrumented
public class ChooseDateYMDPopup extends PopupWindow implements View.OnClickListener {
    /**
     * When null, confirm still dismisses but reports nothing.
     */
    private OnDateSelectedListener dateListener;

    /**
     * Set by showForDate before each initDate; empty means start the wheels at today.
     */
    private String dateText;

    /**
     * Annotations use R2 ids because annotation values must be compile-time constants, while
     * runtime checks in onClick compare against R ids.
     */
    @BindView(R2.id.carmodel_wheel_date_picker)
    WheelDatePicker carmodelWheelDatePicker;
    @BindView(R2.id.carmodel_cancel)
    TextView carmodelCancel;
    @BindView(R2.id.carmodel_make_sure)
    TextView carmodelMakeSure;
    //记录当前的年月日信息
    private int selectedYear;
    /**
     * Only written in initDate's today branch, as a 1-based month.
     */
    private int currentMonth;
    private int selectedDay;
    private int selectedMonth;
    private Context context;

    public ChooseDateYMDPopup(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.invoice_date_ymd_dialog, null);
        setContentView(view);
        // Must follow inflation and precede setListeners, which dereferences the bound cancel,
        // confirm and picker fields.
        ButterKnife.bind(this, view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a background drawable for outside touches and back presses to dismiss
        // it on many platform versions; an empty ColorDrawable gives one without visible color.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.carmodel_param_showPopupAnimation);
        setListeners();
    }

    private void setListeners() {
        carmodelCancel.setOnClickListener(this);
        carmodelMakeSure.setOnClickListener(this);

        // 不允许选择今天之后的日期
        carmodelWheelDatePicker.setOnDateSelectedListener(new WheelDatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(WheelDatePicker picker, Date date) {
                // Today's fields come from Calendar, whose month is 0-based; that is why the month
                // correction below passes olderMonth + 1.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                int olderYear = calendar.get(Calendar.YEAR);
                int olderMonth = calendar.get(Calendar.MONTH);
                int olderDay = calendar.get(Calendar.DATE);

                calendar.setTime(date);
                int newYear = calendar.get(Calendar.YEAR);
                int newMonth = calendar.get(Calendar.MONTH);
                int newDay = calendar.get(Calendar.DATE);
                // Each check compares today with the picked date, not with the corrected one: if
                // today is the 10th of the third month and the user picks the 15th of that month
                // in the same year, only the day wheel is set back to 10.
                if (olderYear < newYear) {
                    carmodelWheelDatePicker.setYear(olderYear);
                }

                if (olderMonth < newMonth && olderYear == newYear) {//同一年过
                    // Example: today in month index 2 and a pick in month index 4 of the same year
                    // calls setMonth(3), the 1-based form of today's month.
                    carmodelWheelDatePicker.setMonth(olderMonth + 1);
                }

                if (olderDay < newDay && olderYear == newYear && olderMonth == newMonth) {//同一年同一月过
                    carmodelWheelDatePicker.setSelectedDay(olderDay);
                }
            }
        });
    }

    /**
     * Positions the wheels before display; it reads dateText, so showForDate sets that field
     * before calling it.
     */
    public void initDate() {
        if (!StringUtils.isEmpty(dateText)) {
            Calendar calendar = Calendar.getInstance();
            try {
                // A string not in yyyy-MM-dd form throws ParseException, which is only printed,
                // leaving the wheels wherever they last were.
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(dateText));
                selectedYear = calendar.get(Calendar.YEAR);
                // Calendar months are 0-based, so one is added to match the 1-based value setMonth
                // receives.
                selectedMonth = calendar.get(Calendar.MONTH) + 1;
                selectedDay = calendar.get(Calendar.DATE);
                carmodelWheelDatePicker.setYear(selectedYear);

                carmodelWheelDatePicker.setMonth(selectedMonth);
                carmodelWheelDatePicker.setSelectedDay(selectedDay);
                carmodelWheelDatePicker.setVisibleItemCount(3);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // No usable text: the wheels start on today, which also satisfies the no-future rule
            // in the scroll listener.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            currentMonth = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            carmodelWheelDatePicker.setYear(year);
            carmodelWheelDatePicker.setMonth(currentMonth);
            carmodelWheelDatePicker.setSelectedDay(day);
            carmodelWheelDatePicker.setVisibleItemCount(3);
        }
    }

    /**
     * The wheels are repositioned even if the popup is already open; the isShowing check only
     * prevents showing it a second time.
     */
    public void showForDate(String dateText, View btnView) {
        this.dateText = dateText;
        initDate();
        if (!isShowing()) {
            showAtLocation(btnView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Ids are compared with if statements rather than a switch because R ids in this module
        // are not usable as switch constants.
        int i = view.getId();
        if (i == R.id.carmodel_cancel) {
            dismiss();
        }
        if (i == R.id.carmodel_make_sure) {
            if (null != dateListener) {
                // All three values come from the day wheel, not the outer picker; the month is
                // shifted by one before it reaches the listener.
                int day = carmodelWheelDatePicker.getWheelDayPicker().getCurrentDay();
                int selectMonth = carmodelWheelDatePicker.getWheelDayPicker().getMonth();
                int year = carmodelWheelDatePicker.getWheelDayPicker().getYear();
                dateListener.onDateSelected(year, 1 + selectMonth, day);
            }
            // Dismisses whether or not a listener is registered.
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setDateListener(OnDateSelectedListener dateListener) {
        this.dateListener = dateListener;
    }

    public void reset() {
    }

    public interface OnDateSelectedListener {
        /**
         * month is the day wheel's month plus one, as computed in onClick.
         */
        void onDateSelected(int year, int month, int day);
    }
}
