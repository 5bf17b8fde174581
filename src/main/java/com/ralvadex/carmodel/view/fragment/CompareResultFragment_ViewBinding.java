/*
 * Connects a CompareResultFragment to its inflated layout. The constructor finds each required
 * view by id, casts it and stores it in the fragment's matching field, then wires the category
 * button to onCategoryClick. unbind reverses this by nulling those fields and removing the click
 * listener, and it can succeed only once per binding.
 */
package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.SlidingLayer;
import com.ralvadex.carmodel.widget.param.CompareParamView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CompareResultFragment_ViewBinding<T extends CompareResultFragment> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View categoryBtnView;

    @UiThread
    public CompareResultFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mParamView = Utils.findRequiredViewAsType(source, R.id.carmodel_paramview, "field 'mParamView'", CompareParamView.class);
        View view = Utils.findRequiredView(source, R.id.carmodel_car_catory_btn, "field 'mSelectCategoryBtn' and method 'onCategoryClick'");
        target.mSelectCategoryBtn = Utils.castView(view, R.id.carmodel_car_catory_btn, "field 'mSelectCategoryBtn'", ImageView.class);
        categoryBtnView = view;
        // DebouncingOnClickListener drops clicks that arrive too close together, and the
        // instrumentation enter and exit calls bracket the fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onCategoryClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTrlRootView = Utils.findRequiredViewAsType(source, R.id.carmodel_trl_root_view, "field 'mTrlRootView'", RelativeLayout.class);
        target.mSlidingLayer = Utils.findRequiredViewAsType(source, R.id.carmodel_sliding_layer, "field 'mSlidingLayer'", SlidingLayer.class);
        target.mLvSliding = Utils.findRequiredViewAsType(source, R.id.carmodel_lv_sliding, "field 'mLvSliding'", ListView.class);
        target.mSlidingView = Utils.findRequiredView(source, R.id.carmodel_sliding_shade, "field 'mSlidingView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of silently continuing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mParamView = null;
        target.mSelectCategoryBtn = null;
        target.mTrlRootView = null;
        target.mSlidingLayer = null;
        target.mLvSliding = null;
        target.mSlidingView = null;

        // Removing the listener drops the anonymous listener's captured reference to the target
        // fragment.
        categoryBtnView.setOnClickListener(null);
        categoryBtnView = null;

        this.target = null;
    }
}
