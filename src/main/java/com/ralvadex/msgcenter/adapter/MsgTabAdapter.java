package com.ralvadex.msgcenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** The pages of the interactive-message screen, one fragment a tab. */
public class MsgTabAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public MsgTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /** The page at position, or null outside the list. */
    public Fragment getFragment(int position) {
        return fragments == null || position < 0 || position >= fragments.size() ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
