package com.drarono.autoeasy.module.cartype.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.db.model.SerialAdModel;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * The hot series of the car search page: picture, series name and price, one cell of the grid.
 */
public class HotCarAdapter extends BaseListAdapter<SerialAdModel> {

    public HotCarAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            LinearLayout cell = new LinearLayout(mContext);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            holder = new Holder();
            holder.pic = new ImageView(mContext);
            holder.pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(holder.pic, new LinearLayout.LayoutParams(ResourceUtils.dp2px(80.0F), ResourceUtils.dp2px(53.0F)));
            holder.name = new TextView(mContext);
            holder.name.setGravity(Gravity.CENTER);
            holder.name.setSingleLine(true);
            cell.addView(holder.name);
            holder.price = new TextView(mContext);
            holder.price.setGravity(Gravity.CENTER);
            cell.addView(holder.price);
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (Holder) convertView.getTag();
        }
        SerialAdModel serial = getItem(position);
        holder.name.setText(serial.getSerialName());
        holder.price.setText(serial.getPrice());
        ImageLoader2.getInstance().displayImage(serial.getPic_url(), holder.pic);
        return convertView;
    }

    private static class Holder {
        ImageView pic;
        TextView name;
        TextView price;
    }
}
