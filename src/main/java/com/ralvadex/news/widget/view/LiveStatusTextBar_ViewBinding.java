/*
 * Butter Knife binding for LiveStatusTextBar. The constructor finds the two status TextViews in
 * source by id and assigns them to the target's fields. unbind() nulls those fields and drops the
 * target, so a second unbind() throws IllegalStateException.
 */
package com.ralvadex.news.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class LiveStatusTextBar_ViewBinding<T extends LiveStatusTextBar> implements Unbinder {
    protected T target;

    @UiThread
    public LiveStatusTextBar_ViewBinding(T target, View source) {
        this.target = target;
        // The quoted description only names the field in the error raised when the id is missing
        // or the view is not a TextView.
        target.mTvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'mTvLiveStatus'", TextView.class);
        target.mTvLiveStatusMessage = Utils.findRequiredViewAsType(source, R.id.tv_live_status_message, "field 'mTvLiveStatusMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvLiveStatus = null;
        target.mTvLiveStatusMessage = null;
        this.target = null;
    }
}
