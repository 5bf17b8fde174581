/*
 * Adapts a List<T> to an Android list view. getView takes a reused or newly inflated
 * CommonViewHolder for the single layout and hands it, with the row's item, to the subclass's
 * convert. The read methods treat a null list like an empty one. Each edit method changes the
 * shared list and then calls notifyDataSetChanged so the view redraws.
 */
package com.ralvadex.carmodel.adapter;

import presenter.CollectionUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的ListAdapter基类，主要封装ViewHolder操作和实现ItemSource英条目源
 *
 *  getView以及getCount和getItem  变成模板方法 ，不让子类关心
 *
 *  两个必要的参数 context、layoutId
 */
public abstract class BaseListAdapter<T> extends BaseAdapter implements ItemListSource {


    /**
     * -1 means no layout has been given; getViewHolder refuses to build a row while it holds this
     * value.
     */
    private int layoutResId = -1;

    protected List<T> data;
    protected final Context context;

    public BaseListAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.data = data;
        this.layoutResId = layoutId;
    }

    public BaseListAdapter(Context context, int layoutID) {
        this(context, layoutID, null);
    }

    /**
     * Leaves layoutResId at -1, so the inherited getView throws RuntimeException for an adapter
     * built this way.
     */
    public BaseListAdapter(Context context) {
        this(context, -1);
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(data) ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        // Returns null on a null or empty list; otherwise List.get, which throws for an index
        // outside 0..size-1.
        return CollectionUtils.isEmpty(data) ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    //模板方法
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // The holder is fetched before convert so that convert looks up views inside a root that
        // already exists.
        CommonViewHolder holder = getViewHolder(layoutResId, position, convertView, parent);
        convert(holder, getItem(position), position);
        return holder.getRootView();
    }
    
    protected final CommonViewHolder getViewHolder(int layoutResId, int position, View convertView, ViewGroup parent) {
        if (layoutResId == -1) {
            throw new RuntimeException("Not yet specified the layoutResId");
        }
        return CommonViewHolder.get(context, layoutResId, position, convertView, parent);
    }

    /**
     * 实现者需要重写的
     */
    protected abstract void convert(CommonViewHolder holder, T item, int position);

    public void setData(List<T> data) {
        // A non-empty list is kept by reference, not copied, so later changes the caller makes to
        // it show up in the adapter.
        if (!CollectionUtils.isEmpty(data)) {//not null and not empty
            this.data = data;
        } else { // null or empty
            if (CollectionUtils.isEmpty(this.data)) {
                this.data = new ArrayList<T>();
            } else { //not null and not empty
                // Clearing in place empties the list object last passed in: after setData(a) then
                // setData(null), a itself is empty.
                this.data.clear();
            }
            //只要清空  一定要notifyDataSetChanged()
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        // A null or empty current list is swapped for a new ArrayList, even when the incoming list
        // is empty and nothing gets added.
        if (CollectionUtils.isEmpty(this.data)) {
            this.data = new ArrayList<T>();
        }
        if (CollectionUtils.isEmpty(data)) {
            // No notify when nothing was added.
            return;
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }


    public void setItem(int position, T item) {
        if (CollectionUtils.isEmpty(data)
                || data.size() <= position
                || position < 0) {
            return;
        }

        // Replacing by remove then add keeps the size: with 3 items, setItem(1, x) drops to 2,
        // then inserts x back at index 1.
        data.remove(position);
        data.add(position, item);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        if (item == null) {
            return;
        }

        // Only a null list is created here; an empty list is kept and appended to.
        if (data == null) {
            data = new ArrayList<T>();
        }
        data.add(item);
        notifyDataSetChanged();
    }

    public void removeItemAt(int position) {
        if (position < 0
                || CollectionUtils.isEmpty(data)
                || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        // Removes the first equal element, if there is one; the adapter is notified either way.
        data.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public List<T> getItems() {
        // Returns the live list, which may be null, not a copy.
        return data;
    }

    public void clear() {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        data.clear();
        notifyDataSetChanged();
    }

}
