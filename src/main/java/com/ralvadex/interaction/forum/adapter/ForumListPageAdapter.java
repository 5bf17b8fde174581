/*
 * Serves a caller-supplied list of fragments as pager pages, with no titles. `setFragments` swaps
 * the list and notifies the pager. Because `getItemPosition` returns `POSITION_NONE`, every
 * existing page is treated as removed and is fetched again from the new list.
 */
package com.ralvadex.interaction.forum.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class ForumListPageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public ForumListPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Replaces the whole page list; a null list gives zero pages.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == fragments ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
