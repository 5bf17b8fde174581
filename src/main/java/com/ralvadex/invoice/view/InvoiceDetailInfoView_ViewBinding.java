/*
 * Connects seven child views found in a source view to the fields of an InvoiceDetailInfoView and
 * later disconnects them. The constructor looks up each view by resource id and casts it to the
 * field's type, so a layout lacking one of these ids, or holding a different view class there,
 * makes construction fail with an exception; the quoted field name only labels that error.
 * unbind() must follow construction and may run only once, since it nulls the target.
 */
package com.ralvadex.invoice.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.roundimageview.RoundedImageView;

public class InvoiceDetailInfoView_ViewBinding<T extends InvoiceDetailInfoView> implements Unbinder {
    /**
     * Held only until unbind(); it is null afterwards, which is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public InvoiceDetailInfoView_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvInvoiceCarName = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_invoice_carname, "field 'mTvInvoiceCarName'", TextView.class);
        target.mTvInvoiceAddress = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_invoice_address, "field 'mTvInvoiceAddress'", TextView.class);
        target.mTvInvoiceDate = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_invoice_date, "field 'mTvInvoiceDate'", TextView.class);
        target.mIvInvoiceIamge = Utils.findRequiredViewAsType(source, R.id.carmodel_iv_invoice_iamge, "field 'mIvInvoiceIamge'", RoundedImageView.class);
        target.carmodelInvoiceText = Utils.findRequiredViewAsType(source, R.id.carmodel_invoice_text, "field 'carmodelInvoiceText'", TextView.class);
        target.mIsCarOwner = Utils.findRequiredViewAsType(source, R.id.carmodel_is_car_owner, "field 'mIsCarOwner'", TextView.class);
        target.mFlPic = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_pic, "field 'mFlPic'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvInvoiceCarName = null;
        target.mTvInvoiceAddress = null;
        target.mTvInvoiceDate = null;
        target.mIvInvoiceIamge = null;
        target.carmodelInvoiceText = null;
        target.mIsCarOwner = null;
        target.mFlPic = null;

        this.target = null;
    }
}
