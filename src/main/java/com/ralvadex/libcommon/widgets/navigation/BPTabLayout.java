package com.ralvadex.libcommon.widgets.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A title bar with a row of tabs below it.
 */
public class BPTabLayout extends LinearLayout {

    private final BPNavigationView navigationView;
    private final BpTabIndicator indicator;

    public BPTabLayout(Context context) {
        this(context, null);
    }

    public BPTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        navigationView = new BPNavigationView(context);
        indicator = new BpTabIndicator(context);
        addView(navigationView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (44 * context.getResources().getDisplayMetrics().density)));
    }

    public BPNavigationView getNavigationView() {
        return navigationView;
    }

    public void setTabs(String... titles) {
        indicator.setTitles(titles);
    }

    public void setTitles(String... titles) {
        indicator.setTitles(titles);
    }

    /**
     * Same as setTabs, for chaining.
     */
    public BPTabLayout setTabTitles(String... titles) {
        setTabs(titles);
        return this;
    }

    public void setCurrentTab(int position) {
        selectTab(position);
    }

    public void selectTab(int position) {
        indicator.setSelection(position);
    }

    public void setSelectedTab(int position) {
        indicator.setSelection(position);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        indicator.setOnTabSelectedListener(listener);
    }

    public void setTabListener(OnTabSelectedListener listener) {
        indicator.setOnTabSelectedListener(listener);
    }
}
