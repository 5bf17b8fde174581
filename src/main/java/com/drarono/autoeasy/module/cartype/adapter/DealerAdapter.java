package com.drarono.autoeasy.module.cartype.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.db.model.AskPriceDealerModel;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dealers on the replacement (1vN) page: a check box, the dealer's name, address and price. The
 * page keeps the selected dealer ids and ticks their rows through setSelectedIds; it toggles a
 * row's box itself through the row's ViewHolder (the row's tag).
 */
public class DealerAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<AskPriceDealerModel> dealers = new ArrayList<>();
    private final List<String> selectedIds = new ArrayList<>();
    /** The city the dealers are for. */
    private int cityId;

    public DealerAdapter(Context context) {
        this.mContext = context;
    }

    public void setDealers(List<AskPriceDealerModel> list, List<String> selected, int cityId) {
        dealers.clear();
        addDealers(list, selected, cityId);
    }

    public void addDealers(List<AskPriceDealerModel> list, List<String> selected, int cityId) {
        if (list != null) {
            dealers.addAll(list);
        }
        this.cityId = cityId;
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
    public AskPriceDealerModel getItem(int position) {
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
        AskPriceDealerModel dealer = getItem(position);
        holder.checkBox.setChecked(selectedIds.contains(String.valueOf(dealer.DealerID)));
        holder.name.setText(dealer.DealerName);
        holder.address.setText(dealer.DealerSaleAddr);
        if (dealer.CarVendorPrice > 0) {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(ResourceUtils.formatDecimal(dealer.CarVendorPrice) + "万");
        } else {
            holder.price.setVisibility(View.GONE);
        }
        return convertView;
    }

    /** The views of one row; the row's tag. */
    public static class ViewHolder {
        public CheckBox checkBox;
        TextView name;
        TextView address;
        TextView price;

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
