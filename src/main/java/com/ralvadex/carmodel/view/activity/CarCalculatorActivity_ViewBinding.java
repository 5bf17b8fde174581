/*
 * Binds the views of a CarCalculatorActivity layout to the activity's fields and sends clicks on
 * eleven of those views to the activity's single onClick method. The constructor looks up every
 * view by id under the given root and writes it into a field of the target. For each clickable
 * view it also installs a listener and keeps the raw View in a private field of its own. unbind
 * reverses all of this: it nulls the target's fields, removes each stored listener and clears
 * target. unbind works once per binding, and a second call throws.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.MyGridView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Holds the target plus one View per clickable element, because unbind has to reach those views to
 * remove their listeners after the target's own fields have been nulled.
 */
public class CarCalculatorActivity_ViewBinding<T extends CarCalculatorActivity> implements Unbinder {
    /**
     * Non-null from the constructor until unbind runs; unbind treats null as the "already cleared"
     * marker, so the field doubles as the binding's lifecycle state.
     */
    protected T target;
    /**
     * Each View field from here to editRateView keeps one clickable view only so unbind can call
     * setOnClickListener(null) on it; none of them is read anywhere else.
     */
    private View backView;
    private View fullPaidView;
    private View shareView;
    private View loadPaidView;
    private View consistMustPriceView;
    private View actionView;
    private View consistPriceView;
    private View yearRateView;
    private View selectCarView;
    private View consistInsurancePriceView;
    private View editRateView;

