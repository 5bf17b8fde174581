/*
 * Wires SimpleSerialItemView's twelve bound view fields to the matching children of a source view
 * by id, and clears them again. The constructor performs every lookup at once, and unbind sets
 * each field back to null and drops the target. After that, a further unbind call throws.
 */
package com.ralvadex.carmodel.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.flowlayout.TagFlowLayout;

public class SimpleSerialItemView_ViewBinding<T extends SimpleSerialItemView> implements Unbinder {
    /**
     * The view whose fields are filled. A null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Must run on the UI thread. Each lookup requires a child with that id and type, and the
     * quoted field name is used in the error raised when one is missing.
     */
    @UiThread
    public SimpleSerialItemView_ViewBinding(T target, View source) {
        this.target = target;

        target.ivCarImage = Utils.findRequiredViewAsType(source, R.id.iv_car_image, "field 'ivCarImage'", ImageView.class);
        target.tvTagGoPublicSerialLatest = Utils.findRequiredViewAsType(source, R.id.tv_tag_go_public_serial_latest, "field 'tvTagGoPublicSerialLatest'", TextView.class);
        target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
        target.mCarNameTag = Utils.findRequiredViewAsType(source, R.id.tv_car_tag, "field 'mCarNameTag'", TextView.class);
        target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_price_desc, "field 'tvPriceDesc'", TextView.class);
        target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
        target.mLlAdvert = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_advert, "field 'mLlAdvert'", LinearLayout.class);
        target.mAdvertTip = Utils.findRequiredViewAsType(source, R.id.carmodel_advert_tip, "field 'mAdvertTip'", ImageView.class);
        target.mAdvertValue = Utils.findRequiredViewAsType(source, R.id.carmodel_advert_value, "field 'mAdvertValue'", TextView.class);
        target.mLlItemElectricRange = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_item_electric_range, "field 'mLlItemElectricRange'", LinearLayout.class);
        target.mTextValueElectricRange = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_electric_range_value, "field 'mTextValueElectricRange'", TextView.class);
        target.carmodelMarketNewcarModeltag = Utils.findRequiredViewAsType(source, R.id.carmodel_market_newcar_modeltag, "field 'carmodelMarketNewcarModeltag'", TagFlowLayout.class);
    }

    /**
     * Subclasses that override this must call super so the fields still get cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise find nothing to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivCarImage = null;
        target.tvTagGoPublicSerialLatest = null;
        target.tvCarName = null;
        target.mCarNameTag = null;
        target.tvPriceDesc = null;
        target.tvCarPrice = null;
        target.mLlAdvert = null;
        target.mAdvertTip = null;
        target.mAdvertValue = null;
        target.mLlItemElectricRange = null;
        target.mTextValueElectricRange = null;
        target.carmodelMarketNewcarModeltag = null;

        // Dropping the target releases the view and arms the guard above.
        this.target = null;
    }
}
