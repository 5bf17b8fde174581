/*
 * Binds the coupon screen's image, obtain button, grant checkbox and agreement text into fields of
 * the target activity, and sends clicks on the obtain button to the activity's onClick. The
 * constructor looks up each view by id in the source view, and each required lookup fails if the
 * id is missing. unbind later clears those fields and the click listener, and it may run only
 * once.
 */
package com.ralvadex.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CouponObtainActivity_ViewBinding<T extends CouponObtainActivity> implements Unbinder {
    protected T target;
    /**
     * Keeps the obtain button so unbind can remove the listener from the same view after the
     * target's field has been cleared.
     */
    private View viewTvObtain;

    @UiThread
    public CouponObtainActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.tv_obtain, "field 'tvObtain' and method 'onClick'");
        target.tvObtain = Utils.castView(view, R.id.tv_obtain, "field 'tvObtain'", TextView.class);
        viewTvObtain = view;
        // The NBS enter and exit calls surround the activity's own handler so the click is
        // reported around it, and the debouncing base class drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.cbGrant2 = Utils.findRequiredViewAsType(source, R.id.cb_grant2, "field 'cbGrant2'", CheckBox.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.ivImage = null;
        t.tvObtain = null;
        t.cbGrant2 = null;
        t.tvAgreement = null;
        this.viewTvObtain.setOnClickListener(null);
        this.viewTvObtain = null;
        this.target = null;
    }
}
