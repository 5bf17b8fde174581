/*
 * Attaches a FiltrateSelectCarActivity's fields to views found under a layout root, and sends
 * clicks on the last-filter row and on its text to lastFilterParamClick. The constructor looks up
 * each view by id and casts it to the field's type, so a missing or mistyped view fails at bind
 * time with the quoted field name in the message. The two clickable views are kept in fields so
 * that unbind can detach their listeners. unbind is meant to run once after construction; a second
 * call throws because target is already null.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 选车页筛选VIEW绑定
 */

public class FiltrateSelectCarActivity_ViewBinding<T extends FiltrateSelectCarActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; it is set to null at the end of unbind, which is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * Held only so unbind can remove the click listener set on this view.
     */
    private View lastFilterContentView;
    private View lastFilterParamView;

    @UiThread
    public FiltrateSelectCarActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRbItemBrand = Utils.findRequiredViewAsType(source, R.id.rb_item_brand, "field 'mRbItemBrand'", RadioButton.class);
        target.mRbItemPrice = Utils.findRequiredViewAsType(source, R.id.rb_item_price, "field 'mRbItemPrice'", RadioButton.class);
        target.mRbItemLevel = Utils.findRequiredViewAsType(source, R.id.rb_item_level, "field 'mRbItemLevel'", RadioButton.class);
        target.mRbItemConfig = Utils.findRequiredViewAsType(source, R.id.rb_item_config, "field 'mRbItemConfig'", RadioButton.class);
        target.mRgItemFiltrate = Utils.findRequiredViewAsType(source, R.id.rg_item_filtrate, "field 'mRgItemFiltrate'", RadioGroup.class);
        target.mCbItemOrder = Utils.findRequiredViewAsType(source, R.id.cb_item_order, "field 'mCbItemOrder'", CheckBox.class);
        target.mLlFiltrate = Utils.findRequiredViewAsType(source, R.id.carmodel_home_newcar_filtrate, "field 'mLlFiltrate'", LinearLayout.class);
        target.mLabelRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_horizontal_selected_rlv, "field 'mLabelRecyclerView'", RecyclerView.class);
        // This is the only view bound as a plain View with no cast, so any view type under that id
        // is accepted.
        target.mViewShade = Utils.findRequiredView(source, R.id.carmodel_rank_list_shade, "field 'mViewShade'");
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.carmodel_vp_content, "field 'mVpContent'", FrameLayout.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.carmodel_title, "field 'mTitleView'", BPNavigationView.class);

        // The same view both fills the field and receives the click listener, so the description
        // names the field and the method.
        View startFilter = Utils.findRequiredView(source, R.id.carmodel_ll_last_filter_content, "field 'mLlLastFilterContent' and method 'lastFilterParamClick'");
        target.mLlLastFilterContent = Utils.castView(startFilter, R.id.carmodel_ll_last_filter_content, "field 'mLlLastFilterContent'", LinearLayout.class);
        lastFilterContentView = startFilter;
        // The debouncing listener filters rapid repeat clicks, and the instrumentation enter and
        // exit calls bracket the handler so the click is traced as one span.
        startFilter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.lastFilterParamClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The container and its text view both trigger the same handler, so a tap on either one
        // reaches lastFilterParamClick.
        View lastFilterParam = Utils.findRequiredView(source, R.id.carmodel_tv_last_filter_param, "field 'mTvLastFilterParam' and method 'lastFilterParamClick'");
        target.mTvLastFilterParam = Utils.castView(lastFilterParam, R.id.carmodel_tv_last_filter_param, "field 'mTvLastFilterParam'", TextView.class);
        lastFilterParamView = lastFilterParam;
        lastFilterParam.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.lastFilterParamClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the field into a local lets the null check and all the clearing below use one
        // reference.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mRbItemBrand = null;
        target.mRbItemPrice = null;
        target.mRbItemLevel = null;
        target.mRbItemConfig = null;
        target.mRgItemFiltrate = null;
        target.mCbItemOrder = null;
        target.mLlFiltrate = null;
        target.mLabelRecyclerView = null;
        target.mViewShade = null;
        target.mVpContent = null;
        target.mTitleView = null;
        target.mLlLastFilterContent = null;
        target.mTvLastFilterParam = null;
        // Listeners are removed before the references are dropped, because once these fields are
        // null the views can no longer be reached here. The anonymous listeners capture target, so
        // a listener left attached would keep the activity reachable from its view.
        this.lastFilterContentView.setOnClickListener(null);
        this.lastFilterContentView = null;
        this.lastFilterParamView.setOnClickListener(null);
        this.lastFilterParamView = null;

        this.target = null;
    }
}
