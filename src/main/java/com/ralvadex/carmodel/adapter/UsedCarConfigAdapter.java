/*
 * Shows configuration options as checkboxes in a RecyclerView and reports a tapped row to one
 * listener, passing the bean, its position and the adapter's mode. onCreateViewHolder and
 * onBindViewHolder hand off to createHolder and fillHolder. fillHolder reads the bean from items
 * and sets the checkbox text and checked state from it. setData replaces the list and mode without
 * calling notifyDataSetChanged, so refreshing the view is left to the caller.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.UsedCarConfigBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class UsedCarConfigAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<UsedCarConfigBean> items;
    private UsedCarConfigAdapter.OnItemClickListener listener;
    /**
     * Opaque value that the adapter stores and returns unchanged in each click callback; nothing
     * else in the adapter reads it.
     */
    private int mode;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a CarModelRankViewHolder
        // from createHolder.
        this.fillHolder((UsedCarConfigAdapter.CarModelRankViewHolder)viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int t) {
        return this.createHolder(parent, t);
    }

    public UsedCarConfigAdapter(Context context, List<UsedCarConfigBean> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    public UsedCarConfigAdapter.CarModelRankViewHolder createHolder(ViewGroup parent, int t) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.carmodel_item_popup_screen, parent, false);
        UsedCarConfigAdapter.CarModelRankViewHolder vh = new UsedCarConfigAdapter.CarModelRankViewHolder(itemView);
        return vh;
    }

    public void fillHolder(UsedCarConfigAdapter.CarModelRankViewHolder viewHolder, final int position) {
        // A recycled holder may still show the last row's state, so the check is cleared here and
        // set again from bean.isSelect at the end.
        viewHolder.checkBox.setChecked(false);
        final UsedCarConfigBean bean = this.items.get(position);
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The listener and mode are read when the tap happens, not when the row is bound.
                // A listener registered later, or a mode changed by setData, therefore applies to
                // rows that are already on screen.
                if(UsedCarConfigAdapter.this.listener != null) {
                    UsedCarConfigAdapter.this.listener.onItemClick(bean, position, UsedCarConfigAdapter.this.mode);
                }
                NBSActionInstrumentation.onClickEventExit();

            }
        });
        viewHolder.checkBox.setText(bean.key);
        viewHolder.checkBox.setChecked(bean.isSelect);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return this.items == null?0:this.items.size();
    }

    public void setData(List<UsedCarConfigBean> items, int mode) {
        this.items = items;
        this.mode = mode;
    }

    public void setOnItemClickListener(UsedCarConfigAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public class CarModelRankViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        LinearLayout container;

        public CarModelRankViewHolder(View itemView) {
            super(itemView);
            this.container = (LinearLayout)itemView.findViewById(R.id.carmodel_rank_popop_item);
            this.checkBox = (CheckBox)itemView.findViewById(R.id.carmodel_rank_list_popup_text);
        }
    }

    /**
     * Receives the tapped bean, its adapter position and the adapter's mode at the time of the
     * tap.
     */
    public interface OnItemClickListener {
        void onItemClick(UsedCarConfigBean bean, int position, int mode);
    }
}
