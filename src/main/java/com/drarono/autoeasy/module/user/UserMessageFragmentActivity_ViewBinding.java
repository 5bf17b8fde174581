/*
 * Looks up the EndLoadListView with id fragment_list_messages in source and assigns it to the
 * activity's mPTRListView. unbind clears that field and the target, and throws on a second call.
 */
package com.drarono.autoeasy.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

public class UserMessageFragmentActivity_ViewBinding<T extends UserMessageFragmentActivity>
        implements
        Unbinder {
    protected T target;

    @UiThread
    public UserMessageFragmentActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Construction throws if the view is absent or is not an EndLoadListView.
        target.mPTRListView = Utils.findRequiredViewAsType(source, R.id.fragment_list_messages,
                "field 'mPTRListView'", EndLoadListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mPTRListView = null;

        this.target = null;
    }
}
