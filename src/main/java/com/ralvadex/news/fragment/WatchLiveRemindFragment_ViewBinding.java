/*
 * Looks up the live reminder view in the fragment's layout by id and type and assigns it to the
 * fragment when constructed. unbind nulls that field and the stored target, and a second unbind
 * throws IllegalStateException because target is then null.
 */
package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.live.LiveRemindView;

public class WatchLiveRemindFragment_ViewBinding<T extends WatchLiveRemindFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WatchLiveRemindFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mLiveRemindView = Utils.findRequiredViewAsType(source, R.id.live_remind_view, "field 'mLiveRemindView'", LiveRemindView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLiveRemindView = null;

        this.target = null;
    }
}
