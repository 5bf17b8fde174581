/*
 * Tab fragment that fulfils MainTabCallback by returning itself as the tab's Fragment; selectTab
 * does nothing here.
 */
package com.ralvadex.libcommon;

import android.support.v4.app.Fragment;

import com.ralvadex.libcommon.tools.HomeTabIndex;

public class BPMainTabFragment extends BPBaseFragment implements MainTabCallback {
    @Override
    public Fragment getTabFragment() {
        return this.asFragment();
    }

    @Override
    public void selectTab(HomeTabIndex index) {

    }

    public BPMainTabFragment asFragment() {
        return this;
    }

}
