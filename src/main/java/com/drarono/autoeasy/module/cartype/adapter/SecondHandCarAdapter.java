package com.drarono.autoeasy.module.cartype.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.ycbaselib.datebase.dao.CarBrowseRecorder;
import com.drarono.ycbaselib.datebase.model.BrandSecondHand;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A series' used cars: picture, name (grey once opened), first registration and mileage, city,
 * and price.
 */
public class SecondHandCarAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<BrandSecondHand> list = new ArrayList<>();

    public SecondHandCarAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<BrandSecondHand> cars) {
        list.clear();
        if (cars != null) {
            list.addAll(cars);
        }
        notifyDataSetChanged();
    }

    public void updateMoreDataList(List<BrandSecondHand> more) {
        if (more != null) {
            list.addAll(more);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BrandSecondHand getItem(int position) {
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
            holder = new Holder();
            convertView = holder.create(mContext);
        } else {
            holder = (Holder) convertView.getTag();
        }
        BrandSecondHand car = getItem(position);
        ImageLoader2.getInstance().displayImage(car.getImageURL(), holder.image);
        holder.name.setText(car.getCarName());
        holder.name.setTextColor(Color.parseColor(CarBrowseRecorder.getInstance().isBrowsed(car.getUcarID()) ? "#999999" : "#222222"));
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(car.getBuyCarDate())) {
            info.append(car.getBuyCarDate()).append("上牌  ");
        }
        if (!TextUtils.isEmpty(car.getDrivingMileage())) {
            info.append(car.getDrivingMileage()).append("  ");
        }
        if (!TextUtils.isEmpty(car.getCityName())) {
            info.append(car.getCityName());
        }
        holder.info.setText(info.toString().trim());
        holder.price.setText(TextUtils.isEmpty(car.getDisPlayPrice()) ? "" : car.getDisPlayPrice() + "万");
        return convertView;
    }

    private static class Holder {
        ImageView image;
        TextView name;
        TextView info;
        TextView price;

        View create(Context context) {
            int padding = ResourceUtils.dp2px(15);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(image, new LinearLayout.LayoutParams(ResourceUtils.dp2px(120), ResourceUtils.dp2px(80)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            textsParams.leftMargin = padding;
            row.addView(texts, textsParams);
            name = text(context, texts, 15, "#222222");
            info = text(context, texts, 12, "#999999");
            price = text(context, texts, 16, "#F25C5C");
            row.setTag(this);
            return row;
        }

        private static TextView text(Context context, LinearLayout parent, int sp, String color) {
            TextView view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(Color.parseColor(color));
            parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }
    }
}
