package com.drarono.autoeasy.module.cartype.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.adapter.BaseSectionAdapter;
import com.drarono.ycbaselib.datebase.model.Master;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * Brand list grouped by initial letter: logo and name per row, the letter as section header.
 */
public class CarTypeAdapter extends BaseSectionAdapter<Master> {

    /**
     * True until the brand list has been shown once.
     */
    public static boolean sFirstLoad = true;
    /**
     * While true (the app was in the background) rows do not load logos.
     */
    public static boolean isPaused = false;

    public CarTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            holder = new ItemHolder();
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = ResourceUtils.dp2px(15);
            row.setPadding(padding, 0, padding, 0);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dp2px(56)));
            holder.logo = new ImageView(mContext);
            holder.logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int logoSize = ResourceUtils.dp2px(40);
            row.addView(holder.logo, new LinearLayout.LayoutParams(logoSize, logoSize));
            holder.name = new TextView(mContext);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.name.setTextColor(Color.parseColor("#222222"));
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            nameParams.leftMargin = padding;
            row.addView(holder.name, nameParams);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        Master master = getItem(section, position);
        holder.name.setText(master == null ? "" : master.name);
        if (master != null && !isPaused) {
            ImageLoader2.getInstance().displayImage(master.logoUrl, holder.logo);
        } else {
            holder.logo.setImageDrawable(null);
        }
        sFirstLoad = false;
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        TextView header;
        if (convertView instanceof TextView) {
            header = (TextView) convertView;
        } else {
            header = new TextView(mContext);
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            header.setTextColor(Color.parseColor("#888888"));
            header.setBackgroundColor(Color.parseColor("#f5f5f5"));
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setPadding(ResourceUtils.dp2px(15), 0, 0, 0);
            header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dp2px(28)));
        }
        header.setText(getSections()[section]);
        return header;
    }

    private static class ItemHolder {
        ImageView logo;
        TextView name;
    }
}
