/*
 * Butter Knife binding for HotPostActivity: it finds the required pager view and assigns it to
 * mHotVp, and unbind sets it back to null.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;

public class HotPostActivity_ViewBinding<T extends HotPostActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HotPostActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mHotVp = Utils.findRequiredViewAsType(source, R.id.forum_vp_hot, "field 'mHotVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHotVp = null;

        this.target = null;
    }
}
