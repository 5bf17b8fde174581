/*
 * Lists ordering options as text rows and marks the selected one with a highlight color and bold
 * text. Clicks are only reported, with group number 4 and the row index. The adapter reads each
 * bean's isSetelect on bind and never changes it.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.ConfigBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * Filtrate 排序
 */

public class FiltrateOrderAdapter extends RecyclerView.Adapter<FiltrateOrderAdapter.ViewHolder> {
    private Context context;
    private List<ConfigBean.CarOptionDetailBean> items;
    private OnOrderClickListener clickListener;

    /**
     * Items start as null, giving zero rows until setItems supplies a list and triggers a full
     * redraw.
     */
    public FiltrateOrderAdapter(Context context) {
        this.context = context;
    }

    public FiltrateOrderAdapter(Context context, List<ConfigBean.CarOptionDetailBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<ConfigBean.CarOptionDetailBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.carmodel_popup_filtrate_order_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ConfigBean.CarOptionDetailBean carOptionDetailBean = items.get(position);
        holder.priceView.setText(carOptionDetailBean.tip);
        // Bold is set through the text paint in both branches, because a reused view would
        // otherwise stay bold after showing a selected row.
        if (carOptionDetailBean.isSetelect) {
            holder.priceView.setTextColor(context.getResources().getColor(R.color.carmodel_c_FF4B3B));
            holder.priceView.getPaint().setFakeBoldText(true);
        } else {
            holder.priceView.setTextColor(context.getResources().getColor(R.color.carmodel_c_222222));
            holder.priceView.getPaint().setFakeBoldText(false);
        }
        holder.priceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (clickListener != null) {
                    // Only the row index varies here; group 4 and child 0 are constants. The
                    // brand, price and level menus send 0, 1 and 2 in the same group slot.
                    clickListener.onClick(4, 0, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setClickListener(OnOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnOrderClickListener {
        void onClick(int groupPosition, int childPosition, int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView priceView;

        public ViewHolder(View itemView) {
            super(itemView);
            priceView = (TextView) itemView.findViewById(R.id.carmodel_textview_price);
        }
    }
}
