/*
 * Base list adapter that holds a nullable item list and leaves row creation to subclasses through
 * getView. Counts and lookups treat a null or empty list as zero rows. Each method that changes
 * the list through the adapter calls notifyDataSetChanged so the attached list view redraws.
 * Subclasses read the protected items, activity and inflater fields directly.
 */
package com.ralvadex.carservice.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> items;
    protected Activity activity;
    protected LayoutInflater inflater;

    public BaseListAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    public BaseListAdapter() {

    }

    public BaseListAdapter(List<T> items, LayoutInflater inflater) {
        this.items = items;
        this.inflater = inflater;
    }

    public BaseListAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return !CollectionUtils.isEmpty(items) ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // An empty or null list yields null instead of an exception, but a position outside a
        // non-empty list still reaches List.get.
        return CollectionUtils.isEmpty(items) ? null : items.get(position);
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void onDataChanged(List<T> items) {
    }

    public void removeItem(T item) {
        if (CollectionUtils.isEmpty(items)) return;
        // Only notifies when an element was actually removed; with duplicates, List.remove drops
        // just the first equal element.
        if (items.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    /**
     * Lazily creates an empty list so callers get a non-null list they can add to; items added
     * this way are not announced until the next notify.
     */
    public List<T> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void setItemsArray(T[] items) {
        // Copies into a new ArrayList so removeItem and clearItems can change it, since the list
        // from Arrays.asList alone is fixed-size.
        this.items = new ArrayList<>(Arrays.asList(items));
        setItems(this.items);
    }

    protected String getStringRes(Context context, int resId) {
        return context.getString(resId);
    }

    protected void loadImage(String path, ImageView imageView) {
        ImageLoader.load(path).into(imageView);
    }
}
