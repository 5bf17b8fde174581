/*
 * Serves ViewPager pages from a list of IndexFragmentInfo, one page per entry in list order, each
 * page being the fragment that entry holds. The list is kept as given, without a copy, and must
 * not be null.
 */
package com.ralvadex.carmodel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralvadex.carmodel.bean.IndexFragmentInfo;

import java.util.List;

public class HomeFragmentViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<IndexFragmentInfo> fragmentInfos;

    public HomeFragmentViewPagerAdapter(FragmentManager fm, List<IndexFragmentInfo> fragmentInfos) {
        super(fm);
        this.fragmentInfos = fragmentInfos;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentInfos.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return fragmentInfos.size();
    }
}
