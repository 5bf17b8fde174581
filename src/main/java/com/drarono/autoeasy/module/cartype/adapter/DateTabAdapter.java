package com.drarono.autoeasy.module.cartype.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.model.NewCarDateModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of date tabs over the new-car pages: "coming soon" and one tab a month; the selected
 * tab is marked.
 */
public class DateTabAdapter extends RecyclerView.Adapter<DateTabAdapter.ViewHolder> {

    private final List<NewCarDateModel> dataList = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public void setData(List<NewCarDateModel> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<NewCarDateModel> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).isSelect = i == position;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_car_date_tab_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        NewCarDateModel model = dataList.get(position);
        holder.date.setText(model.isComing
                ? holder.itemView.getContext().getString(R.string.new_car_tab_coming)
                : holder.itemView.getContext().getString(R.string.new_car_tab_month, model.Month));
        holder.date.setSelected(model.isSelect);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                setSelectedPosition(pos);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView date;

        ViewHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }
}
