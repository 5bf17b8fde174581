/*
 * Feeds a caller-supplied list of fragments to a ViewPager through FragmentPagerAdapter;
 * setFragments swaps the list and notifies the pager, and a null or empty list gives zero pages.
 */
package com.ralvadex.personalcenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.CollectionUtils;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(fragments) ? 0 : fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * With no call to super.destroyItem, fragments that leave the pager's range are not detached
     * by this adapter.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
