/*
 * Bottom popup where the user picks a year, month and day on a wheel picker, kept no later than
 * today, and gets the choice as a yyyy-MM-dd string. Callers register an OnDateChosenListener and
 * call showWithDate, which resets the wheels to today before showing. The picker's selection
 * callback pulls any future pick back toward today; confirming reads the day picker, normalizes
 * the string and notifies the listener, while cancelling only dismisses.
 */
package com.ralvadex.taoche.widget.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.R2;
import com.ralvadex.carmodel.common.widget.view.wheelpicker.widgets.WheelDatePicker;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期
 */
@NBSInstrumented
public class ChooseDateYMDPopup extends PopupWindow implements View.OnClickListener {

    private OnDateChosenListener mListener;
    public void setListener(OnDateChosenListener listener) {
        mListener = listener;
    }

    @BindView(R2.id.taoche_cancel)
     TextView carmodelCancel;
    @BindView(R2.id.taoche_wheel_date_picker)
     WheelDatePicker carmodelWheelDatePicker;
    @BindView(R2.id.taoche_make_sure)
     TextView carmodelMakeSure;

    private String date;

    public ChooseDateYMDPopup(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.taoche_date_ymd_dialog, null);
        setContentView(view);
        // Binding must come before setListeners, since the annotated views are only assigned here.
        ButterKnife.bind(this, view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so the outside-touch setting can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.taoche_param_showPopupAnimation);
        setListeners();
    }

    private void setListeners() {
        carmodelCancel.setOnClickListener(this);
        carmodelMakeSure.setOnClickListener(this);
        // Clamps a future pick toward today. Each finer field is only checked when the coarser
        // ones are equal, so a later year resets only the year in this call. Calendar months are
        // zero-based while setMonth receives nowMonth + 1: with today in month index 4 and a pick
        // in month index 6 of the same year, setMonth(5) is called.
        carmodelWheelDatePicker.setOnDateSelectedListener((view, date1) -> {

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int nowYear = calendar.get(Calendar.YEAR);
            int nowMonth = calendar.get(Calendar.MONTH);
            int nowDay = calendar.get(Calendar.DAY_OF_MONTH);

            calendar.setTime(date1);

            int changeYear = calendar.get(Calendar.YEAR);
            int changeMonth = calendar.get(Calendar.MONTH);
            int changeDay = calendar.get(Calendar.DAY_OF_MONTH);

            if (nowYear < changeYear) {
                carmodelWheelDatePicker.setYear(nowYear);
            }

            if (nowMonth < changeMonth && nowYear == changeYear) {
                carmodelWheelDatePicker.setMonth(nowMonth + 1);
            }

            if (nowDay < changeDay && nowYear == changeYear && nowMonth == changeMonth) {
                carmodelWheelDatePicker.setSelectedDay(nowDay);
            }
        });
    }

    /**
     * Whatever date is stored, the wheels are placed on today's year, one-based month and day,
     * with three visible rows.
     */
    public void setupDate() {
        int defaultSelectedMonth = 0;
        int defaultSelectedYear = 0;
        if (!StringUtils.isEmpty(date)) {
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
                defaultSelectedYear = calendar.get(Calendar.YEAR);
                defaultSelectedMonth = calendar.get(Calendar.MONTH);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        carmodelWheelDatePicker.setYear(year);
        carmodelWheelDatePicker.setMonth(month);
        carmodelWheelDatePicker.setSelectedDay(day);

        carmodelWheelDatePicker.setVisibleItemCount(3);
    }

    public void showWithDate(String date, View parent) {
        this.date = date;
        setupDate();
        // Shows only when not already visible; the wheels are reset either way.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the whole handler, so every path must
        // reach onClickEventExit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.taoche_cancel) {
            dismiss();

        }
        if (i == R.id.taoche_make_sure) {//确定
            if (mListener != null) {
                int day = carmodelWheelDatePicker.getWheelDayPicker().getCurrentDay();
                int month = carmodelWheelDatePicker.getWheelDayPicker().getMonth();
                // Builds an unpadded string such as year-7-5; parsing with yyyy-MM-dd and
                // formatting back yields year-07-05. If parsing fails, the raw string is passed
                // on.
                String year01 = carmodelWheelDatePicker.getWheelDayPicker().getYear() + "-" + (month+1) + "-" + day;

                SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
                Date date = null;
                try {
                    date = formatter.parse(year01);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String dateString = null;
                if (date != null) {
                   dateString = formatter.format(date);
                } else {
                    dateString = year01;
                }

                // Without a listener nothing is reported, but the popup still dismisses.
                mListener.onDateChosen(dateString);
            }
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onPopupDismiss() {

    }

    /**
     * Receives the confirmed date, normally as a zero-padded yyyy-MM-dd string.
     */
    public interface OnDateChosenListener{
        void onDateChosen(String date);
    }
}
