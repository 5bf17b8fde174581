/*
 * Binds an AnswerCommentListActivity to its layout. Three views are looked up by id and stored in
 * the activity's fields. The bottom_ll container gets a click listener that calls the activity's
 * onViewClicked. The container is kept in viewBottomLl because the activity has no field for it,
 * and unbind needs it to remove the listener.
 */
package com.drarono.autoeasy.module.cheyou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

public class AnswerCommentListActivity_ViewBinding<T extends AnswerCommentListActivity> implements Unbinder {
    protected T target;

    private View viewBottomLl;

    @UiThread
    public AnswerCommentListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source,R.id.titleView, "field 'mTitleView'", TitleView.class);
        target.mEndLoadListView = Utils.findRequiredViewAsType(source,R.id.list_view, "field 'mEndLoadListView'", EndLoadListView.class);
        target.mBottomInputTv = Utils.findRequiredViewAsType(source,R.id.bottom_input_tv, "field 'mBottomInputTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bottom_ll, "method 'onViewClicked'");
        viewBottomLl = view;
        // DebouncingOnClickListener collapses rapid repeat taps, so a quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleView = null;
        target.mEndLoadListView = null;
        target.mBottomInputTv = null;

        // The listener is removed before the reference is dropped, so the container no longer
        // points back at the activity through the anonymous listener.
        viewBottomLl.setOnClickListener(null);
        viewBottomLl = null;

        this.target = null;
    }
}
