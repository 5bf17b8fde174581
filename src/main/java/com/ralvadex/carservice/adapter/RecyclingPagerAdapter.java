/*
 * Provides a ViewPager adapter that recycles page views through a
 * HeaderAndFooterWrapper.RecycleBin, so subclasses only have to build or refill a single View in
 * instantiateView. A destroyed page goes into the bin under its view type, and instantiateItem
 * offers a cached view of the same type back to instantiateView as convertView.
 * notifyDataSetChanged reclaims the bin's views before the pager refreshes.
 */
package com.ralvadex.carservice.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    /**
     * If getItemViewType returns this value, the page is neither taken from nor returned to the
     * cache, so that item is always built from scratch.
     */
    static final int NO_POSITION = -1;

    private final HeaderAndFooterWrapper.RecycleBin viewCache;

    public RecyclingPagerAdapter() {
        this(new HeaderAndFooterWrapper.RecycleBin());
    }

    RecyclingPagerAdapter(HeaderAndFooterWrapper.RecycleBin viewCache) {
        this.viewCache = viewCache;
        // getViewTypeCount runs from this superclass constructor, so an override must not depend
        // on subclass fields, which are still unset at that point.
        viewCache.setViewTypeCount(getViewTypeCount());
    }

    /**
     * 返回给定位置显示的View
     *
     * @return 视图会被添加进ViewPager中
     */
    public abstract View instantiateView(int position, View convertView, ViewGroup container);

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as the key object, so identity comparison
        // is enough to match a view to its page.
        return view == object;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void notifyDataSetChanged() {
        viewCache.reclaimViews();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        final int viewType = getItemViewType(position);
        if (viewType != NO_POSITION) {
            // The bin may hold no view of this type, so convertView can be null and
            // instantiateView must handle that.
            view = viewCache.getScrapView(position, viewType);
        }

        // 调用的是一个带有position参数instantiateView()方法
        view = instantiateView(position, view, container);

        // 将view添加进容器
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        final int viewType = getItemViewType(position);

        if (viewType != NO_POSITION) {
            // The view is cached only after removal from the container, so a reused convertView
            // has no parent when it is added again.
            viewCache.addScrapView(view, position, viewType);
        }
    }
}
