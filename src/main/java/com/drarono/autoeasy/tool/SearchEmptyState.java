package com.drarono.autoeasy.tool;

import com.drarono.autoeasy.R;

/** What a search page shows when a search finds nothing: a tip and its picture. */
public final class SearchEmptyState {

    public static final int TIP = R.string.search_empty_tip;
    public static final int ICON = R.drawable.live_icon_empty;

    private SearchEmptyState() {
    }
}
