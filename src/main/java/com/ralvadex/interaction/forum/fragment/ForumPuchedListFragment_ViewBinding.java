/*
 * Binds four views of a ForumPuchedListFragment to its fields by resource id, and clears them
 * again in unbind. The constructor runs on the UI thread with the fragment's inflated root view.
 * Each ButterKnife lookup throws, naming the field, if the id is absent or the view has another
 * type, so layout changes show up here. unbind works only once, because it nulls target.
 */
package com.ralvadex.interaction.forum.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class ForumPuchedListFragment_ViewBinding<T extends ForumPuchedListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ForumPuchedListFragment_ViewBinding(T t, View view) {
        this.target = t;
        t.mRlv = Utils.findRequiredViewAsType(view, R.id.forum_rlv, "field 'mRlv'", RecyclerView.class);
        t.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.forum_refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
        t.mLoadingContent = Utils.findRequiredViewAsType(view, R.id.forum_loading_content, "field 'mLoadingContent'", FrameLayout.class);
        t.mTvCount = Utils.findRequiredViewAsType(view, R.id.forum_multi_tv_count, "field 'mTvCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mRlv = null;
        t.mRefreshLayout = null;
        t.mLoadingContent = null;
        t.mTvCount = null;
        this.target = null;
    }
}
