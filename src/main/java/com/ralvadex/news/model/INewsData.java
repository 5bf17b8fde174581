package com.ralvadex.news.model;

/**
 * An item of a news feed. The feed adapters pick the row layout from getViewType, and rows that
 * belong together (a group of recommendations ...) share getViewGroupType.
 */
public abstract class INewsData {

    public abstract int getViewType();

    /**
     * 0 when the item belongs to no group.
     */
    public int getViewGroupType() {
        return 0;
    }
}
