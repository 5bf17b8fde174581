/*
 * Binds the ten digit keys of a CarServiceOne2ZeroView, ids num_1 through num_9 and then num_0, to
 * the view's single onViewClicked method, and later undoes that binding. The constructor finds
 * each key in the source view, keeps it in a field and installs a debouncing click listener. That
 * listener brackets the call into the target with a pair of click-tracking calls. unbind relies on
 * those fields to detach every listener, then clears the target, so it can run only once per
 * binding.
 */
package com.ralvadex.carservice.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarServiceOne2ZeroView_ViewBinding<T extends CarServiceOne2ZeroView> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
     * bindings were already cleared.
     */
    protected T target;
    /**
     * One field per digit key, held only so that unbind can remove the listener it installed; each
     * is null again after unbind.
     */
    private View num1View;
    private View num2View;
    private View num3View;
    private View num4View;
    private View num5View;
    private View num6View;
    private View num7View;
    private View num8View;
    private View num9View;
    private View num0View;

    /**
     * Must run on the UI thread; Butter Knife's findRequiredView throws if an id is missing from
     * source, so every one of the ten keys must exist in the inflated layout.
     */
    @UiThread
    public CarServiceOne2ZeroView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message when the view is not found.
        view = Utils.findRequiredView(source, R.id.carservice_tv_num_1, "method 'onViewClicked'");
        num1View = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so a double
        // tap reaches the target once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The enter and exit calls wrap the target call so the tracking agent can time and
                // attribute the click to this listener.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                // All ten keys route to the same method; the target tells them apart by the id of
                // p0.
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carservice_tv_num_2, "method 'onViewClicked'");
        num2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carservice_tv_num_3, "method 'onViewClicked'");
        num3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carservice_tv_num_4, "method 'onViewClicked'");
        num4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carservice_tv_num_5, "method 'onViewClicked'");
        num5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carservice_tv_num_6, "method 'onViewClicked'");
        num6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carservice_tv_num_7, "method 'onViewClicked'");
        num7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carservice_tv_num_8, "method 'onViewClicked'");
        num8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carservice_tv_num_9, "method 'onViewClicked'");
        num9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The zero key is bound last, after 1 to 9, following the keypad order rather than numeric
        // order.
        view = Utils.findRequiredView(source, R.id.carservice_tv_num_0, "method 'onViewClicked'");
        num0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Subclasses overriding this must call super so these ten listeners are still detached.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws instead of hitting null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Removing the listener before dropping the field means the view no longer holds a
        // listener that captures the target.
        num1View.setOnClickListener(null);
        num1View = null;
        num2View.setOnClickListener(null);
        num2View = null;
        num3View.setOnClickListener(null);
        num3View = null;
        num4View.setOnClickListener(null);
        num4View = null;
        num5View.setOnClickListener(null);
        num5View = null;
        num6View.setOnClickListener(null);
        num6View = null;
        num7View.setOnClickListener(null);
        num7View = null;
        num8View.setOnClickListener(null);
        num8View = null;
        num9View.setOnClickListener(null);
        num9View = null;
        num0View.setOnClickListener(null);
        num0View = null;

        // Cleared last, after every listener is detached, so the guard above only trips once all
        // of this cleanup has finished.
        this.target = null;
    }
}
