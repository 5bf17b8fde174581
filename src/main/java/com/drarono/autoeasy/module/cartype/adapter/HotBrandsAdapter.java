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
 * The recommended (hot) brands of the car-choosing page: logo and brand name.
 */
public class HotBrandsAdapter extends BaseListAdapter<SerialAdModel> {

    public HotBrandsAdapter(Context context) {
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
            holder.logo = new ImageView(mContext);
            int size = ResourceUtils.dp2px(40.0F);
            cell.addView(holder.logo, new LinearLayout.LayoutParams(size, size));
            holder.name = new TextView(mContext);
            holder.name.setGravity(Gravity.CENTER);
            cell.addView(holder.name);
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (Holder) convertView.getTag();
        }
        SerialAdModel brand = getItem(position);
        holder.name.setText(brand.getMasterName());
        ImageLoader2.getInstance().displayImage(brand.getPic_url(), holder.logo);
        return convertView;
    }

    private static class Holder {
        ImageView logo;
        TextView name;
    }
}
