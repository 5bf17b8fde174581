package com.ralvadex.rongyun.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.rongyun.R;
import com.ralvadex.rongyun.model.RongCarTyepBean;

import java.util.ArrayList;
import java.util.List;

/** The dealer's series in the chat's car list; a tap reports the series. */
public class RongTypeListAdapter extends RecyclerView.Adapter<RongTypeListAdapter.Holder> {

    private final List<RongCarTyepBean> data = new ArrayList<>();
    private OnCarTypeSelectListener listener;

    public void setOnCarTypeSelectListener(OnCarTypeSelectListener listener) {
        this.listener = listener;
    }

    /** Replaces the list; null empties it. */
    public void setData(List<RongCarTyepBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rong_item_car_type, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final RongCarTyepBean bean = data.get(position);
        holder.name.setText(bean.csName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCarTypeSelected(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.rong_tv_name);
        }
    }

    public interface OnCarTypeSelectListener {
        void onCarTypeSelected(RongCarTyepBean carTyepBean);
    }
}
