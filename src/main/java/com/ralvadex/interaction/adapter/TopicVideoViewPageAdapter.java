/*
 * Pages a fixed list of short-video list fragments in a ViewPager, titling the first two pages 热门
 * and 最新 and any later page with an empty title. Each fragment it hands out receives the same view
 * pool and the same item decoration, so all pages reuse item views from one pool and lay them out
 * with identical spacing.
 */
package com.ralvadex.interaction.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;

import com.ralvadex.interaction.fragment.BaseLittleVideoListFragment;
import com.ralvadex.interaction.widget.SpacesItemBottomAndCenterDecoration;
import com.ralvadex.libcommon.tools.ResourceUtils;

import java.util.List;

public class TopicVideoViewPageAdapter extends FragmentPagerAdapter {
    private List<BaseLittleVideoListFragment> fragments;
    /**
     * Built once from 10dp and 16dp values converted to pixels, then handed to every page.
     */
    private SpacesItemBottomAndCenterDecoration itemDecoration ;
    /**
     * One pool for all pages, so item views released by one tab's list can be reused by another
     * tab's list.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    public TopicVideoViewPageAdapter(FragmentManager fm,List<BaseLittleVideoListFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        itemDecoration =     new SpacesItemBottomAndCenterDecoration(ResourceUtils.dp2px(10), ResourceUtils.dp2px(16));
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public Fragment getItem(int position) {
        BaseLittleVideoListFragment findFragment = fragments.get(position);
        // The shared pool and decoration are set each time the pager asks for this fragment,
        // before it is returned.
        findFragment.setViewPoolAndDecoration(recycledViewPool,itemDecoration);
        return findFragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        // Only positions 0 and 1 have titles; position 2, for example, falls to default and
        // returns "".
        switch (position){
            case 0:
                title = "热门";
                break;
            case 1:
                title = "最新";
                break;
            default:
                break;
        }
        return title;
    }
}
