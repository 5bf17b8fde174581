/*
 * Pages a ViewPager through the fragments held in a list of HomeTabWrapper. Item ids come from
 * each wrapper's hashCode, and getItemPosition always returns POSITION_NONE. So after setTabs
 * calls notifyDataSetChanged, the pager treats every page as changed and re-instantiates it,
 * finding fragments by their new ids.
 */
package com.ralvadex.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.base.BaseTabFragment;
import com.ralvadex.news.model.HomeTabWrapper;

import java.util.ArrayList;

public class HomeTabFragmentPagerAdapter extends FragmentPagerAdapter {

    protected ArrayList<HomeTabWrapper> tabs = new ArrayList<HomeTabWrapper>();

    public HomeTabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public HomeTabFragmentPagerAdapter(FragmentManager fm, ArrayList<HomeTabWrapper> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    public void setTabs(ArrayList<HomeTabWrapper> tabs) {
        this.tabs = tabs;
        // Clears isTabSelected on each BaseTabFragment in the new list before the pager refreshes.
        for (int i = 0; i < tabs.size(); i++) {
            Fragment fragment = this.tabs.get(i).getFragment();
            if (fragment instanceof BaseTabFragment) {
                ((BaseTabFragment) fragment).isTabSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public long getItemId(int position) {
        if (CollectionUtils.isEmpty(tabs)) {
            return -1;
        }
        // FragmentPagerAdapter builds its fragment tag from this id, so a wrapper whose hashCode
        // changes gets a new fragment slot.
        return tabs.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
