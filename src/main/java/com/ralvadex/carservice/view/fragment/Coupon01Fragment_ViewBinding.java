/*
 * Connects the fragment's view fields and click handler to its inflated layout and undoes that on
 * unbind. The constructor looks up each required view, stores it in the target's fields and
 * attaches debounced click listeners. These listeners forward to onViewClick between click-tracing
 * calls. unbind clears the fields and listeners and can run only once.
 */
package com.ralvadex.carservice.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class Coupon01Fragment_ViewBinding<T extends Coupon01Fragment> implements Unbinder {
    protected T target;

    private View cleanCodeView;
    private View changeView;

    @UiThread
    public Coupon01Fragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is missing from the layout or
        // the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.carservice_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.carservice_bp_refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
        target.mClContent = Utils.findRequiredViewAsType(source, R.id.carservice_cl_content, "field 'mClContent'", ViewGroup.class);
        target.mCouponCodeEt = Utils.findRequiredViewAsType(source, R.id.carservice_coupon_code_et, "field 'mCouponCodeEt'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.carservice_code_clean_iv, "field 'mCleanCodeIv' and method 'onViewClick'");
        target.mCleanCodeIv = Utils.castView(view, R.id.carservice_code_clean_iv, "field 'mCleanCodeIv'", ImageView.class);
        // The clickable views are kept here so unbind can remove their listeners.
        cleanCodeView = view;
        // The debouncing listener drops clicks that arrive right after one is handled, so a quick
        // double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The redeem view is looked up only for its click, not stored in a fragment field.
        view = Utils.findRequiredView(source, R.id.carservice_tv_change, "method 'onViewClick'");
        changeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mClContent = null;
        target.mCouponCodeEt = null;
        target.mCleanCodeIv = null;

        cleanCodeView.setOnClickListener(null);
        cleanCodeView = null;
        changeView.setOnClickListener(null);
        changeView = null;

        this.target = null;
    }
}
