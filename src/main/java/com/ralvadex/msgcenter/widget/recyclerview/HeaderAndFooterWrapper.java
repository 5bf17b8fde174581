/*
 * Wraps another RecyclerView adapter so that fixed header views come before its items and footer
 * views come after them. Headers and footers are kept in two sparse arrays keyed by the view type
 * they report, so onCreateViewHolder can tell from the type alone whether to wrap a stored view or
 * ask the inner adapter. Every position-based method first checks the header range, then the
 * footer range, and otherwise shifts the position down by the header count before delegating. Grid
 * span lookup and window attachment are also adjusted so that headers and footers fill the whole
 * row.
 */
package com.ralvadex.msgcenter.widget.recyclerview;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.widgets.recyclerview.BaseViewHolder;
import com.ralvadex.libcommon.widgets.recyclerview.WrapperUtils;

import java.util.List;

public class HeaderAndFooterWrapper extends RecyclerView.Adapter {
    /**
     * Delegate for every position that is not a header or footer, and the source of the middle
     * item count.
     */
    private RecyclerView.Adapter mInnerAdapter;

    /**
     * Keys are view types starting at BASE_HEADER_TYPE; SparseArrayCompat keeps them sorted, so
     * keyAt(i) returns the i-th header added.
     */
    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<View>();
    private SparseArrayCompat<View> mFootViews = new SparseArrayCompat<View>();

    /**
     * An inner adapter view type equal to a stored key would be created and sized as that header
     * or footer instead of its own item.
     */
    private static final int BASE_HEADER_TYPE = 100000;
    private static final int BASE_FOOTER_TYPE = 200000;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The stored view is reused for its holder; it is not inflated again.
        if (mHeaderViews.get(viewType) != null) {
            return BaseViewHolder.createViewHolder(parent.getContext(), mHeaderViews.get(viewType));
        } else if (mFootViews.get(viewType) != null) {
            return BaseViewHolder.createViewHolder(parent.getContext(), mFootViews.get(viewType));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // With 2 headers, position 1 gives keyAt(1), which is 100001.
            return mHeaderViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            // With 2 headers, 5 inner items and 1 footer, position 7 gives index 7 - 2 - 5 = 0,
            // which is key 200000.
            return mFootViews.keyAt(position - getHeaderCount() - getInnerItemCount());
        }
        return mInnerAdapter.getItemViewType(position - getHeaderCount());
    }

    private int getInnerItemCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers and footers arrive ready-made, so there is nothing to bind.
        if (isHeaderPosition(position)) {
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (isHeaderPosition(position)) {
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderCount(), payloads);
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        WrapperUtils.onAttachedToRecyclerView(mInnerAdapter, recyclerView, new WrapperUtils.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                // The type is looked up first, so the full-row rule follows the same routing as
                // view creation.
                int viewType = getItemViewType(position);
                // headers and footers take the whole row
                if (mHeaderViews.get(viewType) != null) {
                    return layoutManager.getSpanCount();
                } else if (mFootViews.get(viewType) != null) {
                    return layoutManager.getSpanCount();
                }
                if (oldLookup != null) {
                    return oldLookup.getSpanSize(position);
                }
                // Without an earlier lookup, inner items take one span.
                return 1;
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The inner adapter is told first, even for header and footer holders.
        mInnerAdapter.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            WrapperUtils.setFullSpan(holder);
        }
    }


    private boolean isHeaderPosition(int pos) {
        return pos < getHeaderCount();
    }

    private boolean isFooterPosition(int pos) {
        // There is no upper bound check; any position past the inner items counts as a footer.
        return pos >= (getHeaderCount() + getInnerItemCount());
    }


    public void addHeaderView(View view) {
        // The key is the current size plus the base, so the first header gets 100000 and the next
        // 100001. Nothing notifies the RecyclerView here.
        mHeaderViews.put(mHeaderViews.size() + BASE_HEADER_TYPE, view);
    }

    public void addFooterView(View view) {
        mFootViews.put(mFootViews.size() + BASE_FOOTER_TYPE, view);
    }

    public int getHeaderCount() {
        return mHeaderViews.size();
    }

    public int getFooterCount() {
        return mFootViews.size();
    }
}
