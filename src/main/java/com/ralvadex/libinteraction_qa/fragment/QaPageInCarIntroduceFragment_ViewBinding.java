/*
 * Binds views for a QaPageInCarIntroduceFragment target: the constructor copies two indicator
 * TextViews and a ViewPager from the inflated layout into the target's fields and attaches
 * debounced click listeners to four views, all forwarding to the target's onViewClick. The
 * listener-bearing views are also kept here, so unbind can detach their listeners and clear every
 * reference. The constructor must run before unbind, and unbind may run only once.
 */
package com.ralvadex.libinteraction_qa.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libinteraction_qa.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class QaPageInCarIntroduceFragment_ViewBinding<T extends QaPageInCarIntroduceFragment> implements Unbinder {
    protected T target;

    /**
     * These four views carry the click listeners, and unbind needs them to detach those listeners.
     * The two change-car views exist only here, because the target has no fields for them.
     */
    private View viewChangeCar;
    private View viewIndicator1;
    private View viewIndicator2;
    private View viewChangeCarBack;

    @UiThread
    public QaPageInCarIntroduceFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in the layout, and the description string is
        // used in that error message. The same view is then cast and stored, so the field and the
        // click handler share one lookup.
        view = Utils.findRequiredView(source, R.id.qa_tv_indicator_1, "field 'mIndicator1Tv' and method 'onViewClick'");
        target.mIndicator1Tv = Utils.castView(view, R.id.qa_tv_indicator_1, "field 'mIndicator1Tv'", TextView.class);
        viewIndicator1 = view;
        // DebouncingOnClickListener drops clicks that follow too quickly on an earlier one. Each
        // of the four handlers wraps target.onViewClick in the instrumentation enter and exit
        // calls, so the target must tell the views apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.qa_tv_indicator_2, "field 'mIndicator2Tv' and method 'onViewClick'");
        target.mIndicator2Tv = Utils.castView(view, R.id.qa_tv_indicator_2, "field 'mIndicator2Tv'", TextView.class);
        viewIndicator2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The ViewPager is bound as a field only and gets no listener, so there is no stored view
        // for it.
        target.mQaInCarVp = Utils.findRequiredViewAsType(source, R.id.qa_in_car_vp, "field 'mQaInCarVp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.qa_tv_carintroduce_changecar, "method 'onViewClick'");
        viewChangeCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.qa_iv_carintroduce_changecarback, "method 'onViewClick'");
        viewChangeCarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, since the last step below clears
        // it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIndicator1Tv = null;
        target.mIndicator2Tv = null;
        target.mQaInCarVp = null;

        // Each listener is removed before its reference is dropped, so a view that outlives the
        // binding no longer calls into the fragment.
        viewIndicator1.setOnClickListener(null);
        viewIndicator1 = null;
        viewIndicator2.setOnClickListener(null);
        viewIndicator2 = null;
        viewChangeCar.setOnClickListener(null);
        viewChangeCar = null;
        viewChangeCarBack.setOnClickListener(null);
        viewChangeCarBack = null;

        this.target = null;
    }
}
