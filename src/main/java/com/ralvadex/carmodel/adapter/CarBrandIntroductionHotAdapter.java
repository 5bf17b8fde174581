/*
 * Shows hot car series as text labels, and tapping a label opens the series introduction screen.
 * setHotBrands supplies the list, replacing the stored list and redrawing all rows. Until then the
 * adapter reports zero items. There is only one row type, so creating and binding a row go
 * straight to the hot-brand holder methods.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarBrandIntroductionResponseBean;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class CarBrandIntroductionHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CarBrandIntroductionResponseBean.HotBrandsBean> hotBrands;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a HotBrandViewHolder.
        bindHotBrandViewHolder((HotBrandViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHotBrandViewHolder(parent, viewType);
    }

    public CarBrandIntroductionHotAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show only
     * after another notify call.
     */
    public void setHotBrands(List<CarBrandIntroductionResponseBean.HotBrandsBean> list) {
        this.hotBrands = list;
        notifyDataSetChanged();
    }

    public HotBrandViewHolder createHotBrandViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.carmodel_scroll_item, parent, false);
        return new HotBrandViewHolder(view);
    }

    public void bindHotBrandViewHolder(HotBrandViewHolder holder, final int position) {
        final String csShowName = hotBrands.get(position).getCsShowName();
        holder.label.setText(csShowName);
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The id and name are read from hotBrands when the click happens, using the bound
                // position. The entry used is whatever sits at that index in the list stored at
                // that moment.
                Intent intent = CarModelIntroduceActivity.buildIntent(context, hotBrands.get(position).getCsId(), hotBrands.get(position).getCsShowName());
                context.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Hides the remove icon from the label layout, because rows here only respond to taps on
        // the label.
        holder.removeIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, as it is before the first setHotBrands call, so binding
        // never runs against it.
        return hotBrands != null ? hotBrands.size() : 0;
    }

    class HotBrandViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public ImageView removeIcon;
        public HotBrandViewHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.tv_label);
            removeIcon = (ImageView) view.findViewById(R.id.iv_remove_label);
        }
    }

}
