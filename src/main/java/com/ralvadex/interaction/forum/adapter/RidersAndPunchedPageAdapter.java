/*
 * Pages through a list of fragments supplied by the caller. FragmentStatePagerAdapter can destroy
 * pages that are off screen and restore them from saved state.
 */
package com.ralvadex.interaction.forum.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class RidersAndPunchedPageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    /**
     * Without a list, getCount reports 0 pages.
     */
    public RidersAndPunchedPageAdapter(FragmentManager fm) {
        super(fm);
    }
    public RidersAndPunchedPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // There is no null or range check here, so the list must be set and hold the position
        // being asked for.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the
        // fragments already shown.
        return POSITION_NONE;
    }
}
