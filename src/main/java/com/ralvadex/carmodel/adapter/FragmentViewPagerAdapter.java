/*
 * Pages through a stored list of fragments, one page per entry, and returns the stored instance
 * for each position rather than creating a new one.
 */
package com.ralvadex.carmodel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;

import java.util.List;

public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    private List<BaseCarModelFragment> fragments;

    public FragmentViewPagerAdapter(FragmentManager fm, List<BaseCarModelFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * The page count is read from the list on each call, so the list must not be null.
     */
    @Override
    public int getCount() {
        return fragments.size();
    }
}
