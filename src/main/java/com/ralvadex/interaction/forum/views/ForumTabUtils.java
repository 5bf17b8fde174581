/*
 * Applies a custom tab layout to TabLayout tabs and switches its text view between a selected and
 * an unselected background. selectTab and unselectTab only forward to setTabSelected with a fixed
 * flag.
 */
package com.ralvadex.interaction.forum.views;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class ForumTabUtils {

    public static void setTabText(TabLayout.Tab tab, String text) {
        if (tab != null) {
            // Replaces any earlier custom view, so calling this again rebuilds the tab; a null tab
            // is ignored.
            tab.setCustomView(R.layout.interaction_forum_tab);
            ((TextView) tab.getCustomView().findViewById(R.id.forum_common_tab_text)).setText(text);
        }
    }

    /**
     * Reads the custom view set by setTabText, so that must run first on this tab. Only the
     * background differs between the two states, because both branches apply the same text color
     * resource.
     */
    public static void setTabSelected(TabLayout.Tab tab, boolean isSelected) {

        if(isSelected){
            TextView imageView = (TextView) tab.getCustomView().findViewById(R.id.forum_common_tab_text);
            imageView.setBackgroundResource(R.drawable.interaction_forum_tab_select_bg);
            imageView.setTextColor(DensityUtils2.getColor(R.color.forum_c_FFFFFF));
        }else{
            TextView imageView = (TextView) tab.getCustomView().findViewById(R.id.forum_common_tab_text);
            imageView.setBackgroundResource(R.drawable.interaction_forum_tab_unselect_bg);
            imageView.setTextColor(DensityUtils2.getColor(R.color.forum_c_FFFFFF));

        }
    }
    public static void selectTab(TabLayout.Tab tab){
        setTabSelected(tab, true);
    }

    public static void unselectTab(TabLayout.Tab tab){
        setTabSelected(tab, false);
    }
}
