/*
 * Fills PersonPostListFragment's three view fields from the inflated layout by id when the binding
 * is constructed. It keeps the fragment so that unbind can later set those fields back to null,
 * and unbind is allowed only once.
 */
package com.ralvadex.libinteraction_community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libinteraction_community.R;

public class PersonPostListFragment_ViewBinding<T extends PersonPostListFragment>
        implements Unbinder {
    protected T target;

    @UiThread
    public PersonPostListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if a view is missing or has the wrong type; the field
        // description names the field in that error.
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.interaction_community_rv, "field 'mListRv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.interaction_community_refreshLayout, "field 'mRefreshLayout'", BPRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.interaction_communityloading_view, "field 'mLoadingView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListRv = null;
        target.mRefreshLayout = null;
        target.mLoadingView = null;

        // Dropping the reference both marks the binding as cleared and stops it from holding on to
        // the fragment.
        this.target = null;
    }
}
