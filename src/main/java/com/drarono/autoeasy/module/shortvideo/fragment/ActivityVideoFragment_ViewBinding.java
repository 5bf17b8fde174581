/*
 * Copies three views from the inflated layout into the fragment's fields by id when constructed,
 * and clears them on unbind. Unbind works once; a second call throws because target is already
 * null.
 */
package com.drarono.autoeasy.module.shortvideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

public class ActivityVideoFragment_ViewBinding<T extends ActivityVideoFragment> implements Unbinder
{
    protected T target;
    
    @UiThread
    public ActivityVideoFragment_ViewBinding(final T target, final View source) {
        this.target = target;
        // Butter Knife throws if a required view is missing or has another type, naming the field
        // in the message.
        target.mYcRefreshLayout = Utils.findRequiredViewAsType(source, R.id.yc_smart_refresh_layout, "field 'mYcRefreshLayout'", YCRefreshLayout.class);
        target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'mRvTopic'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.layout_no_network, "field 'mEmptyView'");
    }
    
    @CallSuper
    @Override
    public void unbind() {
        final T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mYcRefreshLayout = null;
        target.mRvTopic = null;
        target.mEmptyView = null;
        // Clearing target marks this binding as spent for the check at the top.
        this.target = null;
    }
}
