package com.ralvadex.search.superadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items: each row is inflated from one layout (or, with an
 * ItemClickListener, from the layout of the item's view type) and filled by convert. Header views,
 * when added, come before the items; click positions count them too.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> implements HeaderSupportAdapter {

    private static final int HEADER_TYPE_BASE = 0x40000000;

    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected List<T> mData;
    private int layoutResId;
    private ItemClickListener<T> mulItemViewType;
    private ItemClickListener2 itemClickListener;
    private final List<View> headers = new ArrayList<>();

    public SuperAdapter(Context context, int layoutResId) {
        this(context, null, layoutResId);
    }

    public SuperAdapter(Context context, List<T> data, int layoutResId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        this.layoutResId = layoutResId;
    }

    public SuperAdapter(Context context, List<T> data, ItemClickListener<T> mulItemViewType) {
        this(context, data, 0);
        this.mulItemViewType = mulItemViewType;
    }

    /**
     * Fills the row of the item at layoutPosition (the index in the data, headers not counted).
     */
    public abstract void convert(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    public Context getContext() {
        return mContext;
    }

    @Override
    public void addHeaderView(View header) {
        headers.add(header);
        notifyItemInserted(headers.size() - 1);
    }

    @Override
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
        if (mulItemViewType != null) {
            return mulItemViewType.getItemViewType(index, mData.get(index));
        }
        return 0;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (viewType >= HEADER_TYPE_BASE && viewType - HEADER_TYPE_BASE < headers.size()) {
            View header = headers.get(viewType - HEADER_TYPE_BASE);
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new SuperViewHolder(header);
        }
        int layout = mulItemViewType != null ? mulItemViewType.getLayoutId(viewType) : layoutResId;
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
        return holder;
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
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

    /**
     * Number of data items, headers not counted.
     */
    public int getCount() {
        return mData.size();
    }

    public void setOnItemClickListener(ItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    public void setItemClickListener(ItemClickListener2 listener) {
        setOnItemClickListener(listener);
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

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
