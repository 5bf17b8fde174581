/*
 * Static helpers that give a TabLayout tab a custom text view and switch that text between
 * selected and unselected styles.
 */
package com.ralvadex.news.widget;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;

public class TabHelper {

    public static void selectTab(TabLayout.Tab tab) {
        setTabSelectedStyle(tab, true);
    }

    /**
     * Replaces the tab's custom view on every call, and a null tab is ignored. Run it before
     * selectTab or deselectTab, which look up the text view inside that custom view.
     */
    public static void setTabText(TabLayout.Tab tab, String text) {
        if (tab != null) {
            tab.setCustomView(R.layout.news_item_common_tab_wrapper);
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.carmodel_common_tab_text);
            textView.setText(text);
        }
    }

    public static void setTabSelectedStyle(TabLayout.Tab tab, boolean selected) {
        // Each branch sets both the background and the text colour, so switching state fully
        // replaces the other state's look.
        if (selected) {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.carmodel_common_tab_text);
            textView.setBackgroundResource(R.drawable.news_shape_c_fe4b3a_round_15);
            textView.setTextColor(DensityUtils2.getColor(R.color.news_comm_color_FFFFFF));
            return;
        }
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.carmodel_common_tab_text);
        textView.setBackgroundColor(DensityUtils2.getColor(R.color.news_color_00000000));
        textView.setTextColor(DensityUtils2.getColor(R.color.news_comm_color_000000));
    }

    public static void deselectTab(TabLayout.Tab tab) {
        setTabSelectedStyle(tab, false);
    }
}
