/*
 * Binds the nine item views of a SelectCarResultAdapter row holder and releases them again,
 * following ButterKnife's Unbinder contract. The constructor finds each view by resource id inside
 * the row view and stores it in the matching holder field. unbind sets those same fields to null
 * and then drops the target, so each binding can be released only once.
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
import com.drarono.autoeasy.module.cartype.view.SerialAttentionView;

public class SelectCarResultAdapter$ViewHolder_ViewBinding<T extends SelectCarResultAdapter.ViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public SelectCarResultAdapter$ViewHolder_ViewBinding(T target, View view) {
        this.target = target;

        // Each required lookup throws an exception that names the field if the row layout lacks
        // the id or the view has another type, so the row layout must contain all nine ids.
        target.ivCarImage = Utils.findRequiredViewAsType(view, R.id.iv_car_image, "field 'ivCarImage'", ImageView.class);
        target.tvCarName = Utils.findRequiredViewAsType(view, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
        target.tvSalesVolume = Utils.findRequiredViewAsType(view, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
        target.tvCarPrice = Utils.findRequiredViewAsType(view, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
        target.tvMatchesNumber = Utils.findRequiredViewAsType(view, R.id.tv_matches_number, "field 'tvMatchesNumber'", TextView.class);
        target.attentionView = Utils.findRequiredViewAsType(view, R.id.attentionView, "field 'attentionView'", SerialAttentionView.class);
        // The three tag views are held as plain View, so only their presence is checked here, not
        // their type.
        target.tvTagWillGoPublic = Utils.findRequiredView(view, R.id.tv_tag_will_go_public, "field 'tvTagWillGoPublic'");
        target.tvTagGoPublicSerialLatest = Utils.findRequiredView(view, R.id.tv_tag_go_public_serial_latest, "field 'tvTagGoPublicSerialLatest'");
        target.tvTagGoPublicCarLatest = Utils.findRequiredView(view, R.id.tv_tag_go_public_car_latest, "field 'tvTagGoPublicCarLatest'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is set to null at the end of the first unbind, so a second call ends here
        // with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivCarImage = null;
        target.tvCarName = null;
        target.tvSalesVolume = null;
        target.tvCarPrice = null;
        target.tvMatchesNumber = null;
        target.attentionView = null;
        target.tvTagWillGoPublic = null;
        target.tvTagGoPublicSerialLatest = null;
        target.tvTagGoPublicCarLatest = null;

        this.target = null;
    }
}
