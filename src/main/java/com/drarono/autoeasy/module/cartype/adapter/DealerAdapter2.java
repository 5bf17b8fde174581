package com.drarono.autoeasy.module.cartype.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.module.cartype.AskPriceActivity;
import com.drarono.autoeasy.module.cartype.view.AskPricePresenter;
import com.drarono.ycbaselib.datebase.model.Dealer;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The dealers selling one car (trim): name with business mode, sale address, the dealer's price
 * and, with the distance sort, the distance; each row has an ask-price button for the car, whose
 * name, picture and year come in params (keys "carName", "serialName", "image", "year").
 */
public class DealerAdapter2 extends BaseAdapter {

    private final Context mContext;
    private final Map<String, Object> params;
    private final String carId;
    private final String serialId;
    private final List<Dealer> list = new ArrayList<>();
    private boolean showDistance;

    public DealerAdapter2(Context context, Map<String, Object> params, String carId, String serialId) {
        this.mContext = context;
        this.params = params;
        this.carId = carId;
        this.serialId = serialId;
    }

    public void setList(List<Dealer> dealers) {
        list.clear();
        if (dealers != null) {
            list.addAll(dealers);
        }
        notifyDataSetChanged();
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Dealer getItem(int position) {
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
            holder.askPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askPrice();
                }
            });
        } else {
            holder = (Holder) convertView.getTag();
        }
        Dealer dealer = getItem(position);
        String name = dealer.getDealerName();
        if (!TextUtils.isEmpty(dealer.getDealerBizModeName())) {
            name = "[" + dealer.getDealerBizModeName() + "] " + name;
        }
        holder.name.setText(name);
        holder.address.setText(dealer.getDealerSaleAddr());
        holder.price.setText(dealer.getCarVendorPrice() > 0 ? ResourceUtils.formatDecimal(dealer.getCarVendorPrice()) + "万" : "暂无报价");
        if (showDistance && dealer.Distance > 0) {
            holder.distance.setVisibility(View.VISIBLE);
            holder.distance.setText(ResourceUtils.formatDecimal(dealer.Distance) + "km");
        } else {
            holder.distance.setVisibility(View.GONE);
        }
        return convertView;
    }

    private void askPrice() {
        if (!(mContext instanceof Activity)) {
            return;
        }
        AskPriceActivity.start((Activity) mContext, param("image"), carId, param("carName"), param("year"),
                serialId, param("serialName"), AskPricePresenter.FROM_DEALER_FRAGMENT_LIST, null);
    }

    private String param(String key) {
        Object value = params == null ? null : params.get(key);
        return value == null ? null : String.valueOf(value);
    }

    private static class Holder {
        TextView name;
        TextView address;
        TextView distance;
        TextView price;
        TextView askPrice;

        View create(Context context) {
            int padding = ResourceUtils.dp2px(15);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            name = text(context, texts, 15, "#222222");
            address = text(context, texts, 12, "#999999");
            distance = text(context, texts, 12, "#999999");
            price = text(context, texts, 15, "#F25C5C");
            askPrice = new TextView(context);
            askPrice.setText("询底价");
            askPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            askPrice.setTextColor(Color.WHITE);
            askPrice.setBackgroundColor(Color.parseColor("#3377FF"));
            askPrice.setGravity(Gravity.CENTER);
            askPrice.setPadding(padding / 2, padding / 3, padding / 2, padding / 3);
            // The row stays clickable for the dealer page; only the button asks the price.
            askPrice.setFocusable(false);
            row.addView(askPrice, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
