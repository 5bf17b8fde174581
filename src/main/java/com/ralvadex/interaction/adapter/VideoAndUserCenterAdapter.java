/*
 * Pages a caller-supplied list of fragments, returning each one by its index and reporting a count
 * of zero when CollectionUtils finds the list empty.
 */
package com.ralvadex.interaction.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralvadex.libcommon.tools.CollectionUtils;

import java.util.List;

public class VideoAndUserCenterAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public VideoAndUserCenterAdapter(FragmentManager fm, List<Fragment> homeFragments) {
        super(fm);
        // The caller's list is kept as is, so later changes to it show up in the count and the
        // pages.
        fragments = homeFragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so no bounds check is made here.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(fragments) ? 0 : fragments.size();
    }
}
