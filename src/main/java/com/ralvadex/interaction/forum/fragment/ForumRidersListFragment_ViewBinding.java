/*
 * Binds the list, the refresh layout and the loading container of a ForumRidersListFragment by the
 * ids its @BindView fields declare, and nulls them in unbind. The fragment's initViews and
 * initLoading dereference these fields, so binding on the UI thread with the inflated root must
 * happen before they run. A missing or mistyped view throws, naming the field.
 */
package com.ralvadex.interaction.forum.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class ForumRidersListFragment_ViewBinding<T extends ForumRidersListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ForumRidersListFragment_ViewBinding(T t, View view) {
        this.target = t;
        t.mRlv = Utils.findRequiredViewAsType(view, R.id.forum_rlv, "field 'mRlv'", RecyclerView.class);
        t.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.forum_refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
        t.mLoadingContent = Utils.findRequiredViewAsType(view, R.id.forum_loading_content, "field 'mLoadingContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second unbind throws, because the first one cleared target.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mRlv = null;
        t.mRefreshLayout = null;
        t.mLoadingContent = null;
        this.target = null;
    }
}
