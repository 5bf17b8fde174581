/*
 * Binds the views of a RefuelListActivity layout into the activity's fields, sends clicks on three
 * views to its onViewClicked method, and undoes all of this in unbind. The constructor looks up
 * each view by id in the source view, casts it into a typed field where the activity has one, and
 * keeps each clickable view in its own field so unbind can detach its listener. The stored target
 * doubles as the "bound" flag, so unbind can run only once per binding.
 */
package com.ralvadex.carservice.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RefuelListActivity_ViewBinding<T extends RefuelListActivity> implements Unbinder {
    protected T target;
    private View areaView;
    private View oilCodeView;
    private View backView;

    @UiThread
    public RefuelListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.carservice_tv_area, "field 'mTvArea' and method 'onViewClicked'");
        target.mTvArea = Utils.castView(view, R.id.carservice_tv_area, "field 'mTvArea'", TextView.class);
        areaView = view;
        // The debouncing listener brackets each click between instrumentation enter and exit
        // calls. The area, oil-code and back views all share the one onViewClicked handler, which
        // must tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carservice_oil_code, "field 'mOilCode' and method 'onViewClicked'");
        target.mOilCode = Utils.castView(view, R.id.carservice_oil_code, "field 'mOilCode'", TextView.class);
        oilCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mRcvOilList = Utils.findRequiredViewAsType(source, R.id.carservice_rcv_oil_list, "field 'mRcvOilList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.carservice_refresh, "field 'mRefreshLayout'", BPRefreshLayout.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.carservice_cl_content, "field 'mContent'", FrameLayout.class);
        target.mShadowView = Utils.findRequiredView(source, R.id.carservice_view_shadow, "field 'mShadowView'");
        // The back view is wired for clicks only and has no target field, so backView is the only
        // reference unbind can use to clear its listener.
        view = Utils.findRequiredView(source, R.id.carservice_iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled last, so a repeated unbind finds null here and throws instead of
        // touching views that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTvArea = null;
        target.mOilCode = null;
        target.mRcvOilList = null;
        target.mRefreshLayout = null;
        target.mContent = null;
        target.mShadowView = null;

        // Listeners are removed through the views stored in this binding, not through the target.
        // The target fields were cleared just above, and the back view never had one.
        areaView.setOnClickListener(null);
        areaView = null;
        oilCodeView.setOnClickListener(null);
        oilCodeView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
