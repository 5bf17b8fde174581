package com.drarono.autoeasy.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a List held in mList; subclasses draw the rows in getView. setList replaces
 * the rows and redraws the list; updateMoreDataList appends a further page.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;

    public BaseListAdapter() {
    }

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /** Appends a further page; an empty or null page changes nothing. */
    public void updateMoreDataList(List<T> more) {
        if (more == null || more.isEmpty()) return;
        if (mList == null) mList = new ArrayList<>();
        mList.addAll(more);
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList == null || position < 0 || position >= mList.size() ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
