package com.ralvadex.libcommon.widgets.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A title bar whose middle holds a row of tabs (shown once tabs are set).
 */
public class BPTabNavigationView extends BPNavigationView {

    private final BpTabIndicator tabLayout;

    public BPTabNavigationView(Context context) {
        this(context, null);
    }

    public BPTabNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new BpTabIndicator(context);
        tabLayout.setVisibility(GONE);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public BpTabIndicator getTabLayout() {
        return tabLayout;
    }

    public BPTabNavigationView setTabs(String... titles) {
        tabLayout.setTitles(titles);
        tabLayout.setVisibility(titles == null || titles.length == 0 ? GONE : VISIBLE);
        return this;
    }

    public void setSelection(int position) {
        tabLayout.setSelection(position);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabLayout.setOnTabSelectedListener(listener);
    }

    public void setTabListener(TabListener listener) {
        tabLayout.setOnTabSelectedListener(listener);
    }
}
