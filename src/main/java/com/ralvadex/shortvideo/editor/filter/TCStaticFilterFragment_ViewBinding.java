/*
 * Connects the fragment's confirm image and filter list fields to their views by id, and failing
 * loudly if a view is missing or has the wrong type. unbind clears both fields and drops the
 * target, so a second call throws.
 */
package com.ralvadex.shortvideo.editor.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.shortvideo.R;

public class TCStaticFilterFragment_ViewBinding<T extends TCStaticFilterFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TCStaticFilterFragment_ViewBinding(T target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws when the id is missing or the view is not of
        // the given class. Binding therefore fails at once rather than leaving a null field.
        target.mIvConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'mIvConfirm'", ImageView.class);
        target.mRvFilter = Utils.findRequiredViewAsType(source, R.id.filter_rv_list, "field 'mRvFilter'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvConfirm = null;
        target.mRvFilter = null;

        this.target = null;
    }
}
