package com.drarono.autoeasy.module.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

import java.util.List;

/**
 * 我的足迹-车型: one row a series, its cover, name and dealer price (the reference range when
 * there is no dealer price).
 */
public class SerialFootprintsAdapter extends BaseAdapter {

    private final Context context;
    private List<Serial> list;

    public SerialFootprintsAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<Serial> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Serial getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.user_item_footprints_serial, parent, false);
        }
        Serial serial = getItem(position);
        ImageView cover = (ImageView) view.findViewById(R.id.iv_serial_cover);
        TextView name = (TextView) view.findViewById(R.id.tv_serial_name);
        TextView price = (TextView) view.findViewById(R.id.tv_serial_price);
        ImageLoader2.getInstance().displayImage(
                TextUtils.isEmpty(serial.coverImageUrl) ? serial.Picture : serial.coverImageUrl, cover);
        name.setText(serial.getAliasName());
        price.setText(TextUtils.isEmpty(serial.getDealerPrice()) ? serial.referencePriceRange : serial.getDealerPrice());
        return view;
    }
}
