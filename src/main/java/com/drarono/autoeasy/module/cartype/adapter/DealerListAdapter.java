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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.ycbaselib.datebase.model.Dealer;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dealers on the ask-price (1vN) page: a check box, the dealer's name, business mode, address and
 * price; with the distance sort the distance is shown too. The page keeps the selected dealer ids
 * and ticks their rows through setSelectedIds.
 */
public class DealerListAdapter extends BaseAdapter {

    public static final int SORT_DISTANCE = 1;

    private final Context mContext;
    private final List<Dealer> dealers = new ArrayList<>();
    private final List<String> selectedIds = new ArrayList<>();
    /** The city the dealers are for. */
    private int cityId;
    private int sortType;

    public DealerListAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<Dealer> list, List<String> selected, int cityId, int sortType) {
        dealers.clear();
        if (list != null) {
            dealers.addAll(list);
        }
        this.cityId = cityId;
        this.sortType = sortType;
        setSelectedIds(selected);
    }

    public void setSelectedIds(List<String> selected) {
        selectedIds.clear();
        if (selected != null) {
            selectedIds.addAll(selected);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dealers.size();
    }

    @Override
    public Dealer getItem(int position) {
        return dealers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = holder.create(mContext);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Dealer dealer = getItem(position);
        holder.checkBox.setChecked(selectedIds.contains(String.valueOf(dealer.getDealerID())));
        String name = dealer.getDealerName();
        if (!TextUtils.isEmpty(dealer.getDealerBizModeName())) {
            name = "[" + dealer.getDealerBizModeName() + "] " + name;
        }
        holder.name.setText(name);
        holder.address.setText(dealer.getDealerSaleAddr());
        if (dealer.getCarVendorPrice() > 0) {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(ResourceUtils.formatDecimal(dealer.getCarVendorPrice()) + "万");
        } else {
            holder.price.setVisibility(View.GONE);
        }
        if (sortType == SORT_DISTANCE && dealer.Distance > 0) {
            holder.distance.setVisibility(View.VISIBLE);
            holder.distance.setText(ResourceUtils.formatDecimal(dealer.Distance) + "km");
        } else {
            holder.distance.setVisibility(View.GONE);
        }
        return convertView;
    }

    /** The views of one row; the row's tag. */
    public static class ViewHolder {
        public CheckBox checkBox;
        TextView name;
        TextView address;
        TextView price;
        TextView distance;

        View create(Context context) {
            int padding = ResourceUtils.dp2px(15);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            checkBox = new CheckBox(context);
            // The page toggles the box on a row click; the box itself takes no clicks.
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            row.addView(checkBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            textsParams.leftMargin = padding / 2;
            row.addView(texts, textsParams);
            name = text(context, texts, 15, "#222222");
            address = text(context, texts, 12, "#999999");
            distance = text(context, texts, 12, "#999999");
            price = new TextView(context);
            price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            price.setTextColor(Color.parseColor("#F25C5C"));
            row.addView(price, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
