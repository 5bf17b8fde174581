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
 * The recommended (hot) brands of the car-choosing page: logo and brand name.
 */
public class HotBrandsAdapter extends BaseAdapter {

    private final Context context;
    private List<SerialAdModel> list = new ArrayList<>();

    public HotBrandsAdapter(Context context) {
        this.context = context;
    }

    /** Keeps the caller's list; changes to it show after notifyDataSetChanged. */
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
            holder.logo = new ImageView(context);
            int size = ResourceUtils.dp2px(40.0F);
            cell.addView(holder.logo, new LinearLayout.LayoutParams(size, size));
            holder.name = new TextView(context);
            holder.name.setGravity(Gravity.CENTER);
            cell.addView(holder.name);
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (Holder) convertView.getTag();
        }
        SerialAdModel brand = list.get(position);
        holder.name.setText(brand.getMasterName());
        ImageLoader2.getInstance().displayImage(brand.getPic_url(), holder.logo);
        return convertView;
    }

    private static class Holder {
        ImageView logo;
        TextView name;
    }
}
