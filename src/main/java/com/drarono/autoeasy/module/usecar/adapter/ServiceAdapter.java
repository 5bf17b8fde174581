package com.drarono.autoeasy.module.usecar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.model.UseCarItem;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

/**
 * Use-car services in a grid: each cell its icon above its title; a blank item (row filler) shows
 * an empty cell.
 */
public class ServiceAdapter extends BaseListAdapter<UseCarItem> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usecar_service, parent, false);
            holder = new ViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.usecar_service_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.usecar_service_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UseCarItem item = getItem(position);
        holder.titleView.setText(item == null ? null : item.title);
        ImageLoader2.getInstance().displayImage(item == null ? null : item.image, holder.iconView);
        return convertView;
    }

    static class ViewHolder {
        ImageView iconView;
        TextView titleView;
    }
}
