/*
 * Assigns the activity's view fields from the inflated layout and clears them again. The
 * constructor looks up each id under source and stores the typed view in the matching field of
 * target. findRequiredViewAsType fails when a view is absent or of the wrong class, and the quoted
 * field description appears in that error. unbind nulls every field and then the target reference,
 * so any later call to unbind throws.
 */
package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;

public class AskPriceTransactionSuccessActivity_ViewBinding<T extends AskPriceTransactionSuccessActivity>
        implements Unbinder {
    /**
     * A null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Must run on the UI thread, and source must be the view hierarchy that contains every listed
     * id.
     */
    @UiThread
    public AskPriceTransactionSuccessActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.cluesCarImage = Utils.findRequiredViewAsType(source, R.id.clues_imageview_car_iamge, "field 'cluesCarImage'", ImageView.class);
        target.cluesTextviewCarName = Utils.findRequiredViewAsType(source, R.id.clues_textview_car_name, "field 'cluesTextviewCarName'", TextView.class);
        target.cluesTvTrancation = Utils.findRequiredViewAsType(source, R.id.clues_reduce_days, "field 'cluesTvTrancation'", TextView.class);
        target.mCluesCarIv1 = Utils.findRequiredViewAsType(source, R.id.clues_car_iv_1, "field 'mCluesCarIv1'", ImageView.class);
        target.mCluesCarName1 = Utils.findRequiredViewAsType(source, R.id.clues_car_name_1, "field 'mCluesCarName1'", TextView.class);
        target.mCluesCarPrice1 = Utils.findRequiredViewAsType(source, R.id.clues_car_price_1, "field 'mCluesCarPrice1'", TextView.class);
        target.mCluesTvAskPrice1 = Utils.findRequiredViewAsType(source, R.id.clues_tv_ask_price1, "field 'mCluesTvAskPrice1'", TextView.class);
        target.mCluesCarIv2 = Utils.findRequiredViewAsType(source, R.id.clues_car_iv_2, "field 'mCluesCarIv2'", ImageView.class);
        target.mCluesCarName2 = Utils.findRequiredViewAsType(source, R.id.clues_car_name_2, "field 'mCluesCarName2'", TextView.class);
        target.mCluesCarPrice2 = Utils.findRequiredViewAsType(source, R.id.clues_car_price_2, "field 'mCluesCarPrice2'", TextView.class);
        target.mCluesTvAskPrice2 = Utils.findRequiredViewAsType(source, R.id.clues_tv_ask_price2, "field 'mCluesTvAskPrice2'", TextView.class);
        target.mCluesCarIv3 = Utils.findRequiredViewAsType(source, R.id.clues_car_iv_3, "field 'mCluesCarIv3'", ImageView.class);
        target.mCluesCarName3 = Utils.findRequiredViewAsType(source, R.id.clues_car_name_3, "field 'mCluesCarName3'", TextView.class);
        target.mCluesCarPrice3 = Utils.findRequiredViewAsType(source, R.id.clues_car_price_3, "field 'mCluesCarPrice3'", TextView.class);
        target.mCluesTvAskPrice3 = Utils.findRequiredViewAsType(source, R.id.clues_tv_ask_price3, "field 'mCluesTvAskPrice3'", TextView.class);
        target.carmodel_img_close = Utils.findRequiredViewAsType(source, R.id.carmodel_img_close, "field 'carmodel_img_close'", ImageView.class);
    }

    /**
     * Subclasses that override unbind must call super so that these fields are cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // This guard makes a second unbind fail instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from keeping references to its views after
        // unbinding.
        target.cluesCarImage = null;
        target.cluesTextviewCarName = null;
        target.cluesTvTrancation = null;
        target.mCluesCarIv1 = null;
        target.mCluesCarName1 = null;
        target.mCluesCarPrice1 = null;
        target.mCluesTvAskPrice1 = null;
        target.mCluesCarIv2 = null;
        target.mCluesCarName2 = null;
        target.mCluesCarPrice2 = null;
        target.mCluesTvAskPrice2 = null;
        target.mCluesCarIv3 = null;
        target.mCluesCarName3 = null;
        target.mCluesCarPrice3 = null;
        target.mCluesTvAskPrice3 = null;
        target.carmodel_img_close = null;

        // Clearing target is what arms the guard above for any later call.
        this.target = null;
    }
}
