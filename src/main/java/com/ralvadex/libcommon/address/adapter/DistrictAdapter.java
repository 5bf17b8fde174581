/*
 * Shows a list of District entries as text rows in a RecyclerView and reports taps by row index.
 * Each row displays the name from getCityName and uses the highlight color only when its index
 * equals selectedPosition. A tap calls the OnPositionSelectListener with the bound position, so
 * the listener must be set before rows are clicked. The adapter never changes the selection
 * itself.
 */
package com.ralvadex.libcommon.address.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.address.beans.District;
import com.ralvadex.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class DistrictAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<District> districts;
    /**
     * -1 stands for no highlighted row.
     */
    private int selectedPosition = -1;
    OnPositionSelectListener positionListener;

    public DistrictAdapter(Context context, List<District> districts) {
        this.context = context;
        this.districts = districts;
    }

    /**
     * Only stores the index; visible rows pick up the new color when they are bound again, for
     * example after notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public OnPositionSelectListener getPositionListener() {
        return positionListener;
    }

    public void setPositionListener(OnPositionSelectListener positionListener) {
        this.positionListener = positionListener;
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.ui_address_textview, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The click handler captures the position passed at bind time, so a tap reports the index the
     * row had when last bound.
     */
    public void bindHolder(Holder holder, final int position) {
        holder.nameView.setText(districts.get(position).getCityName());
        if (selectedPosition != -1 && selectedPosition == position) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.common_address_dialog_tab));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.common_title_txt_default));
        }
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                positionListener.onPositionSelect(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Unlike the other address adapters, the district list must be non-null here, since its
        // size is read directly.
        return districts.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private View rootView;

        public Holder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_address);
            rootView = itemView;
        }
    }

}
