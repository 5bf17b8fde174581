/*
 * Feeds a replaceable list of big-image fragments to a ViewPager. setFragments must run before the
 * pager asks for the count, since getCount reads the list without a null check.
 */
package com.ralvadex.carmodel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralvadex.carmodel.view.fragment.BigImageBrowseBaseFragment;

import java.util.List;

public class BigImageFragmentViewPagerAdapter extends FragmentPagerAdapter {
    private List<BigImageBrowseBaseFragment> fragments;
    private long lastUpdateTime;

    public BigImageFragmentViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<BigImageBrowseBaseFragment> fragments){
        this.fragments = fragments;
        lastUpdateTime = System.currentTimeMillis();

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags each fragment by its item id, so adding the last update time
        // gives a new list fresh ids, and the pager creates new fragments instead of reusing the
        // ones stored under the old ids.
        return super.getItemId(position) + lastUpdateTime;
    }
}
