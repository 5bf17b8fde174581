/*
 * Shows level options as tappable labels whose look follows each option's selection flag. The
 * adapter never changes selection itself. A tap only reports group number 2, the row position and
 * the type given with the last setItems call. The look therefore changes only after the beans
 * change and the adapter is asked to redraw.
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
 * Filtrate 车级别筛选菜单
 */
public class FiltrateLevelAdapter extends RecyclerView.Adapter<FiltrateLevelAdapter.ViewHolder> {
    private OnLevelClickListener clickListener;
    private List<ConfigBean.CarOptionDetailBean> items;
    private Context context;
    /**
     * Caller-supplied value that is set only through setItems and passed back unchanged with each
     * click. It stays 0 until setItems is called.
     */
    private int type;

    /**
     * Leaves items null, so the list shows no rows until setItems is called.
     */
    public FiltrateLevelAdapter(Context context) {
        this.context = context;
    }

    public FiltrateLevelAdapter(Context context, List<ConfigBean.CarOptionDetailBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<ConfigBean.CarOptionDetailBean> items, int type) {
        this.items = items;
        this.type = type;
        notifyDataSetChanged();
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
        // Both branches set the background and the text color, so a recycled view never keeps the
        // previous row's selected look.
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
                    // Group is fixed at 2 and child at 0. The position is the index captured when
                    // this row was bound.
                    clickListener.onClick(2, 0, position, type);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setClickListener(OnLevelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnLevelClickListener {
        void onClick(int groupPosition, int childPosition, int pos, int type);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView priceView;

        public ViewHolder(View itemView) {
            super(itemView);
            priceView = (TextView) itemView.findViewById(R.id.carmodel_textview_price);
        }
    }

}
