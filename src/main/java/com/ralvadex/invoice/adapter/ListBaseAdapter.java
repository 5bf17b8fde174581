/*
 * Base for BaseAdapter lists over a List<T>: getView obtains an AdapterViewHolder for the
 * configured layout, reusing convertView when given, and hands it with the item to the subclass's
 * convert. The mutators below change the backing list and call notifyDataSetChanged, and each
 * tolerates a null or empty list by creating a new ArrayList or doing nothing.
 */
package com.ralvadex.invoice.adapter;

import presenter.CollectionUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListBaseAdapter<T> extends BaseAdapter implements DataSource2 {

    /**
     * -1 means no layout was given; getView then fails through createHolder.
     */
    private int layoutResId = -1;
    protected List<T> items;
    protected final Context context;

    public ListBaseAdapter(Context context) {
        this(context, -1);
    }
    public ListBaseAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }
    public ListBaseAdapter(Context context, int layoutResId, List<T> items) {
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position on a non-empty list throws from List.get.
        return CollectionUtils.isEmpty(items) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterViewHolder holder = createHolder(layoutResId, position, convertView, parent);
        convert(holder, getItem(position), position);
        return holder.getContentView();
    }

    protected abstract void convert(AdapterViewHolder holder, T item, int position);

    protected final AdapterViewHolder createHolder(int layoutResId, int position, View convertView, ViewGroup parent) {
        if (layoutResId == -1) {
            throw new RuntimeException("Not yet specified the layoutResId");
        }
        return AdapterViewHolder.obtain(context, layoutResId, position, convertView, parent);
    }

    /**
     * Empty or null input clears the held list in place, so a list shared with a caller is emptied
     * too, or makes a new ArrayList when nothing is held. Non-empty input is adopted by reference,
     * not copied.
     */
    public void setItems(List<T> items) {
        if (CollectionUtils.isEmpty(items)) {
            if (CollectionUtils.isEmpty(this.items)) {
                this.items = new ArrayList<>();
            } else {
                this.items.clear();
            }
        } else {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    /**
     * An empty argument returns without notifying, though a missing list is still created first.
     */
    public void addAll(List<T> items) {
        if (CollectionUtils.isEmpty(this.items)) {
            this.items = new ArrayList<>();
        }
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Indices outside 0..size-1 are ignored; for example location 3 on a two-item list does
     * nothing.
     */
    public void replaceItem(int location, T item) {
        if (CollectionUtils.isEmpty(items)
                || items.size() <= location || location < 0) {
            return;
        }
        items.remove(location);
        items.add(location, item);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        if (item == null) return;
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
        notifyDataSetChanged();
    }

    public void removeAt(int location) {
        if (location < 0 || CollectionUtils.isEmpty(items)
                || location >= items.size()) {
            return;
        }

        items.remove(location);
        notifyDataSetChanged();
    }

    /**
     * Notifies even when the item was not in the list; removal uses equals and drops only the
     * first match.
     */
    public void removeItem(T item) {
        if (CollectionUtils.isEmpty(items)) return;
        items.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public List<T> getList() {
        return items;
    }

    public void clear() {
        if (CollectionUtils.isEmpty(items)) return;
        items.clear();
        notifyDataSetChanged();
    }

}
