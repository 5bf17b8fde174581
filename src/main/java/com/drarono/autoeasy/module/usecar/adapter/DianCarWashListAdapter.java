/*
 * Lists car-wash stores with image, name, order count, address and an optional distance. setStores
 * or addStores feed the list and refresh it. onBindViewHolder fills each holder and tags its row
 * with the position. The adapter itself handles clicks: it reads that tag back to find the store
 * and passes it, with the position, to the optional OnStoreClickListener. setShowDistance only
 * changes a flag read at bind time, so it affects only rows bound afterwards.
 */
package com.drarono.autoeasy.module.usecar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.usecar.model.DianStoreListModel;
import com.ralvadex.carservice.widget.CornerImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DianCarWashListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<DianStoreListModel.CarWashStore> stores = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ResourceUtils.inflate(parent.getContext(),
                R.layout.view_user_car_dian_store_list_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // onClick reads back the tag set here, and one listener instance serves every row.
        vh.bind(stores.get(position),showDistance);
        vh.itemView.setOnClickListener(this);
        vh.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    public DianStoreListModel.CarWashStore getStore(int position){
        return stores.get(position);
    }

    public void setStores(List<DianStoreListModel.CarWashStore> stores) {
        // Keeps the caller's list itself, not a copy, so addStores appends into that same list.
        this.stores = stores;
        notifyDataSetChanged();
    }

    public void addStores(List<DianStoreListModel.CarWashStore> stores){
        this.stores.addAll(stores);
        notifyDataSetChanged();
    }
    private OnStoreClickListener storeClickListener;
    private boolean showDistance;

    public DianCarWashListAdapter setOnStoreClickListener(OnStoreClickListener storeClickListener) {
        this.storeClickListener = storeClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // If the tag is absent or not an integer, position stays 0 and the first store is
        // reported.
        int position = 0;
        Object tag = v.getTag();
        try {
            if (tag != null) {
                position = Integer.parseInt(tag.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(storeClickListener != null) {
            storeClickListener.onStoreClick(this, getStore(position), position);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface OnStoreClickListener {
        void onStoreClick(DianCarWashListAdapter adapter, DianStoreListModel.CarWashStore store, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_store)
        CornerImageView mStoreIv;

        @BindView(R.id.tv_store_name)
        TextView mStoreNameTv;

        @BindView(R.id.tv_mark)
        TextView mMarkTv;

        @BindView(R.id.tv_order_num)
        TextView mOrderNumTv;

        @BindView(R.id.tv_address)
        TextView mAddressTv;

        @BindView(R.id.tv_distance)
        TextView mDistanceTv;

        private final Context context;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        public void bind(DianStoreListModel.CarWashStore data,boolean showDistance) {
            // The mark label is always hidden, even when data is null.
            mMarkTv.setVisibility(View.GONE);
            if (data != null) {
                // The image address is the entimg value with a fixed suffix appended.
                ImageLoader2.getInstance().displayImage(data.entimg + "_ralvadex", mStoreIv);
                mStoreNameTv.setText(data.entname);
                mOrderNumTv.setText(data.norder + "单");
                mAddressTv.setText(data.entaddress);

                // Visibility is set on every bind so that a recycled row does not keep the
                // previous row's setting.
                mDistanceTv.setVisibility( showDistance? View.VISIBLE:View.GONE);
                if (showDistance) {
                    // Distances above 0.1 are shown with one decimal and a leading space, e.g.
                    // 2.36 gives " 2.4 km" and 0.14 gives " 0.1 km". A distance of 0.1 or less
                    // shows "< 0.1 km".
                    if (data.entdistance > 0.1) {
                        mDistanceTv.setText(String.format(" %.1f km", data.entdistance));
                    } else {
                        mDistanceTv.setText("< 0.1 km");
                    }
                }
            }
        }
    }

    public void setShowDistance(boolean showDistance){
        this.showDistance = showDistance;
    }
}
