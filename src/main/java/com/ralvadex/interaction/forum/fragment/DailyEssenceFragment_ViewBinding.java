/*
 * Assigns the four views DailyEssenceFragment uses by looking up their ids in the inflated layout,
 * and clears them again later. The constructor fills the fields on the target. unbind sets them to
 * null and drops the target, so a second unbind throws.
 */
package com.ralvadex.interaction.forum.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class DailyEssenceFragment_ViewBinding<T extends DailyEssenceFragment> implements Unbinder {

    protected T target;

    @UiThread
    public DailyEssenceFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws when the id is missing or the view has the wrong type; the message names the
        // field.
        target.mRvDaily = Utils.findRequiredViewAsType(source, R.id.interaction_forum_rv_daily, "field 'mRvDaily'", RecyclerView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.forum_bp_refresh, "field 'mRefreshView'", BPRefreshLayout.class);
        target.mRootFl = Utils.findRequiredViewAsType(source, R.id.forum_fl_essence_root, "field 'mRootFl'", FrameLayout.class);
        target.mLoadingNsv = Utils.findRequiredViewAsType(source, R.id.forum_loading_view, "field 'mLoadingNsv'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first call, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvDaily = null;
        target.mRefreshView = null;
        target.mRootFl = null;
        target.mLoadingNsv = null;

        this.target = null;
    }
}
