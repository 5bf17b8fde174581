/*
 * A registration-date row that stays hidden until setData is called, then shows either a date or a
 * grey placeholder. Tapping anywhere on the row opens a ChooseDateYMDPopup, created on first use
 * and reused afterwards. The popup starts from the stored date or from today. A picked date later
 * than now is refused with a toast; any other date goes through setData, which updates both the
 * label and the stored regDate.
 */
package com.ralvadex.carservice.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.widget.dialog.ChooseDateYMDPopup;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CarServiceCarRegisterDateView extends RelativeLayout {

    /**
     * Holds only real dates; the placeholder text is never stored here, and an empty setData keeps
     * the earlier value.
     */
    private String regDate;
    private TextView dateView;
    private ChooseDateYMDPopup datePopup;

    public CarServiceCarRegisterDateView(Context context) {
        this(context, null);
    }

    public CarServiceCarRegisterDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        DensityUtils2.inflate(context, R.layout.carservice_view_car_register_date, this, true);
        dateView = (TextView) findViewById(R.id.tv_register_date);

        // The listener sits on the whole row, not only the date label.
        setOnClickListener(new CarRegisterDateViewClickListener(this));

        setVisibility(GONE);
    }

    final void onDateClick(View v) {
        showDatePicker();
    }

    public void setData(String regDate) {
        // Drops any time part, e.g. "2020-05-01 00:00:00" becomes "2020-05-01".
        if (!TextUtils.isEmpty(regDate) && regDate.contains(" ")) {
            regDate = regDate.substring(0, regDate.indexOf(" "));
        }
        // Empty input shows the localized "please select" text in a light colour instead of a
        // date.
        if (TextUtils.isEmpty(regDate)) {
            regDate = DensityUtils2.getString(R.string.carservice_please_select);
        }

        dateView.setText(regDate);
        dateView.setTextColor(DensityUtils2.getColor(isPlaceholder(regDate) ? R.color.carservice_c_cccccc : R.color.carservice_c_222222));
        if (!isPlaceholder(regDate)) {
            this.regDate = regDate;
        }
        setVisibility(VISIBLE);
    }

    public String getRegDate() {
        // Returns "" rather than null when no date has been set.
        return regDate == null ? "" : regDate;
    }

    private boolean isPlaceholder(String regDate) {
        return TextUtils.isEmpty(regDate) || TextUtils.equals(regDate, DensityUtils2.getString(R.string.carservice_please_select));
    }

    private void showDatePicker() {
        if (datePopup == null) {
            datePopup = new ChooseDateYMDPopup(getContext());
            datePopup.setOnDateSelectedListener((y, m, d) -> {
                // Parts are not zero-padded, e.g. 2021, 3, 5 gives "2021-3-5", which the
                // yyyy-MM-dd parser still reads as the intended day.
                String regDate = y + "-" + m + "-" + d;
                // A parsed date falls at midnight, so today passes this check and only later days
                // are refused; the popup stays open after the toast.
                if (parseDate(regDate).after(Calendar.getInstance())) {
                    ToastUtils.show(DensityUtils2.getString(R.string.carservice_regist_date_error));
                    return;
                }

                setData(regDate);
                datePopup.dismiss();
            });
        }

        // Opens on today's date when nothing real is stored, otherwise on the stored date.
        datePopup.showWithDate(isPlaceholder(regDate) ? getCurrentDateFormat() : this.regDate);
    }

    private Calendar parseDate(String date) {
        // If parsing fails, the calendar keeps the current time taken here.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = simpleDateFormat.parse(date);
            c.setTime(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return c;
    }

    private String getCurrentDateFormat() {
        // Today's date as yyyy-MM-dd, zero-padded, e.g. "2021-03-05".
        Calendar c = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(c.getTime());
    }
}
