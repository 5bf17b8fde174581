package com.ralvadex.carmodel.widget;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Styles the tabs of the car-model pages: each tab shows its title in a TextView of its own
 * (the custom view), bold and dark when selected, regular and grey otherwise. The several names
 * of each action are the names the pages call it by.
 */
public class TabStyler {

    private static final int SELECTED_COLOR = 0xFF222222;
    private static final int NORMAL_COLOR = 0xFF8A8A8A;
    private static final float SELECTED_SIZE_SP = 16;
    private static final float NORMAL_SIZE_SP = 14;

    private TabStyler() {
    }

    /**
     * The tab's title view, made on first use; null when the tab has no layout to take the
     * context from.
     */
    private static TextView titleView(TabLayout.Tab tab) {
        if (tab == null) {
            return null;
        }
        View custom = tab.getCustomView();
        if (custom instanceof TextView) {
            return (TextView) custom;
        }
        if (tab.parent == null) {
            return null;
        }
        TextView textView = new TextView(tab.parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        CharSequence text = tab.getText();
        textView.setText(text == null ? "" : text);
        tab.setCustomView(textView);
        return textView;
    }

    public static void setTabText(TabLayout.Tab tab, CharSequence text) {
        if (tab == null) {
            return;
        }
        tab.setText(text);
        TextView view = titleView(tab);
        if (view != null) {
            view.setText(text);
        }
        if (tab.parent != null) {
            setTabSelected(tab, tab.isSelected());
        }
    }

    public static void setTabSelected(TabLayout.Tab tab, boolean selected) {
        TextView view = titleView(tab);
        if (view == null) {
            return;
        }
        view.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? SELECTED_SIZE_SP : NORMAL_SIZE_SP);
        view.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public static void setSelectedStyle(TabLayout.Tab tab) {
        setTabSelected(tab, true);
    }

    public static void applySelectedStyle(TabLayout.Tab tab) {
        setTabSelected(tab, true);
    }

    public static void applySelected(TabLayout.Tab tab) {
        setTabSelected(tab, true);
    }

    public static void highlightTab(TabLayout.Tab tab) {
        setTabSelected(tab, true);
    }

    public static void setUnselectedStyle(TabLayout.Tab tab) {
        setTabSelected(tab, false);
    }

    public static void applyUnselectedStyle(TabLayout.Tab tab) {
        setTabSelected(tab, false);
    }

    public static void applyUnselected(TabLayout.Tab tab) {
        setTabSelected(tab, false);
    }

    public static void setNormalStyle(TabLayout.Tab tab) {
        setTabSelected(tab, false);
    }

    public static void applyNormalStyle(TabLayout.Tab tab) {
        setTabSelected(tab, false);
    }

    public static void resetTab(TabLayout.Tab tab) {
        setTabSelected(tab, false);
    }
}
