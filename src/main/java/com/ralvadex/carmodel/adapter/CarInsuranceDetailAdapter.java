package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarCalculatorDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The commercial insurances of the car calculator: each row can be switched on or off (which
 * drops the chosen insurance package: InsuranceResetListener), and a row with choices of cover
 * can be tapped to pick one (InsuranceClickListener with the row's position).
 */
public class CarInsuranceDetailAdapter extends RecyclerView.Adapter<CarInsuranceDetailAdapter.InsuranceViewHolder> {

    private final Context context;
    private final List<CarCalculatorDetailBean> items;
    private InsuranceClickListener clickListener;
    private InsuranceResetListener resetListener;

    public CarInsuranceDetailAdapter(Context context, List<CarCalculatorDetailBean> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<CarCalculatorDetailBean>() : items;
    }

    public List<CarCalculatorDetailBean> getItems() {
        return items;
    }

    public void setClickListener(InsuranceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setResetListener(InsuranceResetListener resetListener) {
        this.resetListener = resetListener;
    }

    @Override
    public InsuranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InsuranceViewHolder(LayoutInflater.from(context).inflate(R.layout.carmodel_item_calculator_insurance, parent, false));
    }

    @Override
    public void onBindViewHolder(final InsuranceViewHolder holder, int position) {
        final CarCalculatorDetailBean item = items.get(position);
        holder.nameView.setText(item.getName() == null ? "" : item.getName());
        holder.desView.setVisibility(TextUtils.isEmpty(item.getDetailDes()) ? View.GONE : View.VISIBLE);
        holder.desView.setText(item.getDetailDes() == null ? "" : item.getDetailDes());
        holder.paymentView.setText(CarNeedPaymentDetailAdapter.formatPayment(item.getPayment()));
        holder.paymentView.setEnabled(item.isSelected());

        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setVisibility(item.isSelectable() ? View.VISIBLE : View.INVISIBLE);
        holder.checkBox.setChecked(item.isSelected());
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setSelected(isChecked);
            holder.paymentView.setEnabled(isChecked);
            if (resetListener != null) {
                resetListener.onReset();
            }
        });

        holder.desView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                item.isChoosable() ? R.drawable.carmodel_down_icon : 0, 0);
        if (item.isChoosable()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (clickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        clickListener.onClick(adapterPosition);
                    }
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface InsuranceClickListener {
        void onClick(int position);
    }

    public interface InsuranceResetListener {
        void onReset();
    }

    static class InsuranceViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView nameView;
        final TextView desView;
        final TextView paymentView;

        InsuranceViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.carmodel_cb_insurance);
            nameView = (TextView) itemView.findViewById(R.id.carmodel_tv_detail_name);
            desView = (TextView) itemView.findViewById(R.id.carmodel_tv_detail_des);
            paymentView = (TextView) itemView.findViewById(R.id.carmodel_tv_detail_payment);
        }
    }
}
