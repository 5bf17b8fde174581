package com.drarono.autoeasy.module.cartype.adapter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseSectionAdapter;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

/**
 * The serials of one master, in sections headed by their brand: picture, name and dealer price.
 */
public class SerialListAdapter extends BaseSectionAdapter<Serial> {

    public SerialListAdapter(Fragment fragment) {
        super(fragment.getActivity());
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_serial_list, parent, false);
            holder = new Holder();
            holder.image = (ImageView) convertView.findViewById(R.id.serial_list_image);
            holder.name = (TextView) convertView.findViewById(R.id.serial_list_name);
            holder.price = (TextView) convertView.findViewById(R.id.serial_list_price);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Serial serial = getItem(section, position);
        if (serial != null) {
            if (!TextUtils.isEmpty(serial.getCoverPhoto())) {
                ImageLoader2.getInstance().displayImage(serial.getCoverPhoto(), holder.image);
            } else {
                holder.image.setImageDrawable(null);
            }
            holder.name.setText(serial.getAliasName());
            holder.price.setText(serial.getDealerPrice());
        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_serial_section_header, parent, false);
        }
        ((TextView) convertView).setText(getSections()[section]);
        return convertView;
    }

    private static class Holder {
        ImageView image;
        TextView name;
        TextView price;
    }
}
