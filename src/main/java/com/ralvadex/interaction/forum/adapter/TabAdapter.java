/*
 * Pages a ViewPager over a caller-supplied list of fragments and serves each page by index.
 * setFragments swaps in a new list and refreshes the pager.
 */
package com.ralvadex.interaction.forum.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralvadex.libcommon.BPBaseFragment;

import java.util.List;

public class TabAdapter extends FragmentPagerAdapter {
    private List<BPBaseFragment> fragments;

    public TabAdapter(FragmentManager fm, List<BPBaseFragment> fragments) {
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

    public void setFragments(List<BPBaseFragment> fragments) {
        // A null list is ignored and the current pages stay.
        if (fragments == null) {
            return;
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as gone. After notifyDataSetChanged the pager
        // then rebuilds its pages for the new list instead of keeping the old positions.
        return POSITION_NONE;
    }
}
