package com.drarono.autoeasy.module.cartype.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drarono.autoeasy.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-car pages, one a date tab. setFragments adds pages after those present, as the tab
 * strip adds its month tabs after the "coming soon" tab.
 */
public class MonthPagerAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> fragments = new ArrayList<>();

    public MonthPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments.addAll(fragments);
    }

    public void setFragments(List<BaseFragment> list) {
        fragments.addAll(list);
        notifyDataSetChanged();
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
