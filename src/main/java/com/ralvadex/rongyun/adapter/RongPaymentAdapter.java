package com.ralvadex.rongyun.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.rongyun.R;
import com.ralvadex.rongyun.model.RongCarPaymentBean;

import java.util.ArrayList;
import java.util.List;

/** The car styles of one series in the chat's car list; a tap reports the style. */
public class RongPaymentAdapter extends RecyclerView.Adapter<RongPaymentAdapter.Holder> {

    private final List<RongCarPaymentBean> data = new ArrayList<>();
    private OnPaymentSelectListener listener;

    public void setOnPaymentSelectListener(OnPaymentSelectListener listener) {
        this.listener = listener;
    }

    /** Replaces the list; null empties it. */
    public void setData(List<RongCarPaymentBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rong_item_car_type, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final RongCarPaymentBean bean = data.get(position);
        holder.name.setText(bean.carName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCarSelected(bean);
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

    public interface OnPaymentSelectListener {
        void onCarSelected(RongCarPaymentBean bean);
    }
}
