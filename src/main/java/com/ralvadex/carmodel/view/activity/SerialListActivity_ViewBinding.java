/*
 * Attaches SerialListActivity's tab indicator, pager and divider line to the target for
 * ButterKnife, and routes the title back button's clicks to activityClose. unbind() clears those
 * fields and the listener, and throws if it is called a second time.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.widget.view.SuperViewPager;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SerialListActivity_ViewBinding<T extends SerialListActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind() can remove the back button's listener. The activity has no field for this
     * view.
     */
    private View titleBackView;

    @UiThread
    public SerialListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTabs = Utils.findRequiredViewAsType(source, R.id.carmodel_tab_car_compare, "field 'mTabs'", BpTabIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.carmodel_view_pager, "field 'mViewPager'", SuperViewPager.class);
        // No class check is made here, because mBptabLine is a plain View.
        target.mBptabLine = Utils.findRequiredView(source, R.id.carmodel_bptab_line, "field 'mBptabLine'");
        View view;
        view = Utils.findRequiredView(source, R.id.carmodel_title_back, "method 'activityClose'");
        titleBackView = view;
        // The debounced listener ignores extra taps until the next frame, so rapid taps call
        // finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.activityClose();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so this guard stops a repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabs = null;
        target.mViewPager = null;
        target.mBptabLine = null;

        // Removing the listener releases the anonymous class and the reference to target that it
        // holds.
        titleBackView.setOnClickListener(null);
        titleBackView = null;

        this.target = null;
    }
}
