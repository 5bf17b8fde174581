/*
 * Shows a list of text steps, one row each, in the return-flow step layout. The constructor keeps
 * the given list object without copying it, and turns null into an empty list, giving zero rows.
 * Binding passes the string at each position to the holder, which writes it into its single text
 * view.
 */
package com.ralvadex.welfare.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.welfare.R;

import java.util.ArrayList;
import java.util.List;

public class OrderStepViewAdapter extends RecyclerView.Adapter<OrderStepViewAdapter.OrderStepViewViewHolder> {

    private List<String> steps;

    @Override
    public OrderStepViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * Because the caller's list is kept as is, later edits to it reach the rows only after the
     * caller notifies this adapter.
     */
    public OrderStepViewAdapter(List<String> steps) {
        if (steps == null) {
            this.steps = new ArrayList<>();
        } else {
            this.steps = steps;
        }
    }

    public OrderStepViewViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View itemView = DensityUtils2.inflate(parent.getContext(), R.layout.welfare_v_item_applay_return_product_order_flow_layout, parent, false);
        return new OrderStepViewViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OrderStepViewViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(OrderStepViewViewHolder holder, int position) {
        holder.setContent(steps.get(position));
    }

    @Override
    public int getItemCount() {
        return steps.size();
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class OrderStepViewViewHolder extends RecyclerView.ViewHolder {

        private TextView contentView;

        public OrderStepViewViewHolder(View itemView) {
            super(itemView);

            contentView = itemView.findViewById(R.id.tv_step_content);
        }

        /**
         * Only non-empty text is written; a null or empty step leaves whatever the view already
         * shows.
         */
        private void setContent(String text) {
            if (!StringUtils.isEmpty(text)) {
                contentView.setText(text);
            }
        }
    }
}
