/*
 * Inflates a panel holding one failure tip text. Callers can replace that text with setTextTip,
 * and both constructors run the same inflation.
 */
package com.ralvadex.carservice.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;

public class SomeThingWrongWithTrafficView extends LinearLayout {

    public SomeThingWrongWithTrafficView(Context context) {
        super(context);
        initView();
    }

    public SomeThingWrongWithTrafficView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.carservice_view_car_violation_something_wrong, this, true);
        // Found on the inflated layout, which after attachToRoot is this view, and set during
        // construction before any setter can run.
        failTipText = (TextView) layout.findViewById(R.id.carservice_fail_tip);
    }

    private TextView failTipText;

    /**
     * Null or empty input is ignored, so the tip keeps its earlier text, starting with the
     * layout's own. This method cannot clear it.
     */
    public void setTextTip(String textTip) {
        if (!TextUtils.isEmpty(textTip)){
            failTipText.setText(textTip);
        }
    }

}
