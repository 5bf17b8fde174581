package com.drarono.autoeasy.module.cartype.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.model.SearchCarSeriesModelSimple;

/** The series suggested for the words typed into a search box; nothing while the box is empty. */
public class SuggestAdapter extends BaseListAdapter<SearchCarSeriesModelSimple.Item> {

    private final LayoutInflater inflater;
    private boolean inputEmpty;

    public SuggestAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setInputEmpty(boolean inputEmpty) {
        this.inputEmpty = inputEmpty;
    }

    public void clear() {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return inputEmpty ? 0 : super.getCount();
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
