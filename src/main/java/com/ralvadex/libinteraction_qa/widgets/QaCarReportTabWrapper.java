/*
 * Styles TabLayout tabs through a custom view holding one text field. wrapperTab installs the view
 * with a label, and setSelected switches the label between a drawable background with one text
 * colour and a transparent background with another. resetText changes only the label.
 * onTabSelected and onTabUnselected let tab listeners apply the two styles.
 */
package com.ralvadex.libinteraction_qa.widgets;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_qa.R;

public class QaCarReportTabWrapper {
    /**
     * A null tab is ignored, and the label is set only when the custom view was created.
     */
    public static void wrapperTab(TabLayout.Tab tab, String tabText) {
        if (null != tab) {
            tab.setCustomView(R.layout.interaction_qa_report_sort_item);
            if (tab.getCustomView() != null) {
                TextView textView= ((TextView)tab.getCustomView().findViewById(R.id.qa_tab_text));
                textView.setText(tabText);
            }
        }
    }

    /**
     * Unlike the other methods this one needs a non-null tab. A tab without the custom view is
     * left as it is.
     */
    public static void setSelected(TabLayout.Tab tab, boolean selected) {
        View view = tab.getCustomView();
        if (view == null) return;
        if (selected) {
            TextView textView =(TextView)view.findViewById(R.id.qa_tab_text);
            textView.setBackgroundResource(R.drawable.interaction_qa_shape_c_fe4b3a_round_15);
            textView.setTextColor(DensityUtils2.getColor(R.color.interaction_qa_white));
        } else {
            TextView textView =(TextView)view.findViewById(R.id.qa_tab_text);
            textView.setBackgroundColor(DensityUtils2.getColor(R.color.transparent));
            textView.setTextColor(DensityUtils2.getColor(R.color.black));
        }
    }

    /**
     * A null tab, a missing custom view or a missing text field leaves the label unchanged.
     */
    public static void resetText(TabLayout.Tab tab, String text) {
        if (tab == null) {
            return;
        }
        View view = tab.getCustomView();
        if (view == null) return;
        TextView textView =((TextView)view.findViewById(R.id.qa_tab_text));
        if (textView != null) {
            textView.setText(text);
        }
    }

    public static void onTabSelected(TabLayout.Tab tab) {
        setSelected(tab, true);
    }

    public static void onTabUnselected(TabLayout.Tab tab) {
        setSelected(tab, false);
    }

}
