package com.ralvadex.clues.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;

/**
 * Looks up the gift order row's views when the holder is created and clears them again on unbind.
 */
public class GiftOrderListAdapter$ViewHolder_ViewBinding<T extends GiftOrderListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public GiftOrderListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mCluesIvCover = Utils.findRequiredViewAsType(source, R.id.clues_iv_cover, "field 'mCluesIvCover'", ImageView.class);
        target.mCluesTvName = Utils.findRequiredViewAsType(source, R.id.clues_tv_name, "field 'mCluesTvName'", TextView.class);
        target.mCluesTvDate = Utils.findRequiredViewAsType(source, R.id.clues_tv_date, "field 'mCluesTvDate'", TextView.class);
        target.cluesTvMoney = Utils.findRequiredViewAsType(source, R.id.clues_tv_money, "field 'cluesTvMoney'", TextView.class);
        target.mCluesTvStatus = Utils.findRequiredViewAsType(source, R.id.clues_tv_status, "field 'mCluesTvStatus'", TextView.class);
        target.mCluesRlBottom = Utils.findRequiredViewAsType(source, R.id.clues_rl_bottom, "field 'mCluesRlBottom'", RelativeLayout.class);
        target.mBtn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'mBtn1'", TextView.class);
        target.mBtn2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'mBtn2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvAmount = null;
        target.mCluesIvCover = null;
        target.mCluesTvName = null;
        target.mCluesTvDate = null;
        target.cluesTvMoney = null;
        target.mCluesTvStatus = null;
        target.mCluesRlBottom = null;
        target.mBtn1 = null;
        target.mBtn2 = null;

        this.target = null;
    }
}
