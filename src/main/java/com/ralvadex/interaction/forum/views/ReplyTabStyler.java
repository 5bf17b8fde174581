/*
 * Styles TabLayout tabs through a custom view with a forum_common_tab_text TextView, using the
 * select-reply wrapper layout. initTab inflates and labels the view, selectTab and deselectTab
 * delegate to setTabSelected to swap the drawable and text color, and setTabText changes the
 * label. Every method except initTab needs the custom view that initTab creates.
 */
package com.ralvadex.interaction.forum.views;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class ReplyTabStyler {

    /**
     * A null tab is ignored. Otherwise the custom view is replaced with a fresh one, which drops
     * earlier styling.
     */
    public static void initTab(TabLayout.Tab tab, String tabName) {
        if (tab != null) {
            tab.setCustomView(R.layout.interaction_forum_item_select_reply_wrapper);
            if (tab.getCustomView() != null) {
                TextView tv = ((TextView) tab.getCustomView().findViewById(R.id
                        .forum_common_tab_text));
                tv.setText(tabName);
            }
        }
    }


    /**
     * The tab must be non-null. Both branches set a drawable background (ffedeb when selected,
     * f8f8f8 when not) and a text color, so each call fully overwrites the prior state.
     */
    public static void setTabSelected(TabLayout.Tab tab, boolean
            selected) {
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        if (selected) {
            TextView bodyt = ((TextView) view.findViewById(R.id
                    .forum_common_tab_text));
            bodyt.setBackgroundResource(R.drawable
                    .interaction_forum_shape_ffedeb_round_100);
            bodyt.setTextColor(DensityUtils2.getColor(R.color.forum_c_fe4b3b));
        } else {
            TextView bodyt = ((TextView) view.findViewById(R.id
                    .forum_common_tab_text));
            bodyt.setBackgroundResource(R.drawable
                    .interaction_forum_shape_f8f8f8_round_100);
            bodyt.setTextColor(DensityUtils2.getColor(R.color
                    .forum_c_222222));
        }
    }


    public static void selectTab(TabLayout.Tab tab) {
        setTabSelected(tab, true);
    }

    public static void deselectTab(TabLayout.Tab tab) {
        setTabSelected(tab, false);
    }

    /**
     * Does nothing when the tab, its custom view or the text view is missing.
     */
    public static void setTabText(TabLayout.Tab tab,  String tabName) {
        if (tab == null) {
            return;
        }
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        TextView bodyt = (TextView) view.findViewById(R.id
                .forum_common_tab_text);
        if (bodyt != null){
            bodyt.setText(tabName);
        }
    }
}
