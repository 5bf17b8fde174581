/*
 * Shows a list of filtered cars in which news items that carry an ad bean are wrapped in an ad
 * container. Both row kinds contain the same FilterCarItemView, which receives the item, its
 * position, the source type and the shared click listener. setData swaps the list and ad flag
 * without refreshing, so the caller must notify.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.bean.CarItemBean;
import com.ralvadex.carmodel.widget.FilterCarItemView;
import com.ralvadex.carmodel.widget.home.FiltrateCarItemAdView;

import java.util.ArrayList;
import java.util.List;

public class FilterSelectCarAdapter extends RecyclerView.Adapter {

    private CarItemListener itemClickListener;
    /**
     * Passed to each item view through setFrom.
     */
    private int fromType;
    private Context context;
    private List<CarItemBean> carItems = new ArrayList<>();
    /**
     * Passed with the ad bean to the ad container when an ad row is bound.
     */
    private boolean showAdTag;

    public FilterSelectCarAdapter(Context context, List<CarItemBean> carItems, boolean showAdTag, int fromType) {
        this.context = context;
        this.carItems = carItems;
        this.showAdTag = showAdTag;
        this.fromType = fromType;
    }

    public void setItemClickListener(CarItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCarItem((FilterSelectViewHolder) holder, position);
    }

    /**
     * Type 1 only when the item is news and has an ad bean. An item flagged as news without an ad
     * bean is shown as a normal row.
     */
    @Override
    public int getItemViewType(int position) {
        if (carItems.get(position).isNews && carItems.get(position).adBean != null) {
            return 1;
        }
        return 0;
    }

    /**
     * Ad rows put the normal row layout inside a FiltrateCarItemAdView, so the car view can still
     * be found in either kind.
     */
    public FilterSelectViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.carmodel_adapter_filter_car_item, parent, false);
        if (viewType == 1) {
            FiltrateCarItemAdView adView = new FiltrateCarItemAdView(context);
            adView.addView(view);
            return new FilterSelectViewHolder(adView);
        } else {
            return new FilterSelectViewHolder(view);
        }
    }

    public void bindCarItem(final FilterSelectViewHolder viewHolder, final int position) {
        CarItemBean item = carItems.get(position);
        // The instanceof check guards the cast, because only type-1 holders were built around the
        // ad container.
        if (getItemViewType(position) == 1 && viewHolder.rootView != null && viewHolder.rootView instanceof FiltrateCarItemAdView) {
            ((FiltrateCarItemAdView) viewHolder.rootView).setAd(item.adBean, showAdTag);
        }

        // 给filterView设置数据
        viewHolder.mCarView.setFiilterCarItem(true);
        viewHolder.mCarView.setFrom(fromType);
        viewHolder.mCarView.setData(item);
        viewHolder.mCarView.setPostion(position);
        viewHolder.mCarView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Does not notify, so the caller must refresh the view.
     */
    public void setData(List<CarItemBean> carItemBeanList, boolean isShowAd) {
        carItems = carItemBeanList;
        showAdTag = isShowAd;
    }

    @Override
    public int getItemCount() {
        return carItems == null ? 0 : carItems.size();
    }

    class FilterSelectViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        /**
         * ButterKnife finds this view inside the ad wrapper too, because binding searches the
         * whole tree under the holder's root.
         */
        @BindView(R2.id.carmodel_filter_car_view)
        FilterCarItemView mCarView;

        public FilterSelectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // For ad rows this is the FiltrateCarItemAdView wrapper, and for others it is the
            // inflated row.
            rootView = view;
        }
    }
}
