package com.ralvadex.libcommon.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * A fragment pager adapter that keeps no pages: a page that leaves the pager's offscreen window is
 * removed from the fragment manager, and after notifyDataSetChanged every page is asked for again.
 */
public abstract class NoCachePagerAdapter extends FragmentStatePagerAdapter {

    public NoCachePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
