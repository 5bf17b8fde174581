/*
 * Shows and hides pager fragments through the FragmentManager instead of destroying them.
 * Returning POSITION_NONE makes every notifyDataSetChanged re-run instantiateItem for each page.
 */
package com.ralvadex.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.ArrayList;

public class NewsTabFragmentPagerAdapter extends TabFragmentPagerAdapter {

    private FragmentManager fragmentManager;

    public NewsTabFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments);
        this.fragmentManager = fm;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The fragment is shown again here because destroyItem only hides it.
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Does not call super, so the fragment stays attached and only its visibility changes.
        Fragment fragment = fragments.get(position);
        fragmentManager.beginTransaction().hide(fragment).commit();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }
}
