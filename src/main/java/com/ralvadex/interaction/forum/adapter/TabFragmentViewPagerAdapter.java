/*
 * Pages a ViewPager over a fixed list of forum list fragments given at construction. It returns
 * the fragment at each index and uses the list size as the page count, and it has no way to
 * replace the list later.
 */
package com.ralvadex.interaction.forum.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralvadex.interaction.forum.fragment.ForumListFragment;

import java.util.List;

public class TabFragmentViewPagerAdapter extends FragmentPagerAdapter {
    private List<ForumListFragment> fragments;

    public TabFragmentViewPagerAdapter(FragmentManager fm, List<ForumListFragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
