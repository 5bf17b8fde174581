package com.drarono.autoeasy.module.cartype.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarono.autoeasy.model.SearchCarSeriesModelSimple;

import java.util.List;

/** The series suggested for the words typed into a search box; nothing while the box is empty. */
public class SuggestAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<SearchCarSeriesModelSimple.Item> list;
    private boolean inputEmpty;

    public SuggestAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setList(List<SearchCarSeriesModelSimple.Item> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setInputEmpty(boolean inputEmpty) {
        this.inputEmpty = inputEmpty;
    }

    public void clear() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return inputEmpty || list == null ? 0 : list.size();
    }

    @Override
    public SearchCarSeriesModelSimple.Item getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        SearchCarSeriesModelSimple.Item item = getItem(position);
        ((TextView) convertView).setText(item.showname == null || item.showname.isEmpty() ? item.name : item.showname);
        return convertView;
    }
}
