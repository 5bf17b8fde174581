package com.ralvadex.libcommon.widgets.navigation;

/**
 * Ties a title bar to the tab row under it.
 */
public class TabsHelper {

    private final BPNavigationView navigationView;
    private final BpTabIndicator indicator;

    public TabsHelper(BPNavigationView navigationView, BpTabIndicator indicator) {
        this.navigationView = navigationView;
        this.indicator = indicator;
    }

    public BPNavigationView getNavigationView() {
        return navigationView;
    }

    public void setTabs(String... titles) {
        indicator.setTitles(titles);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        indicator.setOnTabSelectedListener(listener);
    }

    public void setCurrentTab(int position) {
        indicator.setSelection(position);
    }

    public void setDarkStyle() {
        navigationView.setDarkStyle();
    }

    public void setBarVisible(boolean visible) {
        navigationView.setBarVisible(visible);
    }
}
