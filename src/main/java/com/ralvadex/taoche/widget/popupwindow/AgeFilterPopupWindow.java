/*
 * Shows a full-width drop-down for picking a car-age range with a range seek bar, a text label and
 * a confirm button. The bar's change callback passes its raw values to updateAgeText, which turns
 * them into whole years, sets the label and stores the years in minAge and maxAge. The confirm
 * button then passes the label text and a min-max string of those years to the OnSelectedListener,
 * if one is set.
 */
package com.ralvadex.taoche.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.widget.TaoCheCarRangSeekBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AgeFilterPopupWindow extends PopupWindow {
    private Context context;
    TaoCheCarRangSeekBar rangeBar;
    TextView ageText;
    TextView confirmButton;
    /**
     * These bounds are in years, as converted by the last updateAgeText call, and are not raw
     * seek-bar values.
     */
    int minAge;
    int maxAge;
    OnSelectedListener listener;

    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public AgeFilterPopupWindow(Context context) {
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.taoche_popup_taoche_car_filter_age, null);
        setContentView(view);
        this.ageText = (TextView) view.findViewById(R.id.tv_show_age);
        this.confirmButton = (TextView) view.findViewById(R.id.tv_confirm);
        this.rangeBar = (TaoCheCarRangSeekBar) view.findViewById(R.id.rangebar);
        // The views must be looked up first, because setupViews writes the label and moves the
        // bar.
        setupViews();
    }

    private void setupViews() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.taoche_ranklist_popmenu_animation);
        ColorDrawable dw = new ColorDrawable(DensityUtils2.getResources().getColor(R.color.taoche_c_00_000000));
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(false);
        this.setFocusable(false);
        this.ageText.setText("不限");
        // Starts at the full raw span: 0-120 becomes years 0 and 12, which shows the unlimited
        // label.
        this.setAgeRange(0, 120);
        this.rangeBar.setOnRangeChangedListener(new TaoCheCarRangSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(TaoCheCarRangSeekBar rangeSeekBar, float leftValue, float rightValue) {
                // The float values are truncated to int before they are converted.
                updateAgeText((int) leftValue, (int) rightValue);
            }
        });
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventTracker.onEvent("chelingtiaojianqueren");
                if (listener != null) {
                    // The value string holds years, for example 0-12 for the full range or 3-6.
                    listener.onSelected(ageText.getText().toString(), minAge + "-" + maxAge);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    private void updateAgeText(int min, int max) {
        // Raw values act as tenths of a year. Max 49 gives (49+1)/10 = 5, and max 120 gives 12.1,
        // which rounds to 12. Any max below 4 rounds to 0.
        int round = Math.round((max + 1) / 10.0f);
        // When the left end is zero, the label is either unlimited (upper year 0 or above 11) or
        // within N years; for example, max 49 shows 5年以内.
        if (min == 0) {
            if (round > 11 || round == 0) {
                this.ageText.setText("不限");
            } else {
                this.ageText.setText(round + "年以内");
            }
        } else {
            // A non-zero left end is converted the same way: min 29 gives 3. With max 120 the
            // label is open-ended (3年以上); otherwise it is a span such as 3-6年.
            int round2 = Math.round((min + 1) / 10.0f);
            if (round > 11) {
                this.ageText.setText(round2 + "年以上");
            } else {
                this.ageText.setText(round2 + "-" + round + "年");
            }
            // From here on, min holds years, so the equality check and minAge compare like units.
            min = round2;
        }
        // Equal ends collapse to one year; for example, min 49 and max 49 both give 5 and show 5年.
        // Zeros on both ends show the unlimited label.
        if (min == round) {
            if (min == 0 || min > 12) {
                this.ageText.setText("不限");
            } else {
                this.ageText.setText(min + "年");
            }
        }
        this.minAge = min;
        this.maxAge = round;
    }

    public void setAgeRange(int min, int max) {
        if (this.rangeBar != null) {
            rangeBar.setValue(min, max);
            updateAgeText(min, max);
        }
    }

    public static interface OnSelectedListener {
        void onSelected(String name, String value);
    }
}
