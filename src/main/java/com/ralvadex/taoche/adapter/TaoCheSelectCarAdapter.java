/*
 * Shows the filter labels from the home header response as tappable text chips in a RecyclerView.
 * Every row is inflated from one layout and filled by bindItem, which sets the label text and chip
 * background and attaches a click handler. The handler opens the screen activity with the label's
 * parameter key, value and name. Price and car-level labels also send a click tracking event. The
 * label list may be null until updateItems supplies one; the item count is then zero, so no row is
 * bound.
 */
package com.ralvadex.taoche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderResponseBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.taoche.view.activity.TaoCheScreenActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class TaoCheSelectCarAdapter extends RecyclerView.Adapter<TaoCheSelectCarAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference; updateItems replaces it and getItemCount treats null as empty.
     */
    private List<TaoCheHomeHeaderResponseBean.LabelsListBean> labels;

    public TaoCheSelectCarAdapter(Context context, List<TaoCheHomeHeaderResponseBean.LabelsListBean> labels) {
        this.context = context;
        this.labels = labels;
    }

    public void updateItems(List<TaoCheHomeHeaderResponseBean.LabelsListBean> items) {
        this.labels = items;
        // Full refresh: every visible chip is rebound, because no per-item difference is computed.
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.taoche_item_sel_car, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.taoche_textview_item);
        }
    }

    public void bindItem(ViewHolder holder, final int position) {
        // position comes from onBindViewHolder, which only asks for indexes below getItemCount, so
        // labels is non-null here.
        final TaoCheHomeHeaderResponseBean.LabelsListBean bean = labels.get(position);
        holder.nameView.setText(TextUtil.orEmpty(bean.getName()));
        // The background is set again on every bind, so a recycled view always shows the chip
        // shape.
        holder.nameView.setBackgroundDrawable(DensityUtils2.getResources().getDrawable(R.drawable.taoche_shape_home_sel_car));
        // Read into finals so the anonymous click handler can capture this row's values.
        final String paramsKey = bean.getParamsKey();
        final String paramsValue = bean.getParamsValue();
        final String name = bean.getName();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instrumentation enter and exit calls bracket the whole handler, so the exit
                // call has to stay after the tracking code.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                TaoCheScreenActivity.launchWithParam(context, TextUtil.orEmpty(paramsKey),
                        TextUtil.orEmpty(paramsValue),
                        TextUtil.orEmpty(name));
                // Key matching ignores case, so "Price" and "PRICE" both take this branch. Price
                // labels report their parameter value and car-level labels report their display
                // name; any other key sends no event.
                if ("price".equalsIgnoreCase(TextUtil.orEmpty(paramsKey))) {
                    new EventTracker.EventBuilder().type(Eventor.Type.CLICK)
                            .action("jiagequjianshaixuan")
                            .value(TextUtil.orEmpty(paramsValue)).build().send();
                } else if ("carlevelid".equalsIgnoreCase(TextUtil.orEmpty(paramsKey))) {
                    new EventTracker.EventBuilder().type(Eventor.Type.CLICK)
                            .action("jibietiaojianshaixuan")
                            .value(TextUtil.orEmpty(name)).build().send();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.size();
    }

}
