/*
 * Shows a mixed list of TPCarsBean rows, and the kind of each row depends on which field of its
 * bean is filled. getDataItemViewType picks the kind, getLayoutId maps it to a layout, and
 * bindData fills that layout from the same bean, so all three must agree on the type constants.
 * Name rows show the guide price, a count and the transaction price. Title rows show the full name
 * and can hide their content, and city rows show a count label. Only name and title rows accept
 * clicks.
 */
package com.ralvadex.invoice.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.TPCarsBean;

import java.util.List;

public class TransactionPriceAllCarAdapter extends CommonRecycleViewAdapter<TPCarsBean> {


    /**
     * Type codes only need to be distinct; they link getDataItemViewType, getLayoutId, bindData
     * and isItemClickable.
     */
    private static final int TYPE_FIRST = 101;
    private static final int TYPE_SECOND = 102;
    private static final int TYPE_NAME = 103;
    private static final int TYPE_TITLE = 104;
    private static final int TYPE_CITY = 105;

    public TransactionPriceAllCarAdapter(Context context, List<TPCarsBean> data) {
        super(context, data);
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, final int position, TPCarsBean item) {
        if (holder.getItemViewType() == TYPE_FIRST) {
            holder.setText(R.id.carmodel_tv_tp_first, context.getString(R.string.carmodel_s_tp_car_year, item.firstName));
        } else if (holder.getItemViewType() == TYPE_SECOND) {
            holder.setText(R.id.carmodel_tv_tp_second, item.secondName);
        } else if (holder.getItemViewType() == TYPE_NAME) {
            holder.setText(R.id.carmodel_tv_tp_name, context.getString(R.string.carmodel_s_tp_car_name, item.year, item.name));
            holder.setText(R.id.carmodel_tv_tp_guide_prices, context.getString(R.string.carmodel_s_tp_price_1, item.referPrice));

            // Set in both branches and in the catch, because a recycled holder keeps the colour
            // and text of its last bind.
            TextView textView = holder.getView(R.id.carmodel_tv_tp_done_prices);
            try {
                // Parses dataCount as an int. "3" shows the count and the transaction price in the
                // highlight colour, while "0" or a negative value shows the no-price text in grey.
                if (Integer.valueOf(item.dataCount) > 0) {
                    holder.setText(R.id.carmodel_tv_tp_count, context.getString(R.string.carmodel_s_tp_ticket_count_2, item.dataCount));
                    textView.setTextColor(context.getResources().getColor(R.color.carmodel_c_FF4B3B));
                    textView.setText(context.getString(R.string.carmodel_s_tp_price_1, item.transactionPrice));
                } else {
                    holder.setText(R.id.carmodel_tv_tp_count, context.getResources().getString(R.string.carmodel_tp_no_price_now));
                    textView.setTextColor(context.getResources().getColor(R.color.carmodel_c_A7A7A7));
                    textView.setText(context.getResources().getString(R.string.carmodel_tp_no_price_now));
                }
            } catch (Exception e) {
                holder.setText(R.id.carmodel_tv_tp_count, context.getResources().getString(R.string.carmodel_tp_no_price_now));
                textView.setTextColor(context.getResources().getColor(R.color.carmodel_c_A7A7A7));
                textView.setText(context.getResources().getString(R.string.carmodel_tp_no_price_now));
            }
            // Only sale status 2 shows the badge; for every other status, INVISIBLE rather than
            // GONE keeps the badge's space in the layout.
            if (item.getSaleStatus() == 2) {
                holder.getView(R.id.carmodel_sale_status).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.carmodel_sale_status).setVisibility(View.INVISIBLE);
            }

            // Selected name rows get the highlight colour and others the default; both are set on
            // each bind so recycled views are reset.
            if (item.isSelected()) {
                ((TextView) holder.getView(R.id.carmodel_tv_tp_name)).setTextColor(ContextCompat.getColor(context, R.color.carmodel_c_ffff4b3b));
            } else {
                ((TextView) holder.getView(R.id.carmodel_tv_tp_name)).setTextColor(ContextCompat.getColor(context, R.color.carmodel_c_222222));
            }
        } else if (holder.getItemViewType() == TYPE_TITLE) {
            if (item.isSelected()) {
                ((TextView) holder.getView(R.id.carmodel_title)).setTextColor(ContextCompat.getColor(context, R.color.carmodel_c_ffff4b3b));
            } else {
                ((TextView) holder.getView(R.id.carmodel_title)).setTextColor(ContextCompat.getColor(context, R.color.carmodel_c_222222));
            }

            ((TextView) holder.getView(R.id.carmodel_title)).setText(item.getmAllName());
            // Without data, the content and center views are removed from the layout; both
            // branches are set so a recycled row shows them again.
            if (!item.hasData) {
                ((TextView) holder.getView(R.id.carmodel_content)).setVisibility(View.GONE);
                holder.getView(R.id.carmodel_center).setVisibility(View.GONE);
            } else {
                ((TextView) holder.getView(R.id.carmodel_content)).setVisibility(View.VISIBLE);
                holder.getView(R.id.carmodel_center).setVisibility(View.VISIBLE);
            }
        } else if (holder.getItemViewType() == TYPE_CITY) {
            String mCityName = item.cityName;
            String mCount = item.invoiceCount;
            TextView textView = holder.getView(R.id.carmodel_city_title);
            textView.setTextColor(ContextCompat.getColor(context,R.color.carmodel_c_222222));
            // Joins the raw strings, so cityName "A" and invoiceCount "12" give "A (12条)".
            textView.setText(mCityName + " (" + mCount + "条)");
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // TYPE_NAME has no case here and takes the final layout, as does any other code.
        if (viewType == TYPE_FIRST) {
            return R.layout.invoice_tp_all_car_first_item;
        } else if (viewType == TYPE_SECOND) {
            return R.layout.invoice_tp_all_car_second_item;
        } else if (viewType == TYPE_TITLE) {
            return R.layout.invoice_tp_all_car_item;
        } else if (viewType == TYPE_CITY) {
            return R.layout.invoice_tp_all_car_item_city;
        } else {
            return R.layout.invoice_tp_all_car_third_item;
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        // Checks the fields in a fixed priority and treats null as empty. A bean with both
        // firstName and cityName becomes a first-level row, and a bean with none of the four
        // becomes a name row.
        if (!TextUtils.isEmpty(data.get(position).firstName)) {
            return TYPE_FIRST;
        } else if (!TextUtils.isEmpty(data.get(position).secondName)) {
            return TYPE_SECOND;
        } else if (!TextUtils.isEmpty(data.get(position).getmAllName())) {
            return TYPE_TITLE;
        } else if (!TextUtils.isEmpty(data.get(position).cityName)) {
            return TYPE_CITY;
        } else {
            return TYPE_NAME;
        }
    }

    @Override
    protected boolean isItemClickable(int viewType) {
        // Header, second-level and city rows ignore clicks.
        return viewType == TYPE_NAME || viewType == TYPE_TITLE;
    }
}
