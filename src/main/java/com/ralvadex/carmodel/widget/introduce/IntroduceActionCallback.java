/*
 * Callback for tab selection, reselection, refresh and retry events; the tab events take an index.
 */
package com.ralvadex.carmodel.widget.introduce;

public interface IntroduceActionCallback {
    public void onTabSelected2(int index);

    public void onTabReselected2(int index);

    public void onRefresh();

    public void onRetry();
}
