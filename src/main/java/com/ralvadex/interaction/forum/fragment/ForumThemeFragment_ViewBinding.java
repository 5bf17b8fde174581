/*
 * Binds the grid RecyclerView and the root FrameLayout of a ForumThemeFragment by resource id, and
 * nulls them in unbind. The fragment's initViews dereferences both, so they must be bound before
 * it runs. A second unbind throws, because the first one cleared target.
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

public class ForumThemeFragment_ViewBinding<T extends ForumThemeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ForumThemeFragment_ViewBinding(T t, View view) {
        this.target = t;
        t.mForumCenterRv = Utils.findRequiredViewAsType(view, R.id.forum_center_rl, "field 'mForumCenterRv'", RecyclerView.class);
        t.mRootFl = Utils.findRequiredViewAsType(view, R.id.forum_fl_root, "field 'mRootFl'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mForumCenterRv = null;
        t.mRootFl = null;
        this.target = null;
    }
}
