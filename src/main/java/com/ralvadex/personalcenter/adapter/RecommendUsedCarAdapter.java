/*
 * Shows recommended used cars in a RecyclerView. Entries with an empty car name become header rows
 * (type 1), and the rest become TaoCheCarItemView rows (type 2). setCarList replaces the list,
 * while appendCarList adds to it for paging. Both redraw everything. Tapping a car row records a
 * click and opens that car's detail page through AppRouter.
 */
package com.ralvadex.personalcenter.adapter;

import presenter.ClickTracker;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;
import com.drarono.viewmodel.usedcar.view.TaoCheCarItemView;

import java.util.ArrayList;
import java.util.List;

public class RecommendUsedCarAdapter extends RecyclerView.Adapter<RecommendUsedCarAdapter.UsedCarViewHolder>{

    private List<TaoCheUsedCarListBean> carList;

    @Override
    public UsedCarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is the header layout; every other type gets a new car item view built in code.
        if (viewType == 1) {
            View inflate = DensityUtils2.inflate(parent.getContext(), R.layout.personcenter_recommend_for_you_header, null);
            return new UsedCarViewHolder(inflate);
        } else {
            TaoCheCarItemView taoCheCarItemView = new TaoCheCarItemView(parent.getContext());
            return new UsedCarViewHolder(taoCheCarItemView);
        }
    }

    @Override
    public void onBindViewHolder(final UsedCarViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        // Header rows have no data to bind and get no click listener.
        if (itemViewType != 2) {
            return;
        }
        TaoCheCarItemView taoCheCarItemView = (TaoCheCarItemView) holder.itemView;
        taoCheCarItemView.setData(carList.get(position));

        // The lambda captures the position at bind time, and onItemClick reads the car at that
        // index when tapped.
        holder.itemView.setOnClickListener(view -> onItemClick(position, holder, view));
    }

    /**
     * The item view's context is cast to Activity, so the list must be hosted in an Activity for
     * the detail page to open.
     */
    final void onItemClick(int position, UsedCarViewHolder holder, View view) {
        ClickTracker.trackUsedCarRecommendClick();
        TaoCheUsedCarListBean bean = carList.get(position);
        AppRouter.openUsedCarDetail((Activity) holder.itemView.getContext(),
                bean.uCarId, bean.carName, bean.displayPrice,
                bean.financialPrice, bean.source);
    }


    @Override
    public int getItemViewType(int position) {
        // entries without a car name are shown as the header
        return TextUtils.isEmpty(carList.get(position).carName) ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(carList) ? 0 : carList.size();
    }

    public void setCarList(List<TaoCheUsedCarListBean> data) {
        // A null or empty list is replaced by a new empty list, so appendCarList can always add to
        // carList.
        carList = CollectionUtils.isEmpty(data) ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /**
     * A null list is treated as empty. The new entries are added to the same list object set by
     * setCarList, so a caller's list passed there grows too.
     */
    public void appendCarList(List<TaoCheUsedCarListBean> list) {
        if (carList == null) carList = new ArrayList<>();

        if (list == null) list = new ArrayList<>();
        carList.addAll(list);
        notifyDataSetChanged();
    }

    static class UsedCarViewHolder extends RecyclerView.ViewHolder{
        UsedCarViewHolder(View itemView) {
            super(itemView);
        }
    }
}
