/*
 * Binds the detail activity's child section views into its fields and wires the back button to
 * onPageBackClick. The constructor looks up every view in the source hierarchy, and unbind, called
 * from the activity's onDestroy, nulls those fields and detaches the back listener. Fields hold
 * the target and the back view so that unbind can undo the binding.
 */
package com.ralvadex.invoice.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.invoice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class InvoiceDetailActivity_ViewBinding<T extends InvoiceDetailActivity> implements Unbinder {

    protected T target;
    /**
     * The back view is bound only to a method, with no field on the target, so this reference is
     * the only way to detach it later.
     */
    private View backView;

    @UiThread
    public InvoiceDetailActivity_ViewBinding(final T target, View source) {

        this.target = target;
        // Each lookup throws if the id is absent from the inflated layout or the view has a
        // different class, so the layout must contain all nine sections.
        target.mEndFloat = Utils.findRequiredViewAsType(source, R.id.carmodel_end_float, "field 'mEndFloat'", InvoiceEndFloatView.class);
        target.mDetailInfo = Utils.findRequiredViewAsType(source, R.id.carmodel_detail_info, "field 'mDetailInfo'", InvoiceDetailInfoView.class);
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.carmodel_price_view, "field 'mPriceView'", InvoicePriceDetailView.class);
        target.mDealerList = Utils.findRequiredViewAsType(source, R.id.carmodel_dealer_list, "field 'mDealerList'", InvoiceDealerListView.class);
        target.mDetailList = Utils.findRequiredViewAsType(source, R.id.carmodel_detail_list, "field 'mDetailList'", InvoiceDetailListView.class);
        target.mRecommendList = Utils.findRequiredViewAsType(source, R.id.carmodel_recommend_list, "field 'mRecommendList'", InvoiceRecommendListView.class);
        target.mPicView = Utils.findRequiredViewAsType(source, R.id.carmodel_pic_view, "field 'mPicView'", InvoiceRelatedPicturesView.class);
        target.mContactUs = Utils.findRequiredViewAsType(source, R.id.carmodel_contact_us, "field 'mContactUs'", InvoiceContactUsView.class);
        target.mLoadingContent = Utils.findRequiredViewAsType(source, R.id.carmodel_loading_content, "field 'mLoadingContent'", RelativeLayout.class);
        View view;
        // findRequiredView throws with the "method 'onPageBackClick'" text when the back view is
        // missing.
        view = Utils.findRequiredView(source, R.id.carmodel_iv_back, "method 'onPageBackClick'");
        backView = view;
        // Debouncing drops extra clicks until the listener re-enables itself, so a fast double tap
        // finishes the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Instrumentation enter and exit calls surround the handler so the click is timed
                // around onPageBackClick.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onPageBackClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {

        T target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mEndFloat = null;
        target.mDetailInfo = null;
        target.mPriceView = null;
        target.mDealerList = null;
        target.mDetailList = null;
        target.mRecommendList = null;
        target.mPicView = null;
        target.mContactUs = null;
        target.mLoadingContent = null;
        // Removing the listener drops the anonymous handler's captured reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
        this.target = null;
    }
}
