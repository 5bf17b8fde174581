package com.drarono.autoeasy.module.usecar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.module.usecar.model.UseCarServiceModel;
import com.drarono.autoeasy.module.usecar.view.ServiceBuyCarCardView;

import java.util.List;

/**
 * Buy-car services: one card a group, its title above a grid of its services in spanCount columns.
 */
public class CarServiceAdapter extends BaseListAdapter<UseCarServiceModel> {

    private final int spanCount;

    public CarServiceAdapter(Context context, int spanCount, List<UseCarServiceModel> list) {
        super(context);
        this.spanCount = spanCount;
        mList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UseCarServiceModel group = getItem(position);
        ServiceBuyCarCardView card;
        if (convertView instanceof ServiceBuyCarCardView) {
            card = (ServiceBuyCarCardView) convertView;
            card.updateItems(group.tagslist, spanCount);
        } else {
            card = new ServiceBuyCarCardView(mContext, group.tagslist, spanCount);
        }
        card.setTitle(group.title);
        return card;
    }
}
