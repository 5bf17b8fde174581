/*
 * Binds the four search-screen views into ForumSearchActivity's fields and later clears them. The
 * constructor looks up each view by id in source and casts it to the field's type, failing if a
 * view is absent. unbind nulls the fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;

public class ForumSearchActivity_ViewBinding<T extends ForumSearchActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ForumSearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mFinish = Utils.findRequiredViewAsType(source, R.id.forum_search_cancel, "field 'mFinish'", TextView.class);
        target.mEdit = Utils.findRequiredViewAsType(source, R.id.carmodel_search_main_searchview, "field 'mEdit'", EditText.class);
        target.mClear = Utils.findRequiredViewAsType(source, R.id.forum_search_iv_clear, "field 'mClear'", ImageView.class);
        target.mRlv = Utils.findRequiredViewAsType(source, R.id.forum_search_rlv, "field 'mRlv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFinish = null;
        target.mEdit = null;
        target.mClear = null;
        target.mRlv = null;

        this.target = null;
    }
}
