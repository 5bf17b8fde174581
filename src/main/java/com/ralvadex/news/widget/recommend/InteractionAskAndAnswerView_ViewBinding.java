/*
 * Binds InteractionAskAndAnswerView's ask and answer children by id, throwing if either is missing
 * or of another type, and clears both fields on unbind.
 */
package com.ralvadex.news.widget.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class InteractionAskAndAnswerView_ViewBinding<T extends InteractionAskAndAnswerView> implements Unbinder {
    protected T target;

    @UiThread
    public InteractionAskAndAnswerView_ViewBinding(T target, View source) {
        this.target = target;

        target.mAskView = Utils.findRequiredViewAsType(source, R.id.ask_view, "field 'mAskView'", InteractionAskView.class);
        target.mAnswerView = Utils.findRequiredViewAsType(source, R.id.answer_view, "field 'mAnswerView'", InteractionAnswerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so a binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAskView = null;
        target.mAnswerView = null;

        this.target = null;
    }
}
