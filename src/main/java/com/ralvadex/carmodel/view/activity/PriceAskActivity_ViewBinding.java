/*
 * Binds the price-ask screen's views to fields of a PriceAskActivity and routes their clicks to
 * its methods. The constructor looks up each view by id in source, casts it into the target field
 * and attaches a debouncing click listener. Clickable views are also kept in this object so that
 * unbind can detach them later. unbind clears the target's fields, removes the listeners and drops
 * the target, and a second call throws.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class PriceAskActivity_ViewBinding<T extends PriceAskActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings were already released.
     */
    protected T target;

    /**
     * The clickable views are kept here so unbind can remove their listeners, even for views that
     * have no target field.
     */
    private View carItemView;
    private View nameView;
    private View mobileView;
    private View cityItemView;
    private View closeView;
    private View confirmView;

    @UiThread
    public PriceAskActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.carmodel_ll_car_item, "field 'mLlCarItem' and method 'goSelectCar'");
        target.mLlCarItem = Utils.castView(view, R.id.carmodel_ll_car_item, "field 'mLlCarItem'", LinearLayout.class);
        carItemView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks; a tap on the car row calls
        // goSelectCar.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSelectCar();
            }
        });
        target.mImageviewCarIamge = Utils.findRequiredViewAsType(source, R.id.carmodel_imageview_car_iamge, "field 'mImageviewCarIamge'", ImageView.class);
        target.mTextviewCarName = Utils.findRequiredViewAsType(source, R.id.carmodel_textview_car_name, "field 'mTextviewCarName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.carmodel_edittext_name, "field 'mEdittextName', method 'onNameClick', and method 'onViewClicked'");
        target.mEdittextName = Utils.castView(view, R.id.carmodel_edittext_name, "field 'mEdittextName'", EditText.class);
        nameView = view;
        // A tap on the name field runs onNameClick and then onViewClicked with the tapped view, in
        // that order.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNameClick();
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.carmodel_edittext_mobile, "field 'mEdittextMobile', method 'onPhoneClick', and method 'onViewClicked'");
        target.mEdittextMobile = Utils.castView(view, R.id.carmodel_edittext_mobile, "field 'mEdittextMobile'", EditText.class);
        mobileView = view;
        // The mobile field follows the same two-step order: onPhoneClick, then onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhoneClick();
                target.onViewClicked(p0);
            }
        });
        target.mTextviewCity = Utils.findRequiredViewAsType(source, R.id.carmodel_textview_city, "field 'mTextviewCity'", TextView.class);
        target.mTextviewConfrimTip = Utils.findRequiredViewAsType(source, R.id.carmodel_textview_confrim_tip, "field 'mTextviewConfrimTip'", TextView.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.carmodel_price_ask_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_empty, "field 'mEmptyView'", LinearLayout.class);
        target.mLoadingViewGroup = Utils.findRequiredViewAsType(source, R.id.carmodel_loading, "field 'mLoadingViewGroup'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.carmodel_ll_city_item, "field 'mLlCityItem', method 'goSelectCity', and method 'onViewClicked'");
        target.mLlCityItem = Utils.castView(view, R.id.carmodel_ll_city_item, "field 'mLlCityItem'", LinearLayout.class);
        cityItemView = view;
        // A tap on the city row runs goSelectCity first, then onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSelectCity();
                target.onViewClicked(p0);
            }
        });
        // mItemLine is bound as a plain View with no click handler.
        target.mItemLine = Utils.findRequiredView(source, R.id.carmodel_item_line, "field 'mItemLine'");
        // The close icon and the confirm text are bound for clicks only; no target field holds
        // them.
        view = Utils.findRequiredView(source, R.id.carmodel_iamgeview_close, "method 'close'");
        closeView = view;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.carmodel_textview_confrim, "method 'confrim'");
        confirmView = view;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confrim();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PriceAskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mLlCarItem = null;
        target.mImageviewCarIamge = null;
        target.mTextviewCarName = null;
        target.mEdittextName = null;
        target.mEdittextMobile = null;
        target.mTextviewCity = null;
        target.mTextviewConfrimTip = null;
        target.mRecyclerview = null;
        target.mEmptyView = null;
        target.mLoadingViewGroup = null;
        target.mLlCityItem = null;
        target.mItemLine = null;

        // Removing each listener drops the anonymous listener's reference to the target before the
        // view reference itself is cleared.
        carItemView.setOnClickListener(null);
        carItemView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        mobileView.setOnClickListener(null);
        mobileView = null;
        cityItemView.setOnClickListener(null);
        cityItemView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
