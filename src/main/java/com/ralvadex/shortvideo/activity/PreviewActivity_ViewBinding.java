/*
 * Wires PreviewActivity to its layout. The constructor looks up the video view and the close
 * button inside the given root view, stores the video view in the target's field, and routes
 * close-button clicks to onClickClose. unbind reverses this and may run only once, since a second
 * call finds target null and throws.
 */
package com.ralvadex.shortvideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.shortvideo.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PreviewActivity_ViewBinding<T extends PreviewActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private   View view2131493542;

    @UiThread
    public PreviewActivity_ViewBinding(final T target, View view) {
        this.target = target;
        target.mVideoView = (TXCloudVideoView) Utils.findRequiredViewAsType(view, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_close, "method 'onClickClose'");
        this.view2131493542 = findRequiredView;
        // The debouncing listener drops rapid repeat taps, and each accepted click is wrapped in
        // instrumentation enter and exit calls.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onClickClose(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mVideoView = null;
        this.view2131493542.setOnClickListener(null);
        this.view2131493542 = null;
        this.target = null;
    }
}
