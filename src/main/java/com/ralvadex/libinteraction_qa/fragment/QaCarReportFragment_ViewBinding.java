/*
 * Butter Knife binding for the fragment's three @BindView fields. The constructor looks each view
 * up by id in source and assigns it to the target. findRequiredViewAsType fails if a view is
 * missing or has another type. unbind nulls those fields and the target, so a second unbind throws
 * IllegalStateException.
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

public class QaCarReportFragment_ViewBinding<T extends QaCarReportFragment> implements Unbinder {
    protected T target;

    @UiThread
    public QaCarReportFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mReportRv = Utils.findRequiredViewAsType(source, R.id.qa_rv_report, "field 'mReportRv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.qa_refresh, "field 'mRefreshLayout'", BPRefreshLayout.class);
        target.mLoadingContainer = Utils.findRequiredViewAsType(source, R.id.interaction_qa_loading_view, "field 'mLoadingContainer'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mReportRv = null;
        target.mRefreshLayout = null;
        target.mLoadingContainer = null;

        this.target = null;
    }
}
