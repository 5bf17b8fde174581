/*
 * Shows price ranges as tappable labels styled by each option's selection flag, taken from the
 * first option group passed in. Clicks report group number 1 and the row index and leave the flags
 * unchanged. The last two entries of the detail list are never shown as rows.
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
 * Filtrate 价格菜单
 */
public class FiltratePriceAdapter extends RecyclerView.Adapter<FiltratePriceAdapter.ViewHolder> {
    private Context context;
    private List<ConfigBean.CarOptionDetailBean> items;
    private OnPriceClickListener clickListener;

    /**
     * Requires a non-empty list. Only the detail beans of element 0 are kept, and any further
     * groups are ignored.
     */
    public FiltratePriceAdapter(Context context, List<ConfigBean.CarOptionBean> items) {
        this.context = context;
        this.items = items.get(0).optionDetailBeans;
    }

    /**
     * The new list is read only when the view next asks for the count or binds a row. No redraw is
     * requested here.
     */
    public void setItems(List<ConfigBean.CarOptionDetailBean> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.carmodel_item_price, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ConfigBean.CarOptionDetailBean carOptionDetailBean = items.get(position);
        holder.priceView.setText(carOptionDetailBean.tip);
        // The selected and unselected branches each set both the drawable and the color, so
        // recycled labels always match their bean's flag.
        if (carOptionDetailBean.isSetelect) {
            holder.priceView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.carmodel_shape_price_item_bg_selected));
            holder.priceView.setTextColor(context.getResources().getColor(R.color.carmodel_c_FF_FF4B3B));
        } else {
            holder.priceView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.carmodel_shape_price_item_bg));
            holder.priceView.setTextColor(context.getResources().getColor(R.color.carmodel_c_222222));
        }
        holder.priceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (clickListener != null) {
                    // Group is fixed at 1 and child at 0. The position is the index captured at
                    // bind time.
                    clickListener.onClick(1, 0, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is two less than the list size, so the last two entries are held but not
        // displayed. For example, 8 details give 6 rows.
        return items == null ? 0 : items.size() - 2;
    }

    public void setClickListener(OnPriceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnPriceClickListener {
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
