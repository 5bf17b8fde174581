package com.drarono.autoeasy.module.cartype.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.adapter.BaseSectionAdapter;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * The cars (trims) of a series, grouped under their group name (engine and power): the car's
 * name, its transmission, and its guide price with the lowest dealer price beside it.
 */
public class CarListAdapter2 extends BaseSectionAdapter<CarSummary> {

    public CarListAdapter2(Context context) {
        super(context);
    }

    public CarListAdapter2(Context context, List<CarSummary> cars) {
        super(context, cars);
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ItemHolder)) {
            holder = new ItemHolder();
            convertView = holder.create(mContext);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        CarSummary car = getItem(section, position);
        if (car == null) {
            return convertView;
        }
        holder.name.setText(car.getCar_Name());
        holder.transmission.setText(car.getUnderPan_TransmissionType());
        holder.referPrice.setText(isPrice(car.getReferPrice()) ? "指导价 " + car.getReferPrice() + "万" : "暂无报价");
        if (isPrice(car.getMinPrice())) {
            holder.minPrice.setVisibility(View.VISIBLE);
            holder.minPrice.setText(car.getMinPrice() + "万起");
        } else {
            holder.minPrice.setVisibility(View.GONE);
        }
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

    /** A price the server gives as a number of 万 (not empty, not "0"). */
    private static boolean isPrice(String price) {
        return !TextUtils.isEmpty(price) && !TextUtils.equals(price.trim(), "0");
    }

    private static class ItemHolder {
        TextView name;
        TextView transmission;
        TextView referPrice;
        TextView minPrice;

        View create(Context context) {
            int padding = ResourceUtils.dp2px(15);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            name = text(context, row, 15, "#222222");
            transmission = text(context, row, 12, "#999999");
            LinearLayout prices = new LinearLayout(context);
            prices.setOrientation(LinearLayout.HORIZONTAL);
            row.addView(prices, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            referPrice = text(context, prices, 12, "#999999");
            minPrice = text(context, prices, 14, "#F25C5C");
            ((LinearLayout.LayoutParams) minPrice.getLayoutParams()).leftMargin = padding;
            row.setTag(this);
            return row;
        }

        private static TextView text(Context context, LinearLayout parent, int sp, String color) {
            TextView view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(Color.parseColor(color));
            parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }
    }
}
