/*
 * Supplies one fragment per tab item to a ViewPager, taking each fragment from the item at that
 * position and counting zero items for a null list. setItems only swaps the list; the pager sees
 * the change after notifyDataSetChanged.
 */
package com.ralvadex.carmodel.widget.introduce;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class IntroduceFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<IntroduceTabItem> items;

    public IntroduceFragmentPagerAdapter(FragmentManager fm, List<IntroduceTabItem> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<IntroduceTabItem> items) {
        this.items = items;
    }
}
