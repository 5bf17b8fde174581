/*
 * Wraps another RecyclerView adapter and places header views before its items and footer views
 * after them. Positions run headers first, then inner items, then footers. Headers and footers get
 * view types from two separate key ranges, and onCreateViewHolder wraps the stored view instead of
 * inflating one. Inner positions are shifted by the header count before reaching the inner
 * adapter, and grid and staggered-grid layouts are set up so headers and footers fill a whole row.
 * RecycleBin is a separate scrap cache of views keyed by position and grouped by view type.
 */
package com.ralvadex.carservice.adapter;

import android.os.Build;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.DensityUtils2;

public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types start at 100000 and footer types at 200000; the inner adapter's view types must
     * stay clear of the keys in use, or its rows are built from a header or footer view instead.
     */
    private static final int BASE_HEADER_TYPE = 100000;
    private static final int BASE_FOOTER_TYPE = 200000;

    private OnHeaderLayoutListener layoutListener;

    boolean attached;

    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    /**
     * Must be non-null for creating, binding and attaching; only getRealItemCount counts a null
     * adapter as zero items.
     */
    private RecyclerView.Adapter innerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
    }

    public void setLayoutListener(OnHeaderLayoutListener listener) {
        this.layoutListener = listener;
    }

    public void addHeaderView(View view) {
        // The key is one past the highest header key in use, or BASE_HEADER_TYPE when there is
        // none, so with two headers already added the new one is keyed 100002.
        headerViews.put(headerViews.size() == 0 ? BASE_HEADER_TYPE : headerViews.keyAt(headerViews.size() - 1) + 1, view);
    }

    /**
     * Removes the entry holding this view, if any, without notifying the RecyclerView; remaining
     * headers keep their keys, so later additions still get the next key above the highest.
     */
    public void removeHeaderView(View view) {
        int index = headerViews.indexOfValue(view);
        if (index >= 0) {
            headerViews.removeAt(index);
        }
    }

    public void removeFooterView(View view) {
        int index = footerViews.indexOfValue(view);
        if (index >= 0) {
            footerViews.removeAt(index);
        }
    }

    public void addFooterView(View view) {
        // Footer keys follow the same rule as header keys, counting up from BASE_FOOTER_TYPE.
        footerViews.put(footerViews.size() == 0 ? BASE_FOOTER_TYPE : footerViews.keyAt(footerViews.size() - 1) + 1, view);
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    public int getFootersCount() {
        return footerViews.size();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooterPosition(int position) {
        // Every position from headers plus inner items onward is a footer; with 2 headers and 5
        // items that is position 7 and up.
        return position >= getHeadersCount() + getRealItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerViews.get(viewType) != null) {
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(headerViews.get(viewType)) {
            };
        } else if (footerViews.get(viewType) != null) {
            return new RecyclerView.ViewHolder(footerViews.get(viewType)) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // The type is the key of the position-th header in key order, which matches insertion
            // order because new keys always go above the highest.
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            // With 2 headers and 5 inner items, position 8 maps to footer index 8 - 2 - 5 = 1.
            return footerViews.keyAt(position - getHeadersCount() - getRealItemCount());
        }
        // Position 3 with 2 headers asks the inner adapter for inner item 1.
        return innerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //通过判断位置来确定加载的是lv普通视图还是HeaderView、footeView；
        if (isHeaderPosition(position)) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Header width is forced to the screen width on every bind, creating match-parent by
            // wrap-content params first when the view has none.
            layoutParams.width = DensityUtils2.getScreenWidth();
            holder.itemView.setLayoutParams(layoutParams);
            holder.itemView.requestLayout();
            if (layoutListener != null) {
                // Fires on every header bind, not only the first one.
                layoutListener.onHeaderLayout();
            }
            return;
        } else if (isFooterPosition(position)) {
            // Footers are not bound; their stored views are shown as they are.
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    /**
     * GridLayoutManager 下让头部和底部 item 占满一行
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The inner adapter is told first, so its own attach setup runs before the span lookup is
        // replaced.
        innerAdapter.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // The lookup in place before this call is kept so inner rows keep their span sizes; it
            // is queried with the wrapper position, not the shifted inner one.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (headerViews.get(viewType) != null) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (footerViews.get(viewType) != null) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (spanSizeLookup != null) {
                        return spanSizeLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        // Layout position is in wrapper terms, so the header and footer checks apply to it
        // directly.
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                // Under a StaggeredGridLayoutManager, full span stretches a header or footer
                // across every column; other layout params are left untouched.
                p.setFullSpan(true);
            }
        }
    }

    public int getRealItemCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }

    public interface OnHeaderLayoutListener {
        void onHeaderLayout();
    }

    /**
     * Scrap cache of detached views, one SparseArray per view type keyed by the position a view
     * last held. setViewTypeCount must be called before the other methods, because until then
     * scrapViews and currentScrapViews are null.
     */
    public static class RecycleBin {
        private int viewTypeCount;
        private SparseArray<View>[] scrapViews;
        private SparseArray<View> currentScrapViews;
        private View[] activeViews = new View[0];
        private int[] activeViewTypes = new int[0];

        public void setViewTypeCount(int viewTypeCount) {
            if (viewTypeCount < 1) {
                throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
            }
            //noinspection unchecked
            SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
            for (int i = 0; i < viewTypeCount; i++) {
                scrapViews[i] = new SparseArray<View>();
            }
            this.viewTypeCount = viewTypeCount;
            // With a single type, currentScrapViews is used directly and getScrapView and
            // addScrapView ignore the type argument.
            currentScrapViews = scrapViews[0];
            this.scrapViews = scrapViews;
        }

        View getScrapView(int position, int type) {
            if (viewTypeCount == 1) {
                return retrieveFromScrap(currentScrapViews, position);
            } else if (type >= 0 && type < scrapViews.length) {
                return retrieveFromScrap(scrapViews[type], position);
            }
            return null;
        }

        void addScrapView(View scrap, int position, int type) {
            if (viewTypeCount == 1) {
                currentScrapViews.put(position, scrap);
            } else {
                // With several types the type must be a valid index into scrapViews; no range
                // check is done here.
                scrapViews[type].put(position, scrap);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Drops any accessibility delegate from the scrapped view;
                // setAccessibilityDelegate needs API 14, hence the version check.
                scrap.setAccessibilityDelegate(null);
            }
        }

        void reclaimViews() {
            View[] views = activeViews;
            int[] types = activeViewTypes;
            int typeCount = viewTypeCount;
            boolean multipleScraps = typeCount > 1;

            SparseArray<View> scrapViews = currentScrapViews;

            // Walks active views from last to first, empties each slot and marks its type -1, then
            // moves the view into the scrap for its type keyed by its active index.
            for (int i = views.length - 1; i >= 0; --i) {
                View victim = views[i];

                if (victim != null) {
                    int whichScrap = types[i];

                    views[i] = null;
                    types[i] = -1;

                    // Views with a negative type are cleared from the active arrays but are not
                    // kept as scrap.
                    if (!shouldRecycleViewType(whichScrap)) {
                        continue;
                    }

                    if (multipleScraps) {
                        scrapViews = this.scrapViews[whichScrap];
                    }

                    scrapViews.put(i, victim);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        victim.setAccessibilityDelegate(null);
                    }
                }
            }

            trimScrapViews();
        }

        private void trimScrapViews() {
            final View[] activeViews = this.activeViews;
            final int viewTypeCount = this.viewTypeCount;
            final SparseArray<View>[] scrapViews = this.scrapViews;

            final int scrapHeight = activeViews.length;
            // Caps each type's scrap at activeViews.length entries by removing from the highest
            // key down; 5 scrap views with 3 active slots drops the entries at indices 4 and 3.
            for (int i = 0; i < viewTypeCount; ++i) {
                final SparseArray<View> scrap = scrapViews[i];
                final int scrapCount = scrap.size();
                final int excess = scrapCount - scrapHeight;
                int last = scrapCount - 1;
                for (int j = 0; j < excess; ++j) {
                    scrap.remove(scrap.keyAt(last--));
                }
            }
        }

        static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
            int size = scrapViews.size();
            if (size > 0) {
                // See if we still have a view for this position.
                for (int i = 0; i < size; i++) {
                    int fromPosition = scrapViews.keyAt(i);
                    View view = scrapViews.get(fromPosition);
                    // An exact position match is preferred so a view goes back to the slot it
                    // left.
                    if (fromPosition == position) {
                        scrapViews.remove(fromPosition);
                        return view;
                    }
                }

                // Without a match the entry with the highest key is taken, so null is returned
                // only when this scrap is empty.
                int index = size - 1;
                View scrapView = scrapViews.valueAt(index);
                scrapViews.remove(scrapViews.keyAt(index));
                return scrapView;
            } else {
                return null;
            }
        }

        protected boolean shouldRecycleViewType(int viewType) {
            // Subclasses can override this to exclude types from recycling; by default only
            // negative types are excluded.
            return viewType >= 0;
        }
    }

}
