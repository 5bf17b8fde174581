/*
 * Connects ImportCarListActivity's annotated view fields to views found in the given layout, and
 * sends clicks on the car, color and ask-price views to onViewClicked. Each click is wrapped in
 * tracing enter and exit calls. unbind later sets those fields to null and removes the listeners,
 * and it may run only once.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ImportCarListActivity_ViewBinding<T extends ImportCarListActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View carView;
    private View colorView;
    private View askPriceView;

    @UiThread
    public ImportCarListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // These lookups throw if a view is missing or has the wrong type, so a layout change fails
        // at bind time.
        target.mLoadingContent = Utils.findRequiredViewAsType(source, R.id.carmodel_loading_content, "field 'mLoadingContent'", FrameLayout.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.carmodel_refresh_view, "field 'mRefreshView'", BPRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.carmodel_recycler_veiw, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlConditions = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_conditions, "field 'mLlConditions'", LinearLayout.class);
        View carView = Utils.findRequiredView(source, R.id.carmodel_tv_car, "field 'mTvCar' and method 'onViewClicked'");
        target.mTvCar = Utils.castView(carView, R.id.carmodel_tv_car, "field 'mTvCar'", TextView.class);
        this.carView = carView;
        // The debouncing listener drops a repeat click that comes too soon after the last one.
        carView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View colorView = Utils.findRequiredView(source, R.id.carmodel_tv_color, "field 'mTvColor' and method 'onViewClicked'");
        target.mTvColor = Utils.castView(colorView, R.id.carmodel_tv_color, "field 'mTvColor'", TextView.class);
        this.colorView = colorView;
        colorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mFlAskPrice = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_ask_price, "field 'mFlAskPrice'", FrameLayout.class);
        target.mViewShade = Utils.findRequiredView(source, R.id.carmodel_shade, "field 'mViewShade'");
        // The ask-price view has no field in the activity and is bound only for its click.
        View askPriceView = Utils.findRequiredView(source, R.id.carmodel_tv_ask_price, "method 'onViewClicked'");
        this.askPriceView = askPriceView;
        askPriceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mLoadingContent = null;
        target.mRefreshView = null;
        target.mRecyclerView = null;
        target.mLlConditions = null;
        target.mTvCar = null;
        target.mTvColor = null;
        target.mFlAskPrice = null;
        target.mViewShade = null;

        // Removing the listeners drops their references to the activity.
        carView.setOnClickListener(null);
        carView = null;
        colorView.setOnClickListener(null);
        colorView = null;
        askPriceView.setOnClickListener(null);
        askPriceView = null;
        this.target = null;
    }
}
