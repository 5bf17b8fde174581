/*
 * Lists the choices of a rank-list popup as check boxes, one per PopupBean in the bean's list, and
 * reports a tap to the registered ItemSelectListener. The check state is not kept in the views.
 * Each bind clears the box and checks it only when its position equals the bean's select index.
 * The caller therefore changes the selection by updating that index and refreshing the adapter.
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
import com.ralvadex.carmodel.bean.RankListPopupBean;
import com.ralvadex.carmodel.view.activity.RankListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RankPopupAdapter extends RecyclerView.Adapter {
    private Context context;
    private RankListPopupBean popupData;
    private ItemSelectListener itemSelectListener;

    public interface ItemSelectListener {
        /**
         * Receives the tapped entry and its zero-based position.
         */
        void onItemSelected(RankListPopupBean.PopupBean data, int position);
    }
    public RankPopupAdapter(RankListActivity activity, RankListPopupBean popupData) {
        // The activity is kept only as a Context for inflating rows.
        this.context = activity;
        this.popupData = popupData;
    }

    public CarModelRankViewHolder createRankViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.carmodel_item_popup_screen, parent, false);
        return new CarModelRankViewHolder(itemView);
    }

    public void bindViewHolder(CarModelRankViewHolder holder, final int position) {
        // Cleared first because the holder may come from a checked row. The last statement checks
        // it again when the position matches getSelect(), so with select 2 only the third row is
        // checked.
        holder.checkBox.setChecked(false);
        final RankListPopupBean.PopupBean item = popupData.getList().get(position);
        // Taps go to the whole row layout. With no listener set a tap does nothing, and the
        // adapter itself never moves the check mark.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(item, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.checkBox.setText(item.getValue());
        holder
                .checkBox
                .setChecked(position == popupData.getSelect());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRankViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CarModelRankViewHolder finalHolder = (CarModelRankViewHolder) holder;
        bindViewHolder(finalHolder, position);
    }

    @Override
    public int getItemCount() {
        // Zero rows when the bean or its list is null, so bindViewHolder, which reads both without
        // checking, runs only when both exist.
        return popupData != null && popupData.getList() != null ? popupData.getList().size() : 0;
    }

    public void setPopupData(RankListPopupBean popupData) {
        // Replaces the data without notifying RecyclerView, so the caller must refresh.
        this.popupData = popupData;
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public class CarModelRankViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        CheckBox checkBox;
        public CarModelRankViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.carmodel_rank_popop_item);
            checkBox = (CheckBox) itemView.findViewById(R.id.carmodel_rank_list_popup_text);
        }
    }
}
