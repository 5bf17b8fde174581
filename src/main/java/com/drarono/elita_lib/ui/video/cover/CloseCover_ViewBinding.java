/*
 * Binds the close icon of CloseCover and routes its clicks to onViewClick, with tracing calls
 * around each click; unbind clears the field and the listener.
 */
package com.drarono.elita_lib.ui.video.cover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.elita_lib.R;

public class CloseCover_ViewBinding implements Unbinder {
    private CloseCover target;

    private View iconView;

    @UiThread
    public CloseCover_ViewBinding(final CloseCover target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseIcon' and method 'onViewClick'");
        target.mCloseIcon = Utils.castView(view, R.id.iv_close, "field 'mCloseIcon'", ImageView.class);
        // Kept so unbind can detach the click listener from the same view it was set on.
        iconView = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick, so one tap
        // does not send the close event several times.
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
        CloseCover target = this.target;
        // A second unbind throws, since target is cleared before the view and listener are
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseIcon = null;

        iconView.setOnClickListener(null);
        iconView = null;
    }
}
