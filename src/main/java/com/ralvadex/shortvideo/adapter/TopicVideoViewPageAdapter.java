/*
 * Serves a fixed list of video-list fragments to a ViewPager and titles the first two pages 热门
 * (hot) and 最新 (latest). Whenever the pager asks for a fragment, it is given the same
 * RecycledViewPool and item decoration, so all pages share recycled views and spacing.
 */
package com.ralvadex.shortvideo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.fragment.BaseLittleVideoListFragment;
import com.ralvadex.interaction.widget.SpacesItemBottomAndCenterDecoration;

import java.util.List;

public class TopicVideoViewPageAdapter extends FragmentPagerAdapter {

    private List<BaseLittleVideoListFragment> fragments;
    /**
     * RecycleView 上下滑动时的隔间
     */
    private SpacesItemBottomAndCenterDecoration itemDecoration;

    private RecyclerView.RecycledViewPool viewPool;

    public TopicVideoViewPageAdapter(FragmentManager fm, List<BaseLittleVideoListFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // 10dp and 16sp are converted to pixels once, and every page reuses the result.
        itemDecoration = new SpacesItemBottomAndCenterDecoration(DensityUtils2.dp2px(10), DensityUtils2.sp2px(16));
        viewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public Fragment getItem(int position) {
        BaseLittleVideoListFragment fragment = fragments.get(position);
        // The shared pool and decoration are handed to the fragment each time the pager requests
        // it, before the fragment is returned for attaching.
        fragment.setRecycledPoolAndDecoration(viewPool,itemDecoration);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0:
                return "热门";
            case 1:
                return "最新";
        }
        // Pages after the second get an empty title.
        return "";
    }
}
