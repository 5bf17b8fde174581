/*
 * Styles TabLayout tabs using a custom view with a forum_tab_text TextView. initTab inflates and
 * labels it. selectTab and deselectTab are the public entry points to the private setTabSelected,
 * which swaps the background drawable and text color. There is no method here for changing the
 * label later.
 */
package com.ralvadex.interaction.forum.views;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class TabStyler {

    /**
     * A null tab is ignored; a non-null tab gets a freshly inflated custom view.
     */
    public static void initTab(TabLayout.Tab tab, String tabName) {
        if (tab != null) {
            tab.setCustomView(R.layout.interaction_forum_public_model_item);
            if (tab.getCustomView() != null) {
                TextView tv = ((TextView) tab.getCustomView().findViewById(R.id
                        .forum_tab_text));
                tv.setText(tabName);
            }
        }
    }


    /**
     * The tab must be non-null, and this returns early when initTab was not applied. The text view
     * is looked up once and then styled by branch.
     */
    private static void setTabSelected(TabLayout.Tab tab, boolean
            selected) {
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        TextView bodyt = ((TextView) view.findViewById(R.id
                .forum_tab_text));
        if (selected) {
            bodyt.setBackgroundResource(R.drawable
                    .interaction_forum_shape_c_3377ff_round_100);
            bodyt.setTextColor(DensityUtils2.getColor(R.color.forum_c_FFFFFF));
        } else {
            bodyt.setBackgroundResource(R.drawable
                    .interaction_forum_solid_eeeeee_round_100);
            bodyt.setTextColor(DensityUtils2.getColor(R.color
                    .forum_c_a7a7a7));
        }
    }


    public static void selectTab(TabLayout.Tab tab) {
        setTabSelected(tab, true);
    }

    public static void deselectTab(TabLayout.Tab tab) {
        setTabSelected(tab, false);
    }
}
