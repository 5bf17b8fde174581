package com.drarono.autoeasy.module.cartype.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.ycbaselib.datebase.model.NearDealer;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dealers near the user: name, sale address, distance and the current offer.
 */
public class DealerListAdapter2 extends BaseListAdapter<NearDealer> {

    public DealerListAdapter2(Context context) {
        super(context);
    }

    /** Appends the next page of dealers. */
    public void updateMoreDataList(List<NearDealer> more) {
        if (more == null) {
            return;
        }
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.addAll(more);
        notifyDataSetChanged();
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
        NearDealer dealer = getItem(position);
        holder.name.setText(dealer.getVendorName());
        holder.address.setText(dealer.getVendorSaleAddr());
        holder.distance.setText(dealer.getDistance() > 0 ? formatDistance(dealer.getDistance()) : "");
        if (TextUtils.isEmpty(dealer.getPresentInfo())) {
            holder.offer.setVisibility(View.GONE);
        } else {
            holder.offer.setVisibility(View.VISIBLE);
            holder.offer.setText(dealer.getPresentInfo());
        }
        return convertView;
    }

    /** Distance in metres as "850m" or, from a kilometre on, "1.2km". */
    private static String formatDistance(int metres) {
        return metres < 1000 ? metres + "m" : ResourceUtils.formatDecimal(metres / 1000.0) + "km";
    }

    private static class Holder {
        TextView name;
        TextView address;
        TextView distance;
        TextView offer;

        View create(Context context) {
            int padding = ResourceUtils.dp2px(15);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            name = text(context, row, 15, "#222222");
            address = text(context, row, 12, "#999999");
            distance = text(context, row, 12, "#999999");
            offer = text(context, row, 12, "#F25C5C");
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
