/*
 * Supplies a fixed list of BaseCarModelFragment pages to a ViewPager, with optional tab titles
 * read from a parallel array at the same position.
 */
package com.ralvadex.carmodel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;

import java.util.List;

public class BaseCarModelFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<BaseCarModelFragment> fragments;
    /**
     * Null when the two-argument constructor is used; otherwise it needs at least as many entries
     * as there are fragments, since getPageTitle indexes it by page position.
     */
    private String[] titles;

    public BaseCarModelFragmentPagerAdapter(FragmentManager fm, List<BaseCarModelFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public BaseCarModelFragmentPagerAdapter(FragmentManager fm, List<BaseCarModelFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles[position];
    }

    /**
     * Replaces only the reference; nothing here notifies the pager.
     */
    public void setFragments(List<BaseCarModelFragment> fragments) {
        this.fragments = fragments;
    }
}
