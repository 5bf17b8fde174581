/*
 * Connects a SearchSerialCardView to the views inside a source layout. The constructor looks up
 * each required view by id, stores it in the target's fields, and attaches debounced click
 * listeners to two of those views; both listeners forward to target.onClick. The two clickable
 * views are also kept in this object's own fields so that unbind can later detach their listeners.
 * unbind may run only once after construction: it nulls the target's view fields, clears both
 * listeners and drops the target, and a second call throws.
 */
package com.ralvadex.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.search.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SearchSerialCardView_ViewBinding<T extends SearchSerialCardView> implements Unbinder {
    /**
     * Set to null by unbind; a null value here means the binding has already been released.
     */
    protected T target;
    /**
     * Kept only so unbind can remove the listener set on the card's header view.
     */
    private View carSerialView;
    private View enquiryPriceView;

    @UiThread
    public SearchSerialCardView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup result serves both as the header field and as a click source, so it is
        // fetched once into a local and reused for both.
        view = Utils.findRequiredView(source, R.id.view_car_serial, "field 'mSearchCarTypeView' and method 'onClick'");
        target.mSearchCarTypeView = Utils.castView(view, R.id.view_car_serial, "field 'mSearchCarTypeView'", SerialCarCardHeader.class);
        carSerialView = view;
        // Debouncing means a rapid double tap on the header reaches target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.hsCategories = Utils.findRequiredViewAsType(source, R.id.hs_categories, "field 'hsCategories'", HorizontalScrollView.class);
        target.mRgIndex = Utils.findRequiredViewAsType(source, R.id.rg_categories_index, "field 'mRgIndex'", RadioGroup.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_car_model, "field 'mRecyclerView'", RecyclerView.class);
        target.rootView = Utils.findRequiredView(source, R.id.cl_root, "field 'rootView'");
        target.placeHolder = Utils.findRequiredView(source, R.id.view_place, "field 'placeHolder'");
        target.llFinalPrice = Utils.findRequiredView(source, R.id.ll_final_price, "field 'llFinalPrice'");
        target.mTvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'mTvFinalPrice'", TextView.class);
        target.mTvEnquiryPrice = Utils.findRequiredViewAsType(source, R.id.enquiry_price, "field 'mTvEnquiryPrice'", TextView.class);
        // This view has no field on the target and is only a click source, so enquiryPriceView
        // holds the only reference to it.
        view = Utils.findRequiredView(source, R.id.ll_enquiry_price, "method 'onClick'");
        enquiryPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind, which would otherwise call setOnClickListener on the click
        // views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSearchCarTypeView = null;
        target.hsCategories = null;
        target.mRgIndex = null;
        target.mRecyclerView = null;
        target.rootView = null;
        target.placeHolder = null;
        target.llFinalPrice = null;
        target.mTvFinalPrice = null;
        target.mTvEnquiryPrice = null;

        // Each listener is cleared before its reference is dropped, so the anonymous listeners,
        // which capture target, no longer link these views back to the card.
        carSerialView.setOnClickListener(null);
        carSerialView = null;
        enquiryPriceView.setOnClickListener(null);
        enquiryPriceView = null;

        this.target = null;
    }
}
