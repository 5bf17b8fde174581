package com.drarono.autoeasy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.PanoramaCountListModel;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

import java.util.List;

/**
 * The car series of a brand: picture, name and dealer price, with a mark on the series that have
 * panorama pictures.
 */
public class SerialListAdapter extends BaseListAdapter<Serial> {

    private List<PanoramaCountListModel.PanoramaCountModel> panoramaList;

    public SerialListAdapter(Context context) {
        super(context);
    }

    public void setPanoramaList(List<PanoramaCountListModel.PanoramaCountModel> panoramaList) {
        this.panoramaList = panoramaList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_serial_list, parent, false);
            holder = new Holder();
            holder.image = (ImageView) convertView.findViewById(R.id.serial_list_image);
            holder.name = (TextView) convertView.findViewById(R.id.serial_list_name);
            holder.price = (TextView) convertView.findViewById(R.id.serial_list_price);
            holder.panorama = convertView.findViewById(R.id.serial_list_panorama);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Serial serial = getItem(position);
        if (serial != null) {
            if (!TextUtils.isEmpty(serial.getCoverPhoto())) {
                ImageLoader2.getInstance().displayImage(serial.getCoverPhoto(), holder.image);
            } else {
                // A load still running for the row's previous series would set its picture later.
                ImageLoader2.getLoader().cancelDisplayTask(holder.image);
                holder.image.setImageDrawable(null);
            }
            holder.name.setText(serial.getAliasName());
            holder.price.setText(serial.getDealerPrice());
            boolean panorama = panoramaList != null
                    && PanoramaCountListModel.PanoramaCountModel.serialHasPanorama(serial.getSerialID(), panoramaList);
            holder.panorama.setVisibility(panorama ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    private static class Holder {
        ImageView image;
        TextView name;
        TextView price;
        View panorama;
    }
}
