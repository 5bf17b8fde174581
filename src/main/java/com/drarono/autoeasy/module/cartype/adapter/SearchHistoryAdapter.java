package com.drarono.autoeasy.module.cartype.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.datebase.model.SearchNewsHistoryModel;

import java.util.List;

/** The words searched before, newest first. */
public class SearchHistoryAdapter extends BaseAdapter {

    private List<SearchNewsHistoryModel> list;

    public void setList(List<SearchNewsHistoryModel> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public SearchNewsHistoryModel getItem(int position) {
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
        ((TextView) convertView.findViewById(R.id.search_history_text)).setText(getItem(position).getName());
        return convertView;
    }
}
