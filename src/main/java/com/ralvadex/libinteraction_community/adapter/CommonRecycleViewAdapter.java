/*
 * Base RecyclerView adapter that places header views before the data rows and footer views after
 * them, leaving subclasses to supply layouts and bind data. getItemViewType gives headers and
 * footers encoded view types and records them in sets. createItemHolder reads those sets to decide
 * whether to wrap a stored header or footer view or inflate a data layout, so getItemViewType must
 * have produced a type before a holder is created for it. bindHolder turns adapter positions into
 * data positions, calls convert and attaches a click listener. Grid and staggered layouts get
 * full-width headers and footers.
 */
package com.ralvadex.libinteraction_community.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralvadex.interactionbase.adapter.ItemClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * CommonRecycleViewAdapter.
 * Abstract class for adapter extends
 * @param <T> item种类
 */

public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter {

    /**
     * May be null; getDataCount counts a null list as zero rows.
     */
    protected List<T> dataList;
    protected Context context;
    protected LayoutInflater inflater;


    /**
     * Receives data-row clicks; while it is null, clicks do nothing.
     */
    private ItemClickListener itemClickListener;

    /**
     * Headers and footers are held as ready-made views that holders wrap directly rather than
     * inflate. Adding one does not notify the adapter, so callers must refresh the list
     * themselves.
     */
    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();
    /**
     * Every header or footer type that getItemViewType has returned, so createItemHolder can tell
     * them apart from data types.
     */
    private Set<Integer> headerViewTypes = new HashSet<>();
    private Set<Integer> footerViewTypes = new HashSet<>();

    /**
     * Data rows default to type 1. Header types are their adapter position times
     * VIEW_TYPE_OFFSET and footer types minus their footer index plus one times it, so a data
     * type must never equal a recorded header or footer type, or
     * createItemHolder treats that row as one.
     */
    private static final int DEFAULT_VIEW_TYPE = 1;
    private static final int VIEW_TYPE_OFFSET = 100000;

    public CommonRecycleViewAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
        // The inflater is bound to this context once, and createLayoutHolder uses it for every
        // data row.
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CommonRecyclerViewHolder)holder,position);
    }

    public int getHeaderCount(){
        return  headerViews.size();
    }
    public int getFooterCount(){
        return  footerViews.size();
    }
    public CommonRecyclerViewHolder createItemHolder(ViewGroup parent,int viewType){
        CommonRecyclerViewHolder holder;
        // Decodes the index back from the type. The first footer gets type -100000, so its index
        // is 1 - 1 = 0 whatever the data count. The header at position 1 gets 100000, so its
        // index is 1.
        if (headerViewTypes.contains(viewType)){
            holder = new CommonRecyclerViewHolder(headerViews.get(viewType/VIEW_TYPE_OFFSET));
        }else if (footerViewTypes.contains(viewType)){
            int index = -viewType/VIEW_TYPE_OFFSET - 1;
            holder = new CommonRecyclerViewHolder(footerViews.get(index));
        }else{
            holder = createLayoutHolder(parent,viewType);
        }
        return holder;
    }

    public CommonRecyclerViewHolder createLayoutHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is passed only
        // so the layout's params are resolved.
        View view = inflater.inflate(getLayoutId(viewType), parent, false);
        CommonRecyclerViewHolder viewHolder = new CommonRecyclerViewHolder(view);
        return viewHolder;
    }

    public void bindHolder(final CommonRecyclerViewHolder holder, int position) {
        // Header and footer holders wrap fixed views and need no binding.
        if (isFooterPosition(position)||isHeaderPosition(position)){
            return;
        }
        position = getDataPosition(position);
        // convert runs only for indexes inside the list. With 2 headers, adapter position 4
        // becomes data index 2, which is bound only if the list holds at least 3 items; the click
        // listener is set either way.
        if (position < dataList.size()) {
            convert(holder, position , dataList.get(position));
        }
        setItemClickListener(holder,position);
    }

    public void setItemClickListener(final CommonRecyclerViewHolder holder, final int position) {
        // The listener is set again on every bind, replacing the one from the holder's previous
        // position. The position it reports is this bind's data index, not an adapter position.
        if (isItemClickable(holder.getItemViewType())) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.itemView,position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Subclasses fill the holder from item; position is the data index, already offset by the
     * headers.
     */
    public abstract void convert(CommonRecyclerViewHolder holder, int position, T item);

    /**
     * Maps a data view type from getDataViewType to a layout resource to inflate.
     */
    public abstract int getLayoutId(int viewType);

    @Override
    public int getItemCount() {
        // Rows are ordered headers first, then data, then footers.
        return getDataCount()+headerViews.size()+footerViews.size();
    }

    public int getDataCount(){
        return  dataList ==null ? 0: dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // The first header gets type 0, the second 100000, and so on.
        if (headerViews.size()>0&&position<headerViews.size()){
            viewType = position*VIEW_TYPE_OFFSET;
            headerViewTypes.add(viewType);
        }else if (footerViews.size()>0&&position>=(getItemCount()-footerViews.size())){
            // The footer index is the position minus the data and header counts. With 2 headers
            // and 3 data rows, the second footer sits at position 6, index 1, giving type
            // -(6-3-2+1)*100000 = -200000.
            viewType = -(position - getDataCount() - headerViews.size() + 1) * VIEW_TYPE_OFFSET;
            footerViewTypes.add(viewType);
        }else{
            position = getDataPosition(position);
            // Data types come from getDataViewType, which subclasses may override; it receives the
            // data index.
            viewType =  getDataViewType(position);
        }
        return viewType;
    }

    public int getDataViewType(int position){
        return DEFAULT_VIEW_TYPE;
    }

    public int getDataPosition(int position) {
        // Negative for header positions, so callers check isHeaderPosition before using the
        // result.
        return position - headerViews.size();
    }

    public void addHeaderView(View headerView){
        headerViews.add(headerView);
    }

    public void addFooterView(View footerView){
        footerViews.add(footerView);
    }

    public boolean isHeaderPosition(int position){
        return headerViews.size()>0&&position<headerViews.size();
    }
    public boolean isFooterPosition(int position){
        // With no footers the check is skipped, so no position counts as a footer.
        return footerViews.size()>0&&position>=(getItemCount()-footerViews.size());
    }


    /**
     * By default every data row is clickable; a subclass can return false for a view type to skip
     * the listener.
     */
    protected boolean isItemClickable(int viewType) {
        return true;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grid layouts get a span lookup so that headers and footers fill a whole row while data
        // rows take one span each. Only a layout manager set before attachment is seen here.
        if (layoutManager instanceof GridLayoutManager){
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                  return isFooterPosition(position)||isHeaderPosition(position)?gridLayoutManager.getSpanCount():1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        handleFullSpan((CommonRecyclerViewHolder) holder);
    }

    public void handleFullSpan(CommonRecyclerViewHolder holder) {
        // Forwards to the base attach callback. For staggered layouts it then marks header and
        // footer items full-span, so they cross all columns.
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            p.setFullSpan(
                    isHeaderPosition(holder.getLayoutPosition())||isFooterPosition(holder.getLayoutPosition()));
        }
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public void setDataList(List<T> dataList) {
        // Replaces the whole list by reference and rebinds every row, headers and footers
        // included.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return dataList;
    }
}
