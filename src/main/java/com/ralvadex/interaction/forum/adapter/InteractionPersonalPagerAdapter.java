/*
 * Supplies a fixed list of fragments to a FragmentPagerAdapter, one page per fragment in list
 * order. The page count is the list size, and each page is the fragment at that index.
 */
package com.ralvadex.interaction.forum.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class InteractionPersonalPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private List<Fragment> fragments;

    /**
     * The list is stored as passed, not copied, so later changes to it are seen by getCount and
     * getItem.
     */
    public InteractionPersonalPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws from List.get.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
