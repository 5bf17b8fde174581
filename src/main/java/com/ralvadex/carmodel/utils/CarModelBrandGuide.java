package com.ralvadex.carmodel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The one-time hint shown under the "select car by brand" entry of the car model home.
 */
public class CarModelBrandGuide {

    private static final String PREFS = "carmodel_guides";

    private CarModelBrandGuide() {
    }

    /**
     * Shows the hint under anchor unless the guide named key was shown before.
     */
    public static void showGuide(FragmentActivity activity, View anchor, String key) {
        if (activity == null || activity.isFinishing() || anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(key, false)) {
            return;
        }
        prefs.edit().putBoolean(key, true).apply();
        TextView hint = new TextView(activity);
        hint.setText("点这里，按品牌选车");
        hint.setTextColor(Color.WHITE);
        hint.setBackgroundColor(Color.parseColor("#CC000000"));
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        hint.setPadding(pad, pad / 2, pad, pad / 2);
        final PopupWindow popup = new PopupWindow(hint, -2, -2, true);
        popup.setOutsideTouchable(true);
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.showAsDropDown(anchor);
    }
}
