/*
 * Binds CarModelParamFragment's view fields from a source view by resource id, and wires three
 * clickable views to the fragment's click handlers. Each lookup is required, so a missing view or
 * a wrong type throws during construction, and the message names the field concerned. Each click
 * handler runs inside a DebouncingOnClickListener, between NBSActionInstrumentation enter and exit
 * calls. unbind nulls every field, detaches the three listeners and clears target, so a second
 * unbind throws IllegalStateException.
 */
package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.param.CarModelParamView;
import com.ralvadex.carmodel.widget.param.CarParamFilterView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarModelParamFragment_ViewBinding<T extends CarModelParamFragment> implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as already cleared.
     */
    protected T target;
    /**
     * These three views are held only so unbind can detach their click listeners.
     */
    private View catoryBtnView;
    private View compareLayoutView;
    private View configFilterView;

    @UiThread
    public CarModelParamFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.mFvCarFilter = Utils.findRequiredViewAsType(source, R.id.fv_car_filter, "field 'mFvCarFilter'", CarParamFilterView.class);
        target.mParamView = Utils.findRequiredViewAsType(source, R.id.paramview, "field 'mParamView'", CarModelParamView.class);
        // The untyped view is kept for the listener while the field gets the typed cast; the
        // description names both the field and the handler method for error messages.
        View view = Utils.findRequiredView(source, R.id.car_catory_btn, "field 'mSelectCategoryBtn' and method 'onCategoryClick'");
        target.mSelectCategoryBtn = Utils.castView(view, R.id.car_catory_btn, "field 'mSelectCategoryBtn'", ImageView.class);
        this.catoryBtnView = view;
        // The debouncing listener suppresses rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit calls bracket the handler so the instrumentation can
                // attribute the click to it.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onCategoryClick();

                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mBrandtypeCompareFloatImg = Utils.findRequiredViewAsType(source, R.id.brandtype_compare_float_img, "field 'mBrandtypeCompareFloatImg'", ImageView.class);
        target.mIvFlagCompare = Utils.findRequiredViewAsType(source, R.id.brandtype_compare_img, "field 'mIvFlagCompare'", ImageView.class);
        // The local view variable is reused for each clickable view, so each must be stored in its
        // own field before it is reassigned.
        view = Utils.findRequiredView(source, R.id.brandtype_compare_layout, "field 'mAddCompare' and method 'onCompareClick'");
        target.mAddCompare = Utils.castView(view, R.id.brandtype_compare_layout, "field 'mAddCompare'", FrameLayout.class);
        this.compareLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onCompareClick();

                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTrlRootView = Utils.findRequiredViewAsType(source, R.id.trl_root_view, "field 'mTrlRootView'", RelativeLayout.class);
        target.mParamContent = Utils.findRequiredViewAsType(source, R.id.carmodel_param_content, "field 'mParamContent'", RelativeLayout.class);
        target.mLlCarFilter = Utils.findRequiredViewAsType(source, R.id.ll_car_filter, "field 'mLlCarFilter'", LinearLayout.class);
        // These two are bound as plain View, so they carry no type check.
        target.mPopupBg = Utils.findRequiredView(source, R.id.view_popup_bg, "field 'mPopupBg'");
        target.mPopupBgBottom = Utils.findRequiredView(source, R.id.view_popup_bg_bottom, "field 'mPopupBgBottom'");
        target.mTvCfNum = Utils.findRequiredViewAsType(source, R.id.tv_cf_num, "field 'mTvCfNum'", TextView.class);
        target.mIvCfArrow = Utils.findRequiredViewAsType(source, R.id.iv_cf_arrow, "field 'mIvCfArrow'", ImageView.class);
        target.mTvCfDesc = Utils.findRequiredViewAsType(source, R.id.tv_cf_desc, "field 'mTvCfDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_cf, "field 'mLlCf' and method 'onConfigFilterClicked'");
        target.mLlCf = Utils.castView(view, R.id.ll_cf, "field 'mLlCf'", LinearLayout.class);
        this.configFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onConfigFilterClicked();

                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // target is null only after an earlier unbind, so a second call fails fast.
        if(t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the fields keeps the fragment from holding destroyed views.
            t.mFvCarFilter = null;
            t.mParamView = null;
            t.mSelectCategoryBtn = null;
            t.mBrandtypeCompareFloatImg = null;
            t.mIvFlagCompare = null;
            t.mAddCompare = null;
            t.mTrlRootView = null;
            t.mParamContent = null;
            t.mLlCarFilter = null;
            t.mPopupBg = null;
            t.mPopupBgBottom = null;
            t.mTvCfNum = null;
            t.mIvCfArrow = null;
            t.mTvCfDesc = null;
            t.mLlCf = null;
            // Each listener is removed before its reference is dropped, which releases the
            // anonymous listeners that capture target.
            this.catoryBtnView.setOnClickListener(null);
            this.catoryBtnView = null;
            this.compareLayoutView.setOnClickListener(null);
            this.compareLayoutView = null;
            this.configFilterView.setOnClickListener(null);
            this.configFilterView = null;
            // target is cleared last, and from then on the binding counts as cleared.
            this.target = null;
        }
    }
}
