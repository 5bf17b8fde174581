package com.drarono.autoeasy.module.cartype.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.db.model.SerialAdModel;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot series of the car search page: picture, series name and price, one cell of the grid.
 */
public class HotCarAdapter extends BaseAdapter {

    private final Context context;
    private List<SerialAdModel> list = new ArrayList<>();

    public HotCarAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<SerialAdModel> list) {
        this.list = list == null ? new ArrayList<SerialAdModel>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SerialAdModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            holder = new Holder();
            holder.pic = new ImageView(context);
            holder.pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(holder.pic, new LinearLayout.LayoutParams(ResourceUtils.dp2px(80.0F), ResourceUtils.dp2px(53.0F)));
            holder.name = new TextView(context);
            holder.name.setGravity(Gravity.CENTER);
            holder.name.setSingleLine(true);
            cell.addView(holder.name);
            holder.price = new TextView(context);
            holder.price.setGravity(Gravity.CENTER);
            cell.addView(holder.price);
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (Holder) convertView.getTag();
        }
        SerialAdModel serial = list.get(position);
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
