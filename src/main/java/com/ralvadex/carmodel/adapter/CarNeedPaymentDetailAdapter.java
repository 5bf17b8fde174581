package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarCalculatorDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The taxes and fees that must be paid besides the car's price (purchase tax, registration,
 * vehicle and vessel tax, compulsory insurance): name, note and amount. The calculator updates
 * the rows (getItems) and notifies.
 */
public class CarNeedPaymentDetailAdapter extends RecyclerView.Adapter<CarNeedPaymentDetailAdapter.DetailViewHolder> {

    private final Context context;
    private final List<CarCalculatorDetailBean> items;

    public CarNeedPaymentDetailAdapter(Context context, List<CarCalculatorDetailBean> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<CarCalculatorDetailBean>() : items;
    }

    public List<CarCalculatorDetailBean> getItems() {
        return items;
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailViewHolder(LayoutInflater.from(context).inflate(R.layout.carmodel_item_calculator_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        CarCalculatorDetailBean item = items.get(position);
        holder.nameView.setText(item.getName() == null ? "" : item.getName());
        holder.desView.setVisibility(TextUtils.isEmpty(item.getDetailDes()) ? View.GONE : View.VISIBLE);
        holder.desView.setText(item.getDetailDes() == null ? "" : item.getDetailDes());
        holder.paymentView.setText(formatPayment(item.getPayment()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Whole yuan with thousands separators, e.g. 12500 gives "12,500元".
     */
    static String formatPayment(int payment) {
        return String.format(java.util.Locale.CHINA, "%,d元", payment);
    }

    static class DetailViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView desView;
        final TextView paymentView;

        DetailViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.carmodel_tv_detail_name);
            desView = (TextView) itemView.findViewById(R.id.carmodel_tv_detail_des);
            paymentView = (TextView) itemView.findViewById(R.id.carmodel_tv_detail_payment);
        }
    }
}
