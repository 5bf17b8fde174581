package com.drarono.autoeasy.module.cartype.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.PromotionRank;

import java.util.ArrayList;
import java.util.List;

/**
 * The price drops of one serial in a city: the car's name, its promotion price with the drop, and
 * the dealer. setList replaces the rows, addList appends a page.
 */
public class PromotionRankAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<PromotionRank> ranks = new ArrayList<>();
    private String cityName;
    private String cityId;
    private int type;

    public PromotionRankAdapter(String cityName, int type, String cityId, Activity activity) {
        this.cityName = cityName;
        this.type = type;
        this.cityId = cityId;
        this.activity = activity;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setList(List<PromotionRank> list) {
        ranks.clear();
        if (list != null) {
            ranks.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addList(List<PromotionRank> list) {
        if (list != null) {
            ranks.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        ranks.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ranks.size();
    }

    @Override
    public PromotionRank getItem(int position) {
        return position < 0 || position >= ranks.size() ? null : ranks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_promotion_rank, parent, false);
            holder = new ViewHolder();
            holder.carName = (TextView) convertView.findViewById(R.id.promotion_car_name);
            holder.price = (TextView) convertView.findViewById(R.id.promotion_price);
            holder.dealer = (TextView) convertView.findViewById(R.id.promotion_dealer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PromotionRank rank = ranks.get(position);
        holder.carName.setText(rank.getCarName());
        String price = TextUtils.isEmpty(rank.getActPrice()) ? "" : rank.getActPrice() + "万";
        if (!TextUtils.isEmpty(rank.getFavPrice())) {
            price += " 降" + rank.getFavPrice() + "万";
        }
        holder.price.setText(price);
        holder.dealer.setText(rank.getDealerName());
        return convertView;
    }

    private static class ViewHolder {
        TextView carName;
        TextView price;
        TextView dealer;
    }
}
