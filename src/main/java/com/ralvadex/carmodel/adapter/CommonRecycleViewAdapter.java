/*
 * Base RecyclerView adapter that places header views before a data list and footer views after it;
 * subclasses give a layout for each item type and fill each data row in convert. Adapter positions
 * run headers, then data, then footers, and getDataPosition subtracts the header count to reach
 * the data index. getItemViewType must run before a header or footer holder is made, because it
 * records the encoded types that createHolder looks up. Headers and footers span the full row in
 * grid and staggered grid layouts, and a tap on a data row reports its data index to the
 * registered listener.
 */
package com.ralvadex.carmodel.adapter;

import presenter.OnItemClickListener;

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
     * Header view types are their adapter position times this offset, footer types minus their
     * footer index plus one times it, and createHolder divides by it to recover the index. Data
     * types from getDataItemType must not equal 0 or any multiple of it while headers or footers
     * exist, or they are taken for a header or footer.
     */
    private static final int HEADER_TYPE_OFFSET = 100000;
    /**
     * The value 1 serves both as the span of a data row in a grid and as the default data item
     * type.
     */
    private static final int DEFAULT_SPAN_SIZE = 1;

    protected Context context;
    protected List<T> data;
    protected LayoutInflater inflater;

    private OnItemClickListener itemClickListener;
    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();
    private Set<Integer> headerTypes = new HashSet<>();
    private Set<Integer> footerTypes = new HashSet<>();

    public CommonRecycleViewAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(this.context);
    }

    public abstract void convert(CommonRecyclerViewHolder viewHolder, int dataPosition, T dataItem);

    public abstract int getLayoutId(int itemType);

    /**
     * Receives a data index, not an adapter position. Unless overridden, every data row gets type
     * 1 and so one layout.
     */
    public int getDataItemType(int position) {
        return DEFAULT_SPAN_SIZE;
    }

    /**
     * bindClickListener passes the holder's view type here, so overrides receive an item type;
     * returning false leaves the row without a click listener.
     */
    protected boolean isItemClickable(int position) {return true;}

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }



    public CommonRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        if (headerTypes.contains(viewType)) {
            // Dividing a header type by the offset gives back the header index: type 200000 is
            // header 2.
            return new CommonRecyclerViewHolder(headerViews.get(viewType / HEADER_TYPE_OFFSET));
        } else if (footerTypes.contains(viewType)) {
            // The footer type is minus its index plus one times the offset, so type -200000 gives
            // 2 - 1 = 1, the second footer, whatever the data count.
            int footerPosition = -viewType / HEADER_TYPE_OFFSET - 1;
            return new CommonRecyclerViewHolder(footerViews.get(footerPosition));
        } else {
            return createNormalViewHolder(parent, viewType);
        }
    }

    public CommonRecyclerViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
        return new CommonRecyclerViewHolder(inflater.inflate(getLayoutId(viewType), parent, false));
    }

    public void bindItem(CommonRecyclerViewHolder viewHolder, int position) {
        if (!isFooterPosition(position) && !isHeaderPosition(position)) {
            int dataPosition = getDataPosition(position);
            // If dataPosition is past the end of data, convert is skipped, but the click listener
            // is still bound below.
            if (dataPosition < data.size()) {
                convert(viewHolder, dataPosition, data.get(dataPosition));
            }
            // The listener reports the data index captured at bind time, not the adapter position.
            bindClickListener(viewHolder, dataPosition);
        }
    }

    public void bindClickListener(final CommonRecyclerViewHolder holder, final int position) {
        if (!isItemClickable(holder.getItemViewType())) {return;}
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return getDataCount() + headerViews.size() + footerViews.size();
    }

    public int getDataCount() {
        // A null list counts as empty, so only headers and footers are shown.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerViews.size() > 0 && position < headerViews.size()) {
            // The type is recorded here so createHolder can tell header and footer holders
            // apart. getItemViewType must run before the holder is created.
            headerTypes.add(position * HEADER_TYPE_OFFSET);
            return position * HEADER_TYPE_OFFSET;
        } else if (footerViews.size() > 0 && position >= getItemCount() - footerViews.size()) {
            // Example with 2 headers, 5 data items and 2 footers: the item count is 9, position 7
            // gives -(7 - 5 - 2 + 1) × 100000 = -100000 and position 8 gives -200000.
            int footerType = -(position - getDataCount() - headerViews.size() + 1) * HEADER_TYPE_OFFSET;
            footerTypes.add(footerType);
            return footerType;
        }
        return getDataItemType(getDataPosition(position));
    }

    public int getDataPosition(int position) {
        return position - headerViews.size();
    }

    /**
     * Views are only added to the list; no change is notified, so callers must refresh the adapter
     * themselves.
     */
    public void addHeaderView(View headerView) {
        this.headerViews.add(headerView);
    }

    public void addFooterView(View footerView) {
        this.footerViews.add(footerView);
    }

    public boolean isHeaderPosition(int position) {
        return headerViews.size() > 0 && position < headerViews.size();
    }

    public boolean isFooterPosition(int position) {
        return footerViews.size() > 0 && position >= getItemCount() - footerViews.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CommonRecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers and footers take every span of the grid; each data row takes one
                    // span whatever its item type.
                    return isFooterPosition(position) || isHeaderPosition(position) ?
                            gridLayoutManager.getSpanCount() : DEFAULT_SPAN_SIZE;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        setFullSpan((CommonRecyclerViewHolder) holder);
    }

    public void setFullSpan(CommonRecyclerViewHolder holder) {
        // The base attach callback runs from here, so an override of setFullSpan must keep calling
        // it.
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // In a staggered grid, headers and footers span all columns and data rows do not.
            p.setFullSpan(isHeaderPosition(holder.getLayoutPosition()) || isFooterPosition(holder.getLayoutPosition()));
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the list and redraws everything; headers and footers stay.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }
}