    /**
     * view is the root that every id is searched under. The lookups run top to bottom, so if a
     * required id is missing the library throws partway through and leaves only the earlier fields
     * set. The target t is captured by every listener, which is why it is final.
     */
    @UiThread
    public CarCalculatorActivity_ViewBinding(final T t, View view) {
        this.target = t;
        t.mCalFl = Utils.findRequiredViewAsType(view, R.id.carservice_fl_cal, "field 'mCalFl'", FrameLayout.class);
        // The description string names both the field and the method so a lookup failure message
        // covers both uses of this id. The result is then cast for the typed field and stored
        // untyped for the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.carModel_iv_back, "field 'mBackIv' and method 'onClick'");
        t.mBackIv = Utils.castView(findRequiredView, R.id.carModel_iv_back, "field 'mBackIv'", ImageView.class);
        this.backView = findRequiredView;
        // All clickable views use this same listener shape. The debouncing base class drops a
        // second click that arrives before the first one's handling has finished, so a fast double
        // tap calls onClick only once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // The enter and exit calls bracket the activity's handler for click tracing.
                // onClick receives the clicked view, so the activity must tell the eleven sources
                // apart by view id.
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                t.onClick(view2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Share button, wired exactly like the back button; it shares the same onClick entry
        // point.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.carModel_iv_share, "field 'mShareIv' and method 'onClick'");
        t.mShareIv = Utils.castView(findRequiredView2, R.id.carModel_iv_share, "field 'mShareIv'", ImageView.class);
        this.shareView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                t.onClick(view2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The full-paid and loan-paid tabs are both TextViews that also route to onClick, so
        // switching between payment modes is decided inside the activity.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.carmodel_tv_full_paid, "field 'mFullPaidTv' and method 'onClick'");
        t.mFullPaidTv = Utils.castView(findRequiredView3, R.id.carmodel_tv_full_paid, "field 'mFullPaidTv'", TextView.class);
        this.fullPaidView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                t.onClick(view2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.carmodel_tv_load_paid, "field 'mLoadPaidTv' and method 'onClick'");
        t.mLoadPaidTv = Utils.castView(findRequiredView4, R.id.carmodel_tv_load_paid, "field 'mLoadPaidTv'", TextView.class);
        this.loadPaidView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                t.onClick(view2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Display-only views like this one need a typed lookup and nothing else. They have no
        // listener, so unbind only has to null the field.
        t.mFullPaidAmountTv = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_full_paid_num, "field 'mFullPaidAmountTv'", TextView.class);
        t.mSelectCarDesTv = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_select_car_des, "field 'mSelectCarDesTv'", TextView.class);
        // The select-car TextView is both a field and a click source; its neighbouring description
        // view at the line above is display-only.
        View findRequiredView5 = Utils.findRequiredView(view, R.id.carmodel_tv_select_car, "field 'mSelectCarTv' and method 'onClick'");
        t.mSelectCarTv = Utils.castView(findRequiredView5, R.id.carmodel_tv_select_car, "field 'mSelectCarTv'", TextView.class);
        this.selectCarView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                t.onClick(view2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        t.mFirstPaymentTv = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_down_payment, "field 'mFirstPaymentTv'", TextView.class);
        t.mFirstPaymentMouthlyTv = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_payment_percent, "field 'mFirstPaymentMouthlyTv'", TextView.class);
        View findRequiredView6 = Utils.findRequiredView(view, R.id.carmodel_tv_year_rate, "field 'mYearRateTv' and method 'onClick'");
        // Cast to EditText, so the layout view with this id must be an EditText or a subclass, or
        // castView throws with the "field 'mYearRateTv'" description. Clicking it also reaches
        // onClick.
        t.mYearRateTv = Utils.castView(findRequiredView6, R.id.carmodel_tv_year_rate, "field 'mYearRateTv'", EditText.class);
        this.yearRateView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                t.onClick(view2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The three grids must be MyGridView instances in the layout. A plain GridView under these
        // ids would fail the type check in findRequiredViewAsType.
        t.mPaymentPercentGv = Utils.findRequiredViewAsType(view, R.id.carmodel_gv_down_payment_percent, "field 'mPaymentPercentGv'", MyGridView.class);
        t.mPaymentYearsGv = Utils.findRequiredViewAsType(view, R.id.carmodel_gv_payment_years, "field 'mPaymentYearsGv'", MyGridView.class);
        t.mInsuranceGv = Utils.findRequiredViewAsType(view, R.id.carmodel_gv_insurance_tag, "field 'mInsuranceGv'", MyGridView.class);
        t.mNakedPriceTv = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_naked_car_price, "field 'mNakedPriceTv'", TextView.class);
        t.mEditNakedPriceIv = Utils.findRequiredViewAsType(view, R.id.carmodel_iv_edit_naked_price, "field 'mEditNakedPriceIv'", ImageView.class);
        t.mTaxFreeTagTv = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_tax_free_tag, "field 'mTaxFreeTagTv'", TextView.class);
        t.mTaxFreeTagTv1 = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_tax_free_tag_1, "field 'mTaxFreeTagTv1'", TextView.class);
        t.mTaxFreeTagTv2 = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_tax_free_tag_2, "field 'mTaxFreeTagTv2'", TextView.class);
        t.mConLL = Utils.findRequiredViewAsType(view, R.id.carmodel_cal_ll, "field 'mConLL'", ViewGroup.class);
        t.mNeedPriceTv = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_need_price, "field 'mNeedPriceTv'", TextView.class);
        t.mShowNeedPriceIv = Utils.findRequiredViewAsType(view, R.id.carmodel_iv_show_need_price, "field 'mShowNeedPriceIv'", ImageView.class);
        t.mInsurancePriceTv = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_insurance_price, "field 'mInsurancePriceTv'", TextView.class);
        t.mShowInsurancePriceIv = Utils.findRequiredViewAsType(view, R.id.carmodel_iv_show_insurance_price, "field 'mShowInsurancePriceIv'", ImageView.class);
        // Bound as a plain View with no cast, so the layout may use any view type under this id;
        // the same holds for mCalConsistView below.
        t.mCarLoadInfoLl = Utils.findRequiredView(view, R.id.carmodel_ll_load_info, "field 'mCarLoadInfoLl'");
        t.mDetailPriceRv = Utils.findRequiredViewAsType(view, R.id.carmodel_rv_detail_price_info, "field 'mDetailPriceRv'", RecyclerView.class);
        t.mTvCalculatorExperisal = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_calculator_experisal, "field 'mTvCalculatorExperisal'", TextView.class);
        t.mInsurancePriceRv = Utils.findRequiredViewAsType(view, R.id.carmodel_rv_detail_insurance_info, "field 'mInsurancePriceRv'", RecyclerView.class);
        t.mCalConsistView = Utils.findRequiredView(view, R.id.carmodel_ll_cal_consist, "field 'mCalConsistView'");
        // The price action view is the seventh and last click source that also fills a field on
        // the target.
        View findRequiredView7 = Utils.findRequiredView(view, R.id.carmodel_tv_price_action, "field 'mActionTv' and method 'onClick'");
        t.mActionTv = Utils.castView(findRequiredView7, R.id.carmodel_tv_price_action, "field 'mActionTv'", TextView.class);
        this.actionView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                t.onClick(view2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        t.mPriceUnite = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_cal_unite, "field 'mPriceUnite'", TextView.class);
        t.mLoadingContainer = Utils.findRequiredViewAsType(view, R.id.carmodel_cal_content, "field 'mLoadingContainer'", ViewGroup.class);
        t.mTvXianJinDai = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_xianjindai, "field 'mTvXianJinDai'", TextView.class);
        // The four views from here on bind only a click handler and set no field on the target.
        // The private View field is the only reference kept, and unbind needs it to detach the
        // listener.
        View findRequiredView8 = Utils.findRequiredView(view, R.id.carmodel_rl_consist_price, "method 'onClick'");
        this.consistPriceView = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                t.onClick(view2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View findRequiredView9 = Utils.findRequiredView(view, R.id.carmodel_rl_consist_must_price, "method 'onClick'");
        this.consistMustPriceView = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                t.onClick(view2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View findRequiredView10 = Utils.findRequiredView(view, R.id.carmodel_rl_consist_insurance_price, "method 'onClick'");
        this.consistInsurancePriceView = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                t.onClick(view2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The edit-rate row is a separate click source from the year-rate EditText above, so the
        // activity receives a click from either one.
        View findRequiredView11 = Utils.findRequiredView(view, R.id.carmodel_ll_edit_rate, "method 'onClick'");
        this.editRateView = findRequiredView11;
        findRequiredView11.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                t.onClick(view2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing every field on the target stops the activity from holding views of a layout
        // that is going away. This list must match the fields set in the constructor, or a view
        // will stay referenced.
        t.mCalFl = null;
        t.mBackIv = null;
        t.mShareIv = null;
        t.mFullPaidTv = null;
        t.mLoadPaidTv = null;
        t.mFullPaidAmountTv = null;
        t.mSelectCarDesTv = null;
        t.mSelectCarTv = null;
        t.mFirstPaymentTv = null;
        t.mFirstPaymentMouthlyTv = null;
        t.mYearRateTv = null;
        t.mPaymentPercentGv = null;
        t.mPaymentYearsGv = null;
        t.mInsuranceGv = null;
        t.mNakedPriceTv = null;
        t.mEditNakedPriceIv = null;
        t.mTaxFreeTagTv = null;
        t.mTaxFreeTagTv1 = null;
        t.mTaxFreeTagTv2 = null;
        t.mConLL = null;
        t.mNeedPriceTv = null;
        t.mShowNeedPriceIv = null;
        t.mInsurancePriceTv = null;
        t.mShowInsurancePriceIv = null;
        t.mCarLoadInfoLl = null;
        t.mDetailPriceRv = null;
        t.mTvCalculatorExperisal = null;
        t.mInsurancePriceRv = null;
        t.mCalConsistView = null;
        t.mActionTv = null;
        t.mPriceUnite = null;
        t.mLoadingContainer = null;
        t.mTvXianJinDai = null;
        // Each anonymous listener captured t, so a view still holding its listener would keep the
        // activity reachable. Removing the listener before dropping the field breaks that link.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        this.fullPaidView.setOnClickListener(null);
        this.fullPaidView = null;
        this.loadPaidView.setOnClickListener(null);
        this.loadPaidView = null;
        this.selectCarView.setOnClickListener(null);
        this.selectCarView = null;
        this.yearRateView.setOnClickListener(null);
        this.yearRateView = null;
        this.actionView.setOnClickListener(null);
        this.actionView = null;
        this.consistPriceView.setOnClickListener(null);
        this.consistPriceView = null;
        this.consistMustPriceView.setOnClickListener(null);
        this.consistMustPriceView = null;
        this.consistInsurancePriceView.setOnClickListener(null);
        this.consistInsurancePriceView = null;
        this.editRateView.setOnClickListener(null);
        this.editRateView = null;
        // target is cleared last, because the null check at the top of unbind depends on it.
        this.target = null;
    }
}
