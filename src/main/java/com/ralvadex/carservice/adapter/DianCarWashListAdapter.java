/*
 * Shows car wash stores in a RecyclerView, one card per store with image, name, order count,
 * address and an optional distance. Each bound row stores its position as a view tag and uses the
 * adapter itself as click listener. onClick turns that tag back into an index and passes the
 * matching store to the registered OnItemClickListener. The showDistance flag is read only at bind
 * time, so rows already on screen keep their old distance visibility until they are rebound.
 */
package com.ralvadex.carservice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.carservice.R;
import com.drarono.autoeasy.module.usecar.model.DianStoreListModel;
import com.ralvadex.carservice.widget.CornerImageView;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 洗车店铺列表
 */
@NBSInstrumented
public class DianCarWashListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Starts as an empty list rather than null so addStores and clearStores work before any
     * setStores call.
     */
    private List<DianStoreListModel.CarWashStore> stores = new ArrayList<>();
    private OnItemClickListener listener;
    private boolean showDistance;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(DensityUtils2.inflate(parent.getContext(),
                R.layout.carservice_item_dian_car_wash_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        itemHolder.bind(stores.get(position), showDistance);
        itemHolder.itemView.setOnClickListener(this);
        itemHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return stores == null ? 0 : stores.size();
    }

    public DianStoreListModel.CarWashStore getStore(int pos) {
        return stores.get(pos);
    }

    public void setStores(List<DianStoreListModel.CarWashStore> list) {
        stores = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, so a list handed to setStores must allow additions; the whole
     * list is redrawn instead of only the new range.
     */
    public void addStores(List<DianStoreListModel.CarWashStore> list) {
        stores.addAll(list);
        notifyDataSetChanged();
    }

    public void clearStores() {
        // Returns early on a null or empty list so no redraw is triggered.
        if (CollectionUtils.isEmpty(stores)) {
            return;
        }
        stores.clear();
        notifyDataSetChanged();
    }

    public DianCarWashListAdapter setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Falls back to position 0 when the tag is missing or not a number, so the first store is
        // reported in that case.
        int pos = 0;
        final Object tag = v.getTag();
        if (tag != null) {
            try {
                pos = Integer.parseInt(tag.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (listener != null) {
            // getStore indexes the current list directly, so a tag beyond the list's size throws
            // here.
            listener.onItemClick(this, getStore(pos), pos);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setShowDistance(boolean show) {
        this.showDistance = show;
    }

    public interface OnItemClickListener {
        void onItemClick(DianCarWashListAdapter adapter,
                         DianStoreListModel.CarWashStore store, int pos);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131493101)
        CornerImageView mStoreIv;
        @BindView(2131493102)
        TextView mStoreNameTv;
        @BindView(2131493031)
        TextView mMarkTv;
        @BindView(2131493046)
        TextView mOrderNumTv;
        @BindView(2131492909)
        TextView mAddressTv;
        @BindView(2131492963)
        TextView mDistanceTv;

        private final Context context;

        ViewHolder(View view) {
            super(view);
            context = view.getContext();
            ButterKnife.bind(this, view);
        }

        public void bind(DianStoreListModel.CarWashStore info, boolean showDistance) {
            // The mark label is hidden for every row, whether or not store data is present.
            mMarkTv.setVisibility(View.GONE);
            if (info != null) {
                ImageLoader.load(info.entimg).into(mStoreIv);
                mStoreNameTv.setText(info.entname);
                // The order count is shown as the number followed by a one-character unit suffix.
                mOrderNumTv.setText(info.norder + "单");
                mAddressTv.setText(info.entaddress);
                mDistanceTv.setVisibility(showDistance ? View.VISIBLE : View.GONE);
                if (showDistance) {
                    // Distances above 0.1 get one decimal and a leading space, so 2.36 shows " 2.4
                    // km"; 0.1 or less, including 0, shows "< 0.1 km". Locale.CHINA keeps the
                    // decimal separator a point.
                    if (info.entdistance > 0.1) {
                        mDistanceTv.setText(String.format(Locale.CHINA, " %.1f km", info.entdistance));
                    } else {
                        mDistanceTv.setText("< 0.1 km");
                    }
                }
            }
        }
    }
}
