/*
 * Binds InteractionHeadView's two row layouts by id. unbind nulls both fields, whichever row each
 * holds after swaps.
 */
package com.ralvadex.news.widget.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class InteractionHeadView_ViewBinding<T extends InteractionHeadView> implements Unbinder {
    protected T target;

    @UiThread
    public InteractionHeadView_ViewBinding(T target, View source) {
        this.target = target;

        target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.content_layout1, "field 'mLayout1'", LinearLayout.class);
        target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.content_layout2, "field 'mLayout2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a repeat call, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLayout1 = null;
        target.mLayout2 = null;

        this.target = null;
    }
}
