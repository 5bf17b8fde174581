/*
 * Builds, caches and sizes sticky header views for a RecyclerView under the HeaderProvider
 * contract. getHeader maps a position to the adapter's header id, then creates and binds a view
 * only the first time that id is seen. It measures and lays out the view against the parent's
 * current size on every call. One map, shared with invalidate, holds the views, so after
 * invalidate each id is built afresh on its next request.
 */
package com.drarono.autoeasy.module.cartype.model;

import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.caching.HeaderProvider;
import com.timehop.stickyheadersrecyclerview.util.OrientationProvider;

public class HeaderViewCache2 implements HeaderProvider {
    private final StickyRecyclerHeadersAdapter mAdapter;
    /**
     * Keyed by header id, so every position sharing an id gets the same View instance.
     */
    private final LongSparseArray<View> mHeaderViews = new LongSparseArray<>();
    private final OrientationProvider mOrientationProvider;

    public HeaderViewCache2(StickyRecyclerHeadersAdapter adapter,
                           OrientationProvider orientationProvider) {
        this.mAdapter = adapter;
        this.mOrientationProvider = orientationProvider;
    }

    @Override
    public View getHeader(RecyclerView parent, int position) {
        final long key = mAdapter.getHeaderId(position);
        View headerView = mHeaderViews.get(key);

        if (headerView == null) {
            final RecyclerView.ViewHolder viewHolder = mAdapter.onCreateHeaderViewHolder(parent);
            // Binding happens only on a miss, with the position that first asked for this id;
            // later positions with that id reuse the view without rebinding, so header content
            // must depend on the id alone.
            mAdapter.onBindHeaderViewHolder(viewHolder, position);
            headerView = viewHolder.itemView;

            // The measure step below reads width and height from the layout params, so a view
            // without params would throw there; WRAP_CONTENT both ways is supplied instead.
            if (headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            mHeaderViews.put(key, headerView);
        }

        int widthSpec;
        int heightSpec;

        // The scrolling axis is left UNSPECIFIED so the header takes its natural length, while the
        // cross axis is fixed to the parent's size.
        if (mOrientationProvider.getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
        }

        // Padding is taken off the parent size: with a width of 1080 and 16 px each side, a
        // MATCH_PARENT header gets exactly 1048 and a WRAP_CONTENT one at most 1048.
        final int childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                headerView.getLayoutParams().width);
        final int childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                headerView.getLayoutParams().height);

        headerView.measure(childWidthSpec, childHeightSpec);
        // Measuring on every call, cache hits included, keeps cached views in step with changes to
        // the parent's size.
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());

        return headerView;
    }

    @Override
    public void invalidate() {
        // Needed whenever header ids or their content change, since cached views are never
        // rebound.
        mHeaderViews.clear();
    }
}
