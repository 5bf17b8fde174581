/*
 * Lets a ViewPager reuse page views: a destroyed page is handed to a ViewRecycler under its view
 * type, and is offered back as convertView when a page of that type is created. Subclasses supply
 * getView and may override the type methods.
 */
package com.ralvadex.interaction.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ViewRecycler viewRecycler;

    static final int INVALID_POSITION = -1;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    RecyclingPagerAdapter(ViewRecycler viewRecycler) {
        this.viewRecycler = viewRecycler;
        // getViewTypeCount is called during construction, so an override must not depend on fields
        // that the subclass sets in its own constructor.
        viewRecycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
        viewRecycler.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final int viewType = getItemViewType(position);
        View view = null;
        // A type of INVALID_POSITION gets no scrap view, so getView receives null and must build
        // the page itself.
        if (viewType != INVALID_POSITION) {
            view = viewRecycler.getScrapView(position, viewType);
        }
        view = getView(position, view, container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        final View view = (View) object;
        container.removeView(view);
        final int viewType = getItemViewType(position);
        if (viewType != INVALID_POSITION) {
            viewRecycler.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The page object that instantiateItem returns is the view itself, so an identity
        // comparison is enough.
        return view == object;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);
}
