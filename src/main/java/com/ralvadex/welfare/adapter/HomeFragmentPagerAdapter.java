/*
 * Supplies a fixed list of fragments to a view pager, one page per list entry. The list is kept by
 * reference, so position i always returns the fragment at index i of the caller's list.
 */
package com.ralvadex.welfare.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralvadex.libcommon.BPBaseFragment;

import java.util.List;

public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<BPBaseFragment> fragments;

    public HomeFragmentPagerAdapter(FragmentManager fm, List<BPBaseFragment> fragments) {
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
