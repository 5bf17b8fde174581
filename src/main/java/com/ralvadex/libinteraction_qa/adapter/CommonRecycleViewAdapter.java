/*
 * Adapter base that shows a data list between an ordered list of header views and an ordered list
 * of footer views in one RecyclerView. getItemViewType encodes each header or footer position into
 * a view type and records it, and createHolder decodes that type back to the stored view. Every
 * other position goes to the subclass through getDataViewType, getLayoutId and convert, all in
 * data positions with the header count subtracted. On grid and staggered grid layouts, headers and
 * footers span the full row.
 */
package com.ralvadex.libinteraction_qa.adapter;

import com.ralvadex.interactionbase.adapter.ItemClickListener;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter {
    /**
     * Type returned by getDataViewType unless a subclass overrides it.
     */
    private static final int VIEW_TYPE_DEFAULT = 0x000001;
    // Header view types are their adapter position times this value, footer types minus their
    // footer index plus one times it
    private static final int POSITION_STRIDE = 100000;
    protected LayoutInflater inflater;
    protected Context context;
    protected List<T> data;

    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();
    /**
     * Types seen so far for headers and footers. They are filled by getItemViewType, which
     * RecyclerView calls for a position before creating a holder of that type, so createHolder can
     * tell them apart.
     */
    private Set<Integer> headerKeys = new HashSet<>();
    private Set<Integer> footerKeys = new HashSet<>();
    private ItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CommonRecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        applyFullSpan((CommonRecyclerViewHolder) holder);
    }

    public CommonRecycleViewAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(this.context);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public CommonRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        CommonRecyclerViewHolder holder;
        if (headerKeys.contains(viewType)) {
            // A header type is its position times the stride, so type 200000 gives index 2, the
            // third header.
            holder = new CommonRecyclerViewHolder(headerViews.get(viewType/POSITION_STRIDE));
        } else if (footerKeys.contains(viewType)) {
            // Footer types are minus the footer index plus one times the stride, so type -200000
            // maps to 2 - 1 = 1, the second footer, whatever the data count.
            int position = -viewType/POSITION_STRIDE - 1;
            holder = new CommonRecyclerViewHolder(footerViews.get(position));
        }else {
            holder = createItemHolder(parent, viewType);
        }
        return holder;
    }

    public CommonRecyclerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Item views inflate with attachToRoot false because RecyclerView attaches them itself.
        return new CommonRecyclerViewHolder(inflater.inflate(getLayoutId(viewType), parent, false));
    }

    public void bindHolder(final CommonRecyclerViewHolder holder, final int position) {
        if (isFooter(position) || isHeader(position)) {
            return;
        }
        // With two headers, adapter position 5 gives data position 3.
        int dataPosition = getDataPosition(position);
        if (dataPosition < data.size()) {
            convert(holder, dataPosition, data.get(dataPosition));
        }
        // The click listener gets the data position, not the adapter position, captured at bind
        // time.
        bindClickListener(holder, dataPosition);
    }

    public void bindClickListener(final CommonRecyclerViewHolder holder, final int position) {
        if (isClickableViewType(holder.getItemViewType())) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The listener field is read at click time, so a listener set after binding
                    // still receives clicks.
                    if (CommonRecycleViewAdapter.this.listener != null) {
                        listener.onItemClick(holder.itemView, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // For example, 2 headers, 5 items and 1 footer give 8 positions; a null data list counts
        // as 0 items.
        return getDataCount() + headerViews.size() + footerViews.size();
    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if ((headerViews.size() > 0) && (position < headerViews.size())) {
            //headerViewType
            type = position*POSITION_STRIDE;
            headerKeys.add(type);
        } else if ((footerViews.size() > 0) && (position >= getItemCount() - footerViews.size())) {
            // The footer index is the position minus the data and header counts. With 2 headers, 5
            // items and 2 footers, position 8 is footer 1 and gets type -200000.
            type = -(position - getDataCount() - headerViews.size() + 1)*POSITION_STRIDE;
            footerKeys.add(type);
        } else {
            // Data rows get their type from the subclass, keyed by data position.
            type = getDataViewType(getDataPosition(position));
        }
        return type;
    }

    /**
     * Override to return more than one row type; the value is passed on to getLayoutId.
     */
    public int getDataViewType(int position) {
        return VIEW_TYPE_DEFAULT;
    }


    public int getDataPosition(int position) {
        return position - headerViews.size();
    }


    /**
     * Adds to the end without notifying the adapter, so the new view shows after the next refresh,
     * such as setData.
     */
    public void addHeader(View headView) {
        headerViews.add(headView);
    }

    public void addFooter(View footView) {
        footerViews.add(footView);
    }

    public boolean isHeader(int position) {
        return ((headerViews.size() > 0) && (position < headerViews.size()));
    }

    public boolean isFooter(int position) {
        // Footers take the last footer-count positions, so with 8 items and 2 footers, positions 6
        // and 7 are footers.
        return ((footerViews.size() > 0) && (position >= getItemCount() - footerViews.size()));
    }

    /**
     * Called only for data rows, with a data position inside the list bounds.
     */
    public abstract void convert(
            CommonRecyclerViewHolder holder, int position, T t);

    public abstract int getLayoutId(int viewType);

    /**
     * Override to return false for types whose rows should get no item click listener.
     */
    protected boolean isClickableViewType(int viewType) {
        return true;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only takes effect if the layout manager is set on the RecyclerView before the adapter is
        // attached.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (isFooter(position) || isHeader(position)) ? gridLayoutManager
                            .getSpanCount() : 1;
                }
            });
        }
    }

    public void applyFullSpan(CommonRecyclerViewHolder holder) {
        // Calls the parent's onViewAttachedToWindow here, since the override above delegates
        // straight to this method.
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView
                .getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p
                    = (StaggeredGridLayoutManager.LayoutParams) lp;
            // Header and footer rows fill the whole row of a staggered grid; data rows keep one
            // column.
            p.setFullSpan(isHeader(holder.getLayoutPosition()) || isFooter(holder
                    .getLayoutPosition()));
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<T> data) {
        // Keeps the given list itself, so later edits to it show through getData.
        // notifyDataSetChanged then rebinds every row.
        this.data = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }
}
