package com.ralvadex.carmodel.widget.multimodalitylist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvadex.carmodel.widget.multimodalitylist.inc.ItemDelegate;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.ItemViewDelegate;
import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are drawn by delegates. The view type of a row is the index of
 * the first delegate, in the order added, that takes its item.
 */
public class MultiRecycleAdapter<T, VH extends RecycleViewHolder> extends RecyclerView.Adapter<RecycleViewHolder> {

    protected final Context mContext;
    protected List<T> mDatas = new ArrayList<>();
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public MultiRecycleAdapter(Context context) {
        this.mContext = context;
    }

    public MultiRecycleAdapter(Context context, List<T> datas) {
        this(context);
        if (datas != null) {
            mDatas = datas;
        }
    }

    public MultiRecycleAdapter<T, VH> addDelegate(ItemViewDelegate<T> delegate) {
        if (delegate != null) {
            delegates.add(delegate);
        }
        return this;
    }

    public MultiRecycleAdapter<T, VH> addDelegate(final ItemDelegate<T> delegate) {
        if (delegate != null) {
            delegates.add(new ItemViewDelegate<T>() {
                @Override
                public int getLayoutId() {
                    return delegate.getLayoutId();
                }

                @Override
                public boolean isForType(T item, int position) {
                    return delegate.isForViewType(item, position);
                }

                @Override
                public void bindView(RecycleViewHolder holder, T item, int position) {
                    delegate.convert(holder, item, position);
                }
            });
        }
        return this;
    }

    public MultiRecycleAdapter<T, VH> addItemDelegate(ItemViewDelegate<T> delegate) {
        return addDelegate(delegate);
    }

    public MultiRecycleAdapter<T, VH> addItemDelegate(ItemDelegate<T> delegate) {
        return addDelegate(delegate);
    }

    public List<T> getData() {
        return mDatas;
    }

    public void setData(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public void addData(List<? extends T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    public void clearData() {
        mDatas.clear();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No delegate takes the item at position " + position);
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RecycleViewHolder.create(mContext, parent, delegates.get(viewType).getLayoutId());
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        delegates.get(holder.getItemViewType()).bindView(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
