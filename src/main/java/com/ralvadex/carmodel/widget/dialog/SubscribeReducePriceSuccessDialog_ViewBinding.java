/*
 * Connects the views of a dialog layout to the target dialog's fields and sends clicks from six
 * views to the target's single onViewClicked handler. The constructor finds each required view
 * under the given root and casts it into a target field where one exists. It also keeps every
 * clickable view in a private field so that unbind can later remove its listener. Each click goes
 * through a debouncing listener, and instrumentation enter/exit calls wrap the handler. unbind may
 * run only once; afterwards the target's bound fields and this object's references are null.
 */
package com.ralvadex.carmodel.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SubscribeReducePriceSuccessDialog_ViewBinding<T extends SubscribeReducePriceSuccessDialog> implements Unbinder {
    /**
     * Stays non-null from construction until unbind, and unbind uses its null value to detect a
     * second call.
     */
    protected T target;
    /**
     * These six views only get click listeners in the constructor; they are held here so unbind
     * can detach those listeners and release the views.
     */
    private View viewOpen;
    private View viewTopVend;
    private View viewBottomVend;
    private View viewTopAskPrice;
    private View viewBottomAskPrice;
    private View viewClose;

    @UiThread
    public SubscribeReducePriceSuccessDialog_ViewBinding(final T t, View view) {
        this.target = t;
        t.mTvTopCarName = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_top_car_name, "field 'mTvTopCarName'", TextView.class);
        t.mTvTopCarPrice = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_top_car_price, "field 'mTvTopCarPrice'", TextView.class);
        t.mTvBottomCarName = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_bottom_car_name, "field 'mTvBottomCarName'", TextView.class);
        t.mTvBottomCarPrice = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_bottom_car_price, "field 'mTvBottomCarPrice'", TextView.class);
        t.mTvTopReducePrice = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_reduce_notify_price_top, "field 'mTvTopReducePrice'", TextView.class);
        t.mTvBottomReducePrice = Utils.findRequiredViewAsType(view, R.id.carmodel_tv_reduce_notify_price_bottom, "field 'mTvBottomReducePrice'", TextView.class);
        t.mTvTitle = Utils.findRequiredViewAsType(view, R.id.carmodel_dialog_title, "field 'mTvTitle'", TextView.class);
        t.mFlOpen = Utils.findRequiredViewAsType(view, R.id.carmodel_fl_open_push, "field 'mFlOpen'", FrameLayout.class);
        // carmodel_tv_open needs both a target field and a click listener, so it is found once as
        // a plain View and then cast, instead of using findRequiredViewAsType.
        View findRequiredView = Utils.findRequiredView(view, R.id.carmodel_tv_open, "field 'mTvOepn' and method 'onViewClicked'");
        t.mTvOepn = Utils.castView(findRequiredView, R.id.carmodel_tv_open, "field 'mTvOepn'", TextView.class);
        this.viewOpen = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // The enter/exit calls bracket the handler so the click is recorded around it; the
                // handler gets the clicked view, and its id tells which of the six views fired.
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                t.onViewClicked(view2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This view only gets a listener, so no target field is set and no cast is needed; the
        // next four views follow the same pattern.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.carmodel_rl_top_vend, "method 'onViewClicked'");
        this.viewTopVend = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                t.onViewClicked(view2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.carmodel_rl_bottom_vend, "method 'onViewClicked'");
        this.viewBottomVend = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                t.onViewClicked(view2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.carmodel_tv_top_ask_price, "method 'onViewClicked'");
        this.viewTopAskPrice = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                t.onViewClicked(view2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.carmodel_tv_bottom_ask_price, "method 'onViewClicked'");
        this.viewBottomAskPrice = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                t.onViewClicked(view2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.carmodel_iv_close, "method 'onViewClicked'");
        this.viewClose = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                t.onViewClicked(view2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // once.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mTvTopCarName = null;
        t.mTvTopCarPrice = null;
        t.mTvBottomCarName = null;
        t.mTvBottomCarPrice = null;
        t.mTvTopReducePrice = null;
        t.mTvBottomReducePrice = null;
        t.mTvTitle = null;
        t.mFlOpen = null;
        t.mTvOepn = null;
        // Each listener is removed before the reference is dropped, because the anonymous
        // listeners capture the target and would otherwise stay reachable through the views.
        this.viewOpen.setOnClickListener(null);
        this.viewOpen = null;
        this.viewTopVend.setOnClickListener(null);
        this.viewTopVend = null;
        this.viewBottomVend.setOnClickListener(null);
        this.viewBottomVend = null;
        this.viewTopAskPrice.setOnClickListener(null);
        this.viewTopAskPrice = null;
        this.viewBottomAskPrice.setOnClickListener(null);
        this.viewBottomAskPrice = null;
        this.viewClose.setOnClickListener(null);
        this.viewClose = null;
        // Clearing target last marks the binding as released for the check above.
        this.target = null;
    }
}
