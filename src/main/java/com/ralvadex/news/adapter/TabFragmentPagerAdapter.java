/*
 * Serves a list of Fragments as ViewPager pages and lets the whole list be swapped at runtime.
 * After a swap every page is rebuilt, and tab fragments start out marked not selected.
 */
package com.ralvadex.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.base.BaseTabFragment;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    protected List<Fragment> fragments = new ArrayList<>();

    public TabFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public TabFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
        super(fragmentManager);
        fragments = fragmentList;
    }

    /**
     * Stores the given list itself, then clears isTabSelected on each BaseTabFragment in it before
     * the pager is told to refresh.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = this.fragments.get(i);
            if (fragment instanceof BaseTabFragment) {
                BaseTabFragment baseTabFragment = ((BaseTabFragment) fragment);
                baseTabFragment.isTabSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (CollectionUtils.isEmpty(fragments)) {
            return -1;
        } else {
            // FragmentPagerAdapter builds each page's FragmentManager tag from this id. Using the
            // fragment's hashCode gives a different fragment instance at the same position its own
            // tag.
            return fragments.get(position).hashCode();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // always recreate pages on notifyDataSetChanged
        return -2;
    }

}
