package com.ralvadex.personalcenter.widgets.supperadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items: each row is inflated from one layout (or, with an
 * ItemDelegate, from the layout of the item's view type) and filled by convert. Header views, when
 * added, come before the items; click positions then count them too.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected List<T> mData;
    /**
     * The same list as mData.
     */
    protected List<T> data;
    private int layoutResId;
    private ItemDelegate<T> delegate;
    private ItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private final List<View> headers = new ArrayList<>();
    private static final int HEADER_TYPE_BASE = 0x40000000;

    /**
     * Long press on a row; the screens use it to offer deleting the row.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View itemView, int viewType, int position);
    }

    public SuperAdapter(Context context, int layoutResId) {
        this(context, null, layoutResId);
    }

    public SuperAdapter(Context context, List<T> data, int layoutResId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        this.data = this.mData;
        this.layoutResId = layoutResId;
    }

    public SuperAdapter(Context context, List<T> data, ItemDelegate<T> delegate) {
        this(context, data, 0);
        this.delegate = delegate;
    }

    public SuperAdapter(Context context, int layoutResId, ItemDelegate<T> delegate) {
        this(context, null, layoutResId);
        this.delegate = delegate;
    }

    /**
     * Fills the row of the item at layoutPosition.
     */
    public abstract void convert(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    public Context getContext() {
        return mContext;
    }

    public void addHeaderView(View header) {
        // A header row spans the list's width; its own width may be set by the caller afterwards.
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new android.support.v7.widget.RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headers.add(header);
        notifyItemInserted(headers.size() - 1);
    }

    public boolean hasHeaderView() {
        return !headers.isEmpty();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE_BASE + position;
        }
        int index = position - headers.size();
        if (delegate != null) {
            return delegate.getItemViewType(index, mData.get(index));
        }
        return super.getItemViewType(index);
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        if (viewType >= HEADER_TYPE_BASE && viewType - HEADER_TYPE_BASE < headers.size()) {
            View header = headers.get(viewType - HEADER_TYPE_BASE);
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            if (parent.getLayoutParams() != null && header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
                // In a staggered grid a header row takes the full span, so the items start under it.
                StaggeredGridLayoutManager.LayoutParams full = new StaggeredGridLayoutManager.LayoutParams(header.getLayoutParams());
                full.setFullSpan(true);
                header.setLayoutParams(full);
            }
            return new SuperViewHolder(header);
        }
        int layout = delegate != null ? delegate.getLayoutId(viewType) : layoutResId;
        View itemView = mInflater.inflate(layout, parent, false);
        final SuperViewHolder holder = new SuperViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, viewType, position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemLongClickListener == null || position == RecyclerView.NO_POSITION) {
                    return false;
                }
                itemLongClickListener.onItemLongClick(v, viewType, position);
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        if (position < headers.size()) {
            return;
        }
        int index = position - headers.size();
        convert(holder, getItemViewType(position), index, mData.get(index));
    }

    @Override
    public int getItemCount() {
        return headers.size() + mData.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public void setOnItemDeleteListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void add(T item) {
        mData.add(item);
        notifyItemInserted(headers.size() + mData.size() - 1);
    }

    public void addAll(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(headers.size() + start, items.size());
    }

    public void addData(List<T> items) {
        addAll(items);
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(headers.size() + position);
    }

    public void remove(T item) {
        int position = mData.indexOf(item);
        if (position >= 0) {
            remove(position);
        }
    }

    public void replaceAll(List<T> items) {
        mData.clear();
        if (items != null) {
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setData(List<T> items) {
        replaceAll(items);
    }

    public void clearData() {
        clear();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
