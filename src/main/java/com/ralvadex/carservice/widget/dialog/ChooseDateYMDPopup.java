/*
 * Shows a bottom-anchored dialog with a wheel date picker and cancel and confirm texts, and
 * reports the picked year, month and day to a listener. The constructor inflates the layout, binds
 * the three views with ButterKnife and styles the picker. showWithDate then seeds the picker from
 * a yyyy-MM-dd string and shows the dialog. The confirm text reads the picker's day wheel and
 * passes its values to the registered OnDateSelectedListener.
 */
package com.ralvadex.carservice.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.carservice.R;
import com.ralvadex.carmodel.common.widget.view.wheelpicker.widgets.WheelDatePicker;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@NBSInstrumented
public class ChooseDateYMDPopup extends Dialog implements View.OnClickListener {
    private Context context;
    private OnDateSelectedListener dateListener;
    /**
     * year, month and day hold the date last parsed from showWithDate's string. When the string is
     * empty or does not parse, they keep their earlier values (0 before any successful parse), and
     * initDate still pushes them into the picker.
     */
    private int year;
    private int month;
    private int day;
    private String date;
    /**
     * Filled by ButterKnife.bind in initView through ChooseDateYMDPopup_ViewBinding, which assigns
     * them directly; they are null before that.
     */
    @BindView(R.id.carmodel_cancel)
    TextView carmodelCancel;
    @BindView(R.id.carmodel_make_sure)
    TextView carmodelMakeSure;
    @BindView(R.id.carmodel_wheel_date_picker)
    WheelDatePicker carmodelWheelDatePicker;

    public ChooseDateYMDPopup(Context context) {
        super(context, R.style.carservice_bottom_dialog);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.carservice_date_ymd_dialog, null);
        setContentView(view);
        // Must run before initPicker and setClickListeners, which both dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        Window window = getWindow();
        // Full-width, content-height window pinned to the bottom; both the back key and outside
        // touches cancel.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        initPicker();
        setClickListeners();
    }

    private void initPicker() {
        // The year and month labels stay in the layout as INVISIBLE and get weight 1 so they split
        // the row evenly, while the day label is taken out with GONE. The casts require these
        // labels to sit in a LinearLayout.
        TextView year = carmodelWheelDatePicker.getTextViewYear();
        year.setVisibility(View.INVISIBLE);
        TextView month = carmodelWheelDatePicker.getTextViewMonth();
        month.setVisibility(View.INVISIBLE);
        TextView day = carmodelWheelDatePicker.getTextViewDay();
        day.setVisibility(View.GONE);
        LinearLayout.LayoutParams yearparams = (LinearLayout.LayoutParams) year.getLayoutParams();
        yearparams.weight = 1;
        year.setLayoutParams(yearparams);
        LinearLayout.LayoutParams monthparams = (LinearLayout.LayoutParams) month.getLayoutParams();
        monthparams.weight = 1;
        month.setLayoutParams(monthparams);
        carmodelWheelDatePicker.setSelectedItemTextColor(DensityUtils2.getColor(R.color.carservice_c_222222));
        carmodelWheelDatePicker.setItemTextColor(DensityUtils2.getColor(R.color.carservice_c_A7A7A7));
    }

    private void setClickListeners() {
        carmodelCancel.setOnClickListener(this);
        carmodelMakeSure.setOnClickListener(this);
    }

    /**
     * The picker's current date is always today's device date, while the selection comes from the
     * parsed string. Calendar.MONTH is zero-based, hence the +1 in both places: a string with
     * month 03 yields Calendar.MONTH 2, stored as 3.
     */
    public void initDate() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int daysNumber = calendar.get(Calendar.DAY_OF_MONTH);
        if (!StringUtils.isEmpty(date)) {
            try {
                // A fresh yyyy-MM-dd formatter is used each call. On a ParseException the trace is
                // only printed and the picker gets the previous field values.
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DATE);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        carmodelWheelDatePicker.setCurrentDate(currentYear, currentMonth, daysNumber);
        carmodelWheelDatePicker.setYear(year);
        carmodelWheelDatePicker.setMonth(month);
        carmodelWheelDatePicker.setSelectedDay(day);
        carmodelWheelDatePicker.setVisibleItemCount(3);
    }


    /**
     * Stores the string first because initDate reads the field. Calling plain show() instead skips
     * seeding the picker.
     */
    public void showWithDate(String date) {
        this.date = date;
        initDate();
        show();
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the whole handler, so both branches run
        // between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.carmodel_cancel) {
            dismiss();
        }
        // Confirm does nothing without a listener and does not dismiss the dialog; closing after a
        // choice is left to the listener or the user.
        if (id == R.id.carmodel_make_sure && dateListener != null) {
            // The reported values come from the picker's day wheel, not from the year, month and
            // day fields, and its month gets +1 before being passed on.
            int currentDay = carmodelWheelDatePicker.getWheelDayPicker().getCurrentDay();
            int month = carmodelWheelDatePicker.getWheelDayPicker().getMonth();
            int year = carmodelWheelDatePicker.getWheelDayPicker().getYear();
            dateListener.onDateSelected(year, month + 1, currentDay);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateListener = listener;
    }

    public void release() {
    }
}
