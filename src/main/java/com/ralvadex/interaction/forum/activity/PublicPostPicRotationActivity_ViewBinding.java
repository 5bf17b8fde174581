/*
 * Binds the rotation screen's image view to its activity field and routes clicks on the cancel,
 * confirm and rotate views to the activity's onViewClick, in the style of Butter Knife generated
 * bindings. The constructor stores the image view and keeps the three clickable views so that
 * unbind can detach their listeners. unbind clears the field, removes the listeners and drops the
 * target, and it throws if called again.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PublicPostPicRotationActivity_ViewBinding<T extends PublicPostPicRotationActivity> implements Unbinder {
    /**
     * Held until unbind; a null target marks the bindings as cleared.
     */
    protected T target;
    /**
     * These three views are kept only so unbind can remove their listeners.
     */
    private View cancelRotationView;
    private View confirmRotationView;
    private View rotateView;

    /**
     * Runs on the UI thread. Any of the four ids missing from source makes Utils throw with the
     * quoted description.
     */
    @UiThread
    public PublicPostPicRotationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRotationPicIv = Utils.findRequiredViewAsType(source, R.id.forum_iv_rotation_pic, "field 'mRotationPicIv'", ImageView.class);
        View cancelTimeView = Utils.findRequiredView(source, R.id.forum_tv_cancel_rotation, "method 'onViewClick'");
        cancelRotationView = cancelTimeView;
        // Clicks are debounced and bracketed by instrumentation calls. All three views forward to
        // the same onViewClick, which tells them apart by view id.
        cancelTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View confirmTimeView = Utils.findRequiredView(source, R.id.forum_tv_confirm_rotation, "method 'onViewClick'");
        confirmRotationView = confirmTimeView;
        confirmTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View rotateTimeView = Utils.findRequiredView(source, R.id.forum_iv_rotation, "method 'onViewClick'");
        rotateView = rotateTimeView;
        rotateTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails here because the target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling this field lets the activity's load callback skip setting the image after
        // unbind.
        target.mRotationPicIv = null;

        // Each listener is detached before its reference is dropped, since the view cannot be
        // reached from here afterwards.
        cancelRotationView.setOnClickListener(null);
        cancelRotationView = null;
        confirmRotationView.setOnClickListener(null);
        confirmRotationView = null;
        rotateView.setOnClickListener(null);
        rotateView = null;

        this.target = null;
    }
}
