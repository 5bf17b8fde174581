/*
 * Connects InvoiceHomeActivity's six view fields to the inflated layout by id and attaches
 * debounced click listeners to the back icon, city name and publish button, each forwarding to the
 * matching activity handler inside NBS click tracking. unbind clears the fields and listeners and
 * may be called only once.
 */
package com.ralvadex.invoice.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.invoice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * The generic target lets the same binding serve subclasses of InvoiceHomeActivity.
 */
public class InvoiceHomeActivity_ViewBinding<T extends InvoiceHomeActivity> implements Unbinder {
    protected T target;
    /**
     * The clickable views are kept so unbind can remove their listeners after the target fields
     * are cleared.
     */
    private View cityNameView;
    private View publishView;
    private View backIconView;

    @UiThread
    public InvoiceHomeActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that error.
        View backView = Utils.findRequiredView(source, R.id.carmodel_iv_tp_back, "field 'mIvTpBack' and method 'onBackIconClicked'");
        target.mIvTpBack = Utils.castView(backView, R.id.carmodel_iv_tp_back, "field 'mIvTpBack'", ImageView.class);
        backIconView = backView;
        // DebouncingOnClickListener drops a second click that arrives before the first has
        // finished, so a double tap cannot run the handler twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onBackIconClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvTpTitle = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_tp_title, "field 'mTvTpTitle'", TextView.class);
        View cityView = Utils.findRequiredView(source, R.id.carmodel_tv_city_name, "field 'mTvCityName' and method 'onCityNameClicked'");
        target.mTvCityName = Utils.castView(cityView, R.id.carmodel_tv_city_name, "field 'mTvCityName'", TextView.class);
        cityNameView = cityView;
        cityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onCityNameClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mFlInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_invoice_title, "field 'mFlInvoiceTitle'", FrameLayout.class);
        target.mNesContent = Utils.findRequiredViewAsType(source, R.id.carmodel_nes_content, "field 'mNesContent'", NestedScrollView.class);
        View publishButton = Utils.findRequiredView(source, R.id.carmodel_iv_publish_invoice, "field 'carmodelIvPublishInvoice' and method 'onPublishClicked'");
        target.carmodelIvPublishInvoice = Utils.castView(publishButton, R.id.carmodel_iv_publish_invoice, "field 'carmodelIvPublishInvoice'", ImageView.class);
        publishView = publishButton;
        publishButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onPublishClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIvTpBack = null;
        target.mTvTpTitle = null;
        target.mTvCityName = null;
        target.mFlInvoiceTitle = null;
        target.mNesContent = null;
        target.carmodelIvPublishInvoice = null;

        // Removing each listener stops the views from keeping the activity reachable through the
        // anonymous classes that capture target.
        backIconView.setOnClickListener(null);
        backIconView = null;
        cityNameView.setOnClickListener(null);
        cityNameView = null;
        publishView.setOnClickListener(null);
        publishView = null;

        this.target = null;
    }
}
