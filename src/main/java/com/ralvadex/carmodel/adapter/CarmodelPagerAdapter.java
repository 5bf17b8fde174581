/*
 * Serves a list of fragments to a ViewPager by index through FragmentPagerAdapter. setFragments
 * only swaps the list reference; the pager sees the new list only after notifyDataSetChanged is
 * called.
 */
package com.ralvadex.carmodel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;

import java.util.List;

public class CarmodelPagerAdapter extends FragmentPagerAdapter {

    private List<BaseCarModelFragment> fragments;

    public CarmodelPagerAdapter(FragmentManager fm, List<BaseCarModelFragment> fragments) {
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

    public void setFragments(List<BaseCarModelFragment> fragments) {
        this.fragments = fragments;
    }
}
