/*
 * Supplies a caller-given list of fragments to a lazily loading view pager: the page count is the
 * list size, and each page is the fragment at that index.
 */
package com.ralvadex.carmodel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.libcommon.widgets.lazyviewpager.LazyFragmentPagerAdapter;

import java.util.List;

public class MarketNewCarPagerAdapter extends LazyFragmentPagerAdapter {
    private List<BaseCarModelFragment> fragments;

    /**
     * Delegates to getFragment, so a subclass can override that to change which fragment a page
     * receives.
     */
    @Override
    protected Object createItem(ViewGroup container, int position) {
        return getFragment(container, position);
    }

    public MarketNewCarPagerAdapter(FragmentManager fm, List<BaseCarModelFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    protected Fragment getFragment(ViewGroup container, int position) {
        return fragments.get(position);
    }

    public void setFragments(List<BaseCarModelFragment> fragments) {
        this.fragments = fragments;
    }
}
