/*
 * Binds the refresh layout, the recommendation list and the top icon of a ForumSquareFragment to
 * their fields by resource id, and clears them in unbind. The constructor runs on the UI thread
 * with the fragment's inflated root. Each required lookup throws if the id is absent or the view
 * type differs, and the message names the field.
 */
package com.ralvadex.interaction.forum.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class ForumSquareFragment_ViewBinding<T extends ForumSquareFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ForumSquareFragment_ViewBinding(T t, View view) {
        this.target = t;
        t.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.interaction_forum_srl_refresh, "field 'mRefreshLayout'", BPRefreshLayout.class);
        t.mRecommendRv = Utils.findRequiredViewAsType(view, R.id.forum_rv_recommend, "field 'mRecommendRv'", RecyclerView.class);
        t.mTopIv = Utils.findRequiredViewAsType(view, R.id.forum_detail_top_icon, "field 'mTopIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // unbind works only once; target is null afterwards, so a repeat call throws.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mRefreshLayout = null;
        t.mRecommendRv = null;
        t.mTopIv = null;
        this.target = null;
    }
}
