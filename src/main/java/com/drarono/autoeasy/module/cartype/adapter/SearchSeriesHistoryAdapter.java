package com.drarono.autoeasy.module.cartype.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.datebase.model.SearchSeriesHistoryModel;

import java.util.List;

/**
 * The series opened from the car search before, newest first; shows the caller's list as it
 * changes.
 */
public class SearchSeriesHistoryAdapter extends BaseAdapter {

    private final List<SearchSeriesHistoryModel> list;

    public SearchSeriesHistoryAdapter(List<SearchSeriesHistoryModel> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public SearchSeriesHistoryModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cheyou_search_history_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.search_history_text)).setText(getItem(position).getSeriesName());
        return convertView;
    }
}
