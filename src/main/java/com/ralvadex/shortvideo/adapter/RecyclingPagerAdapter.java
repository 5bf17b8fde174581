package com.ralvadex.shortvideo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * PagerAdapter that hands destroyed pages back to getView as convertView, in the style of ListView
 * adapters.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ViewRecycler recycler;

    static final int NO_TYPE = -1;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    /**
     * getViewTypeCount runs inside the constructor, so an override runs before subclass fields are
     * set and must not depend on them.
     */
    RecyclingPagerAdapter(ViewRecycler recycler) {
        this.recycler = recycler;
        recycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
        // Active views are scrapped before the base notify so pages rebuilt after the change can
        // reuse them.
        recycler.moveActiveViewsToScrap();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Reuse is looked up by position and type. NO_TYPE skips the lookup, and getView then
        // receives null.
        final int viewType = getItemViewType(position);
        View view = null;
        if (viewType != NO_TYPE) {
            view = recycler.getScrapView(position, viewType);
        }
        view = getView(position, view, container);
        // getView must return a view without a parent, since addView throws for a view that
        // already has one.
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The type is recomputed from the position, so it must still match the type the page was
        // built with. Otherwise the view lands in the wrong heap.
        final int viewType = getItemViewType(position);
        if (viewType != NO_TYPE) {
            recycler.addScrapView(view, position, viewType);
        }
    }

    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Return the type of view that will be created by {@link #getView(int, android.view.View, android.view.ViewGroup)}
     * for the specified item.
     *
     * @param position The position of the item within the adapter's data set whose view type we
     *                 want.
     * @return An integer representing the type of View. Two views should share the same type if one
     * can be converted to the other in {@link #getView(int, android.view.View, android.view.ViewGroup)}.
     * Note: Integers must be in the range 0 to {@link #getViewTypeCount()} - 1. {@link #NO_TYPE}
     * can also be returned.
     * @see #NO_TYPE
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Get a View that displays the data at the specified position in the data set. You can either
     * create a View manually or inflate it from an XML layout file.
     * You can make sure the inflated View is not attached to its parent by using
     * {@link android.view.LayoutInflater} in the following manner:
     * <code>
     * convertView = inflater.inflate(R.layout.my_layout, null);
     *
     * ...
     *
     * </code>
     *
     * @param position    The position of the item within the adapter's data set of the item whose
     *                    view we
     *                    want.
     * @param convertView The old view to reuse, if possible. Note: You should check that this view
     *                    is non-null and of an appropriate type before using. If it is not possible
     *                    to convert this view to display the correct data, this method can create a
     *                    new view.
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    public abstract View getView(int position, View convertView, ViewGroup parent);

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the key and the view are the same
        // object.
        return view == object;
    }

}
