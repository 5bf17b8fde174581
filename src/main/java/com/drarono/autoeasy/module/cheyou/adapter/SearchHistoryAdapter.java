package com.drarono.autoeasy.module.cheyou.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.datebase.model.CheyouSearchHistoryModel;

import java.util.List;

/**
 * The keywords searched before, one a row.
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private List<CheyouSearchHistoryModel> historyList;

    public SearchHistoryAdapter(List<CheyouSearchHistoryModel> historyList) {
        this.historyList = historyList;
    }

    public void setHistoryList(List<CheyouSearchHistoryModel> historyList) {
        this.historyList = historyList;
    }

    @Override
    public int getCount() {
        return historyList == null ? 0 : historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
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
        ((TextView) convertView.findViewById(R.id.search_history_text)).setText(historyList.get(position).getHistory());
        return convertView;
    }
}
