/*
 * RecyclerView adapter that lists colour swatches, each row drawing a circle from a cell's value
 * and a label from its description. setItems replaces the backing list, onCreateViewHolder
 * inflates a row whose holder finds its two views once, and onBindViewHolder fills them by
 * position.
 */
package com.ralvadex.carmodel.adapter;

import presenter.CollectionUtils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.param.TableCellBean;
import com.ralvadex.carmodel.widget.RatioCircleColorView;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.ArrayList;
import java.util.List;

public class ParamColorsAdapter extends RecyclerView.Adapter<ParamColorsAdapter.ColorViewHolder> {

    private Context context;
    /**
     * Starts as an empty list, so the adapter shows no rows until setItems is called.
     */
    List<TableCellBean.SublistBean> items = new ArrayList<>();

    public ParamColorsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(context).inflate(R.layout.carmodel_param_colors_bottom_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        TableCellBean.SublistBean item = items.get(position);
        // The second argument is 16dp converted to pixels for the current screen density.
        holder.colorView.setColorValue(item.getValue(), DensityUtils2.dp2px(16.0F));
        holder.descView.setText(item.getDesc());
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    /**
     * Stores the given list as is without notifying the RecyclerView, so the caller triggers a
     * refresh afterwards for new rows to appear.
     */
    public void setItems(List<TableCellBean.SublistBean> items) {
        this.items = items;
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ColorViewHolder extends RecyclerView.ViewHolder {
        private final RatioCircleColorView colorView;
        private final TextView descView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = (RatioCircleColorView) itemView.findViewById(R.id.carmodel_color_view);
            descView = (TextView) itemView.findViewById(R.id.carmodel_tv_color_desc);
        }
    }


}
