/*
 * Wires a UsedCarListActivity to its inflated layout with Butter Knife. The constructor finds each
 * required view by id, stores it in the activity's fields, and attaches debounced click listeners
 * that call openCity, selectYear, selectMileage or back. unbind undoes both the field assignments
 * and the listeners, and may run only once per binding because a second call throws.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class UsedCarListActivity_ViewBinding<T extends UsedCarListActivity> implements Unbinder {
    protected T target;

    /**
     * These views are kept only so unbind can detach their listeners; the back image has no
     * activity field, so this is its sole reference.
     */
    private View textViewCityView;
    private View cbYearView;
    private View cbMileageView;
    private View backImageView;

    @UiThread
    public UsedCarListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception thrown when the id is missing from
        // the layout, naming both the field and the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.carmodel_textview_city, "field 'mTextviewCity' and method 'openCity'");
        target.mTextviewCity = Utils.castView(view, R.id.carmodel_textview_city, "field 'mTextviewCity'", TextView.class);
        textViewCityView = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, so a quick double tap does not open the city picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The enter and exit hooks bracket the target call so the instrumentation records
                // the span of the handler; exit must follow the call.
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.openCity();
                NBSActionInstrumentation.onClickEventExit();
            }

        });

        view = Utils.findRequiredView(source, R.id.carmodel_cb_year, "field 'mCbYear' and method 'selectYear'");
        target.mCbYear = Utils.castView(view, R.id.carmodel_cb_year, "field 'mCbYear'", CheckBox.class);
        cbYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.selectYear();
                NBSActionInstrumentation.onClickEventExit();
            }

        });

        view = Utils.findRequiredView(source, R.id.carmodel_cb_mileage, "field 'mCbMileage' and method 'selectMileage'");
        target.mCbMileage = Utils.castView(view, R.id.carmodel_cb_mileage, "field 'mCbMileage'", CheckBox.class);
        cbMileageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.selectMileage();
                NBSActionInstrumentation.onClickEventExit();
            }

        });

        // These views get no listener, so a single lookup-and-cast call is enough and no local
        // reference is kept.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.carmodel_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.carmodel_refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
        target.mViewShade = Utils.findRequiredView(source, R.id.carmodel_rank_list_shade, "field 'mViewShade'");
        target.mFlLoading = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_loading, "field 'mFlLoading'", FrameLayout.class);

        // Only the click method is bound here, so the view is never cast or stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.carmodel_imageview_back, "method 'back'");
        backImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.back();
                NBSActionInstrumentation.onClickEventExit();
            }

        });

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // this.target doubles as the "still bound" flag, so a second unbind fails here before
        // touching any null listener field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextviewCity = null;
        target.mCbYear = null;
        target.mCbMileage = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mViewShade = null;
        target.mFlLoading = null;

        // The anonymous listeners capture the final target, so leaving them on the views would
        // keep the activity reachable after unbind.
        textViewCityView.setOnClickListener(null);
        textViewCityView = null;
        cbYearView.setOnClickListener(null);
        cbYearView = null;
        cbMileageView.setOnClickListener(null);
        cbMileageView = null;
        backImageView.setOnClickListener(null);
        backImageView = null;

        // Cleared last, so the guard above only passes once all fields and listeners have been
        // released.
        this.target = null;
    }
}
