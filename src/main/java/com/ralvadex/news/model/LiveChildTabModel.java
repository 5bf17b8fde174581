package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The child tabs bar of the live tab: its tabs and the selected one.
 */
public class LiveChildTabModel extends INewsData {
    /** The tab value of the child tab at each index. */
    public static final int[] TAB_VALUE = {0, 1, 2};

    public List<LiveChildTabBean> mChildTabs;
    public int selectedIndex;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_INDICATOR_BAR;
    }

    /**
     * The selected tab, or null when the index is out of the list.
     */
    public LiveChildTabBean getCurSelectedChildTab() {
        if (mChildTabs == null || selectedIndex < 0 || selectedIndex >= mChildTabs.size()) {
            return null;
        }
        return mChildTabs.get(selectedIndex);
    }

    public String[] getChildTabName() {
        if (mChildTabs == null) {
            return new String[0];
        }
        String[] names = new String[mChildTabs.size()];
        for (int i = 0; i < names.length; i++) {
            LiveChildTabBean tab = mChildTabs.get(i);
            names[i] = tab == null ? "" : tab.tabName;
        }
        return names;
    }

    /**
     * Whether the tab is filtered by a car serial.
     */
    public boolean isTabRelevance(LiveChildTabBean tab) {
        return tab != null && tab.serialId > 0;
    }

    /**
     * The analytics region of the tab.
     */
    public String getCrgn(LiveChildTabBean tab) {
        return "tab_" + (tab == null ? 0 : tab.tabValue);
    }

    /**
     * A child tab; isAllSerialData 1 means it shows the lives of all car serials.
     */
    public static class LiveChildTabBean {
        public String tabName;
        public int tabValue;
        public int serialId;
        public String serialName;
        public int isAllSerialData;
        public boolean isEmpty;
    }
}
