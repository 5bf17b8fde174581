/*
 * Binds an ActiveUsersActivity to its layout by looking up the title view and the end-loading list
 * by id and writing them into the activity's fields. A missing or mistyped view makes the
 * constructor throw.
 */
package com.drarono.autoeasy.module.cheyou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

public class ActiveUsersActivity_ViewBinding<T extends ActiveUsersActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ActiveUsersActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source,R.id.titleView, "field 'mTitle'", TitleView.class);
        target.mPtListView = Utils.findRequiredViewAsType(source,R.id.pt_list, "field 'mPtListView'", EndLoadListView.class);
    }

    /**
     * Clears both fields and then target, so a second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitle = null;
        target.mPtListView = null;

        this.target = null;
    }
}
