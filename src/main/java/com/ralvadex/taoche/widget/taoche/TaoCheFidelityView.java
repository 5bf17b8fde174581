package com.ralvadex.taoche.widget.taoche;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;

/**
 * The platform's promise on its used cars (real cars, real prices), the same for every car.
 */
public class TaoCheFidelityView extends LinearLayout {

    public TaoCheFidelityView(@NonNull Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DensityUtils2.dp2px(15.0F);
        setPadding(padding, padding, padding, padding);
        TextView titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleText.setTextColor(DensityUtils2.getColor(R.color.taoche_c_222222));
        titleText.setText("保真承诺");
        addView(titleText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView contentText = new TextView(context);
        contentText.setTextColor(DensityUtils2.getColor(R.color.taoche_c_646464));
        contentText.setText("真实车源 · 真实车况 · 真实价格");
        addView(contentText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
