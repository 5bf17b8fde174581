/*
 * Connects each annotated field of InvoicePriceDetailView to its child widget and later releases
 * those references. The constructor looks up every id under source, checks it against the field's
 * declared class, and keeps the target so unbind can null the same fields. unbind may run only
 * once, because it clears target and a second call finds it null.
 */
package com.ralvadex.invoice.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.invoice.R;

/**
 * T is bounded by InvoicePriceDetailView, so the same binding also serves subclasses. The fields
 * it writes are package-private, which requires this class to sit in the view's package.
 */
public class InvoicePriceDetailView_ViewBinding<T extends InvoicePriceDetailView> implements Unbinder {
    protected T target;

    /**
     * Marked UiThread because it touches views. source is the root searched for each id, and when
     * called from InvoicePriceDetailView.initView it is the view itself.
     */
    @UiThread
    public InvoicePriceDetailView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is missing under
        // source or the child is not of the given class. A layout change that drops or retypes a
        // widget therefore fails here instead of as a later null.
        target.mTvCarPrices = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_car_prices, "field 'mTvCarPrices'", TextView.class);
        target.mTvCarReducePrices = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_car_reduce_prices, "field 'mTvCarReducePrices'", TextView.class);
        target.mTvCarGuidePrice = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_car_guide_price, "field 'mTvCarGuidePrice'", TextView.class);
        target.mTvCarLandPrices = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_car_land_prices, "field 'mTvCarLandPrices'", TextView.class);
        target.mTvLookDetail = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_look_detail, "field 'mTvLookDetail'", TextView.class);
        target.mLlTip = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_tip, "field 'mLlTip'", LinearLayout.class);
        target.mTvTax = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_tax, "field 'mTvTax'", TextView.class);
        target.mTvUseTax = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_use_tax, "field 'mTvUseTax'", TextView.class);
        target.mTvShangpaifei = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_shangpaifei, "field 'mTvShangpaifei'", TextView.class);
        target.mTvTransportationInsurance = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_transportation_insurance, "field 'mTvTransportationInsurance'", TextView.class);
        target.mTvCommercialInsurance = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_commercial_insurance, "field 'mTvCommercialInsurance'", TextView.class);
        // The divider field is a plain View, so the untyped lookup is enough and no class check is
        // needed.
        target.mViewOtherLine = Utils.findRequiredView(source, R.id.carmodel_view_other_line, "field 'mViewOtherLine'");
        target.mmLLOther = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_other, "field 'mmLLOther'", LinearLayout.class);
        target.mTvOther = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_other, "field 'mTvOther'", TextView.class);
        target.mTvLandPricesTip = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_land_prices_tip, "field 'mTvLandPricesTip'", TextView.class);
    }

    /**
     * CallSuper means a subclass overriding unbind must still run this body so these fields get
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Copying target into a local first lets this check detect a repeated unbind. Once the
        // method finishes, every bound field and this.target are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvCarPrices = null;
        target.mTvCarReducePrices = null;
        target.mTvCarGuidePrice = null;
        target.mTvCarLandPrices = null;
        target.mTvLookDetail = null;
        target.mLlTip = null;
        target.mTvTax = null;
        target.mTvUseTax = null;
        target.mTvShangpaifei = null;
        target.mTvTransportationInsurance = null;
        target.mTvCommercialInsurance = null;
        target.mViewOtherLine = null;
        target.mmLLOther = null;
        target.mTvOther = null;
        target.mTvLandPricesTip = null;

        this.target = null;
    }
}
