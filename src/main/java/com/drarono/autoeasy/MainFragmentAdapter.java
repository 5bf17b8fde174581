/*
 * Feeds a view pager one page per entry of a list of tab-info and fragment pairs, handing out each
 * pair's fragment. The adapter keeps the list passed in, not a copy.
 */
package com.drarono.autoeasy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;

import com.ralvadex.libcommon.BPMainTabFragment;
import com.drarono.autoeasy.widget.tab.TabInfo;

import java.util.ArrayList;

public class MainFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Pair<? extends TabInfo, BPMainTabFragment>> fragmentItems;

    public MainFragmentAdapter(FragmentManager fragmentManager, ArrayList<Pair<? extends TabInfo, BPMainTabFragment>> fragmentItems) {
        super(fragmentManager);
        this.fragmentItems = fragmentItems;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the fragment half of the pair is used here. A position outside 0 to size minus one
        // makes get throw.
        return fragmentItems.get(position).second;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return fragmentItems != null ? fragmentItems.size() : 0;
    }
}
