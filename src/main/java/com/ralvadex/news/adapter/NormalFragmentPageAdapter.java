/*
 * Pages through a caller-supplied list of fragments, one page per list entry in list order.
 */
package com.ralvadex.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NormalFragmentPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public NormalFragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the list, refreshes the pager and returns this so calls can be chained.
     */
    public NormalFragmentPageAdapter setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
