package com.ralvadex.msgcenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralvadex.libcommon.BPBaseFragment;

import java.util.List;

/** The pages of the share-into-a-chat screen, one fragment a tab. */
public class ChatSharePagerAdapter extends FragmentPagerAdapter {

    private final List<BPBaseFragment> fragments;

    public ChatSharePagerAdapter(FragmentManager fm, List<BPBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
