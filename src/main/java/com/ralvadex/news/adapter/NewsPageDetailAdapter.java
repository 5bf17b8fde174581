/*
 * Serves a list of news detail fragments to a pager by index, with the count taken from the list
 * size. Both the constructor and setFragments replace the list and notify the pager.
 */
package com.ralvadex.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralvadex.news.fragment.NewsDetailFragment;

import java.util.ArrayList;

public class NewsPageDetailAdapter extends FragmentPagerAdapter {

    private ArrayList<NewsDetailFragment> fragments = new ArrayList<>();

    public NewsPageDetailAdapter(FragmentManager fragmentManager, ArrayList<NewsDetailFragment> fragments) {
        super(fragmentManager);
        // The passed list replaces the empty default as is, so it must not be null.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setFragments(ArrayList<NewsDetailFragment> fragments) {
        this.fragments = fragments;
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
