/*
 * Serves a list of views the caller has already built as ViewPager pages. instantiateItem attaches
 * the view at a position and destroyItem detaches it, so the same instances are reused each time a
 * page comes back into range.
 */
package com.ralvadex.carmodel.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 车型对比页PagerAdapter
 */

public class CarDiffConfigPagerAdapter extends PagerAdapter {

    private List<View> pages;

    public CarDiffConfigPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view must have no parent when added, or addView throws; detaching it in destroyItem
        // keeps that true on reuse.
        View view = pages.get(position);
        container.addView(view);
        return view;
    }
}
