/*
 * Contract for a main tab: hand back its Fragment of type T and respond to tab selection.
 */
package com.ralvadex.libcommon;

import android.support.v4.app.Fragment;

import com.ralvadex.libcommon.tools.HomeTabIndex;

public abstract interface MainTabCallback<T extends Fragment> {
    public T getTabFragment();

    public abstract void selectTab(HomeTabIndex index);

}
