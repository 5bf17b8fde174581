/*
 * Binds the host fragment's tab bar and pager by id and clears both fields on unbind. A lookup
 * throws when a view is missing or has another type, and a second unbind throws
 * IllegalStateException because the target reference is dropped after the first.
 */
package com.ralvadex.interaction.forum.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;

public class UserManagerFragment_ViewBinding<T extends UserManagerFragment> implements Unbinder {
    /**
     * Kept so that unbind can reach the fragment whose two view fields it must clear.
     */
    protected T target;

    @UiThread
    public UserManagerFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mManagerTab = Utils.findRequiredViewAsType(source, R.id.forum_tab, "field 'mManagerTab'", TabLayout.class);
        target.mManagerVp = Utils.findRequiredViewAsType(source, R.id.forum_vp_manager, "field 'mManagerVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mManagerTab = null;
        target.mManagerVp = null;

        this.target = null;
    }
}
