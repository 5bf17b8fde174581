/*
 * Binds a QaPersonHomeAnswerFragment target by copying its RecyclerView, refresh layout and
 * loading container from the inflated layout into the matching fields. unbind nulls them again. No
 * listeners are set here, so unbinding only clears references. The target's code that uses these
 * fields must run after construction and before unbind.
 */
package com.ralvadex.libinteraction_qa.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libinteraction_qa.R;

public class QaPersonHomeAnswerFragment_ViewBinding<T extends QaPersonHomeAnswerFragment> implements Unbinder {
    protected T target;

    @UiThread
    public QaPersonHomeAnswerFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so a layout
        // without these views fails at bind time.
        target.mRlAsk = Utils.findRequiredViewAsType(source, R.id.rl_ask, "field 'mRlAsk'", RecyclerView.class);
        target.mYcRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bp_refresh, "field 'mYcRefreshLayout'", BPRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.interaction_qa_loading_view, "field 'loadingView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Repeating unbind throws, because the last line below clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRlAsk = null;
        target.mYcRefreshLayout = null;
        target.loadingView = null;

        this.target = null;
    }
}
