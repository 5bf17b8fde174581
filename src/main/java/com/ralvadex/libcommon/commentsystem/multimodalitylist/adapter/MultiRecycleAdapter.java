package com.ralvadex.libcommon.commentsystem.multimodalitylist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter whose rows are drawn by item views. The view type of a row is the index of
 * the first item view, in the order added, that takes its item. The adapter keeps its own list:
 * addAll copies the items in.
 */
public class MultiRecycleAdapter<T, VH extends RecycleViewHolder> extends RecyclerView.Adapter<RecycleViewHolder> {

    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();
    private final List<IRecycleItemView> itemViews = new ArrayList<>();

    public MultiRecycleAdapter(Context context) {
        this.mContext = context;
    }

    public MultiRecycleAdapter(Context context, List<T> datas) {
        this(context);
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    public MultiRecycleAdapter<T, VH> addItemViewDelegate(IRecycleItemView itemView) {
        if (itemView != null) {
            itemViews.add(itemView);
        }
        return this;
    }

    public List<T> getData() {
        return mDatas;
    }

    public T get(int position) {
        return mDatas.get(position);
    }

    public void addAll(Collection<? extends T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void add(T data) {
        mDatas.add(data);
        notifyItemInserted(mDatas.size() - 1);
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void clear() {
        clearData();
    }

    /**
     * Removes the row and tells the list, so the rows after it move up and rebind with their new
     * positions.
     */
    public void removeAndRefresh(int position) {
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        mDatas.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mDatas.size() - position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < itemViews.size(); i++) {
            if (itemViews.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No item view takes the item at position " + position);
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IRecycleItemView itemView = itemViews.get(viewType);
        View view = itemView.getItemView();
        if (view != null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return RecycleViewHolder.create(mContext, view);
        }
        return RecycleViewHolder.create(mContext, parent, itemView.getItemViewLayoutId());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        itemViews.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position, List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
