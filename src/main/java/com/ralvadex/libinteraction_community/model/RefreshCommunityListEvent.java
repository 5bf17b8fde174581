/*
 * Carries one flag, set at construction, that says whether the community list should refresh.
 */
package com.ralvadex.libinteraction_community.model;

public class RefreshCommunityListEvent {
    public boolean isRefresh;

    public RefreshCommunityListEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
