/*
 * Holds a price cell inflated without attaching it to the parent. It exposes two text views, the
 * car price and the price difference, for the adapter to fill in when binding.
 */
package com.ralvadex.carmodel.params.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;

public class ReferencePriceHolder extends RecyclerView.ViewHolder {
    public TextView carPriceView;
    public TextView diffPriceView;

    public ReferencePriceHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.carmodel_item_table_price_cell, parent, false));
        carPriceView = (TextView) itemView.findViewById(R.id.carmodel_car_price);
        diffPriceView = (TextView) itemView.findViewById(R.id.carmodel_diff_price);
    }

}
