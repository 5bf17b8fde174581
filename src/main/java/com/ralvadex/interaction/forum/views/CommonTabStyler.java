/*
 * Styles TabLayout tabs that use a custom view holding a forum_common_tab_text TextView. initTab
 * inflates that view and sets its label. selectTab and deselectTab route to setTabSelected, which
 * swaps the background and text color, and setTabText changes the label later. The other methods
 * return early when the tab has no custom view, so initTab must run first.
 */
package com.ralvadex.interaction.forum.views;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class CommonTabStyler {

    /**
     * A null tab is ignored. A non-null tab gets its custom view replaced by a fresh inflation, so
     * calling this again drops any selected styling.
     */
    public static void initTab(TabLayout.Tab tab, String tabName) {
        if (tab != null) {
            tab.setCustomView(R.layout.interaction_forum_item_common_tab_wrapper);
            if (tab.getCustomView() != null) {
                TextView tv = ((TextView) tab.getCustomView().findViewById(R.id
                        .forum_common_tab_text));
                tv.setText(tabName);
            }
        }
    }


    /**
     * The tab must be non-null because it is read before any check. Selected uses the fe4b3a
     * rounded drawable with forum_c_FFFFFF text; unselected sets a plain forum_c_00000000 color
     * background with forum_c_000000 text.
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
                    .interaction_forum_shape_c_fe4b3a_round_15);
            bodyt.setTextColor(DensityUtils2.getColor(R.color.forum_c_FFFFFF));
        } else {
            TextView bodyt = ((TextView) view.findViewById(R.id
                    .forum_common_tab_text));
            bodyt.setBackgroundColor(DensityUtils2.getColor(R.color
                    .forum_c_00000000));
            bodyt.setTextColor(DensityUtils2.getColor(R.color
                    .forum_c_000000));
        }
    }


    public static void selectTab(TabLayout.Tab tab) {
        setTabSelected(tab, true);
    }

    public static void deselectTab(TabLayout.Tab tab) {
        setTabSelected(tab, false);
    }

    /**
     * Unlike setTabSelected, this accepts a null tab, a missing custom view or a missing text
     * view, and does nothing in each case.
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
