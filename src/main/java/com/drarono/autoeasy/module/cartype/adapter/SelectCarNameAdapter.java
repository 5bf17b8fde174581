package com.drarono.autoeasy.module.cartype.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * The quick choices of the car-choosing page (price bands, SUV, more), one label each.
 */
public class SelectCarNameAdapter extends BaseAdapter {

    private final String[] names;

    public SelectCarNameAdapter(String[] names) {
        this.names = names == null ? new String[0] : names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public String getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        label.setGravity(Gravity.CENTER);
        int padding = ResourceUtils.dp2px(8.0F);
        label.setPadding(padding, padding, padding, padding);
        label.setText(names[position]);
        return label;
    }
}
