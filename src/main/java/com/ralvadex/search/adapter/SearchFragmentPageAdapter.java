/*
 * Backs a tabbed pager whose tab count and titles come from titles, while the fragments come from
 * a separately supplied list. setFragments or restoreFragments must therefore provide one fragment
 * per title before pages are requested. saveFragments and restoreFragments write and read the
 * fragments in a Bundle through the FragmentManager, keyed "tab:" plus the index. clearFragments
 * detaches them and empties the list.
 */
package com.ralvadex.search.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SearchFragmentPageAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private String[] titles;
    private List<Fragment> fragments = new ArrayList<>();

    public SearchFragmentPageAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        this.fragmentManager = fm;
    }

    /**
     * Keeps the given list itself; its order must match titles.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {

        // Unlike getFragment there is no bounds check, so a missing index throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    /**
     * The fragment of the tab at position, or null when the list has none there yet.
     */
    public Fragment getFragment(int position) {
        return position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        // The count follows titles, not the fragment list.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * For three titles it reads keys tab:0, tab:1 and tab:2 and appends to the list already
     * present; keys absent from the bundle yield null and are dropped by addFragment.
     */
    public void restoreFragments(Bundle saveFragmentBundle) {
        for (int i = 0; i < titles.length; i++) {
            Fragment fragment = fragmentManager.getFragment(saveFragmentBundle, getTabPrefix() + i);
            addFragment(fragment);
        }
    }

    /**
     * Skips null and any fragment already listed, so restoring twice does not duplicate tabs.
     */
    private void addFragment(Fragment fragment) {
        if (null != fragment) {
            if (!fragments.contains(fragment)) {
                fragments.add(fragment);
            }
        }
    }

    public void saveFragments(Bundle saveFragmentBundle) {
        for (int i = 0; i < titles.length; i++) {
            // Only fragments that exist and are added are saved, because
            // FragmentManager.putFragment rejects a fragment not currently attached to the
            // manager.
            if (i < fragments.size() && getItem(i).isAdded()) {
                fragmentManager.putFragment(saveFragmentBundle,
                        getTabPrefix() + i, getItem(i));
            }
        }
    }

    /**
     * Removes only fragments the manager still finds by tag, using commitAllowingStateLoss so this
     * does not throw after state was saved; the list is emptied in every case.
     */
    public void clearFragments() {
        if (fragmentManager != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragmentManager.findFragmentByTag(fragment.getTag()) != null) {
                    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        }
        fragments.clear();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // An IllegalStateException from the base class is printed and swallowed, so tearing down a
        // page does not crash.
        try {
            super.destroyItem(container, position, object);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private String getTabPrefix() {
        return "tab:";
    }
}
