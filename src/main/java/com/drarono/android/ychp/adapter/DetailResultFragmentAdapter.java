/*
 * Shows two pages of fragments titled REQUEST and RESPONSE. The fragment list comes from the
 * caller and is read by page position, while the page count and titles come from the fixed title
 * array.
 */
package com.drarono.android.ychp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DetailResultFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The array order sets the page order: position 0 is REQUEST and position 1 is RESPONSE.
     */
    private CharSequence[] titles = {"REQUEST", "RESPONSE"};
    public List<Fragment> fragments = new ArrayList<Fragment>();

    public DetailResultFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        fragments = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // The list must hold a fragment at each position below getCount, which is 2 here.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
