/*
 * Connects QaPersonHomeQuestionFragment's list, refresh layout and overlay fields to the views
 * with matching ids under a root view, and clears those fields again on unbind.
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

public class QaPersonHomeQuestionFragment_ViewBinding<T extends QaPersonHomeQuestionFragment> implements Unbinder {
    protected T target;

    @UiThread
    public QaPersonHomeQuestionFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view has the wrong type, and the field
        // name appears in the failure message.
        target.mRlReplay = Utils.findRequiredViewAsType(source, R.id.rl_ask, "field 'mRlReplay'", RecyclerView.class);
        target.mYcRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bp_refresh, "field 'mYcRefreshLayout'", BPRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.interaction_qa_loading_view, "field 'loadingView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRlReplay = null;
        target.mYcRefreshLayout = null;
        target.loadingView = null;

        this.target = null;
    }
}
