/*
 * Binds and releases the five view fields of a SerialSalesRankingAdapter row holder. The
 * constructor finds each view by id in the row and stores it in the holder. unbind sets the fields
 * and the target to null, so it can run only once per binding.
 */
package com.drarono.autoeasy.module.cartype.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class SerialSalesRankingAdapter$RankingViewHolder_ViewBinding<T extends SerialSalesRankingAdapter.RankingViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public SerialSalesRankingAdapter$RankingViewHolder_ViewBinding(T target, View view) {
        this.target = target;

        // Each lookup throws an exception that names the field if the row layout lacks the id or
        // the view has another type, so the row layout must contain all five ids.
        target.mTvRank = Utils.findRequiredViewAsType(view, R.id.tv_rank, "field 'mTvRank'", TextView.class);
        target.mIvCover = Utils.findRequiredViewAsType(view, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        target.mTvCarName = Utils.findRequiredViewAsType(view, R.id.tv_serial_name, "field 'mTvCarName'", TextView.class);
        target.mTvCarPrice = Utils.findRequiredViewAsType(view, R.id.tv_serial_price, "field 'mTvCarPrice'", TextView.class);
        target.mTvSalesVolume = Utils.findRequiredViewAsType(view, R.id.tv_sales_volume, "field 'mTvSalesVolume'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvRank = null;
        target.mIvCover = null;
        target.mTvCarName = null;
        target.mTvCarPrice = null;
        target.mTvSalesVolume = null;

        this.target = null;
    }
}
