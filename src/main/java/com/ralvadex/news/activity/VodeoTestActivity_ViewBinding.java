/*
 * Binds VodeoTestActivity's two BpVideoView fields to the views with ids video_view and
 * video_view2, and construction fails if either view is absent or of the wrong type. unbind clears
 * both fields and the target. A second call throws IllegalStateException because target is null by
 * then.
 */
package com.ralvadex.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.lib.player.detail.BpVideoView;
import com.ralvadex.news.R;

public class VodeoTestActivity_ViewBinding<T extends VodeoTestActivity> implements Unbinder {
    protected T target;

    @UiThread
    public VodeoTestActivity_ViewBinding(T target, View view) {
        this.target = target;
        target.bpVideoView = Utils.findRequiredViewAsType(view, R.id.video_view, "field 'bpVideoView'", BpVideoView.class);
        target.bpVideoView2 = Utils.findRequiredViewAsType(view, R.id.video_view2, "field 'bpVideoView2'", BpVideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity.bpVideoView = null;
        activity.bpVideoView2 = null;
        this.target = null;
    }
}
