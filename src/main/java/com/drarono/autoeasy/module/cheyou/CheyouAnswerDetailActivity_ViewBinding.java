/*
 * Binds a CheyouAnswerDetailActivity to its layout and wires two click handlers. The title, list
 * and footer are looked up by id. The like and comment views are each found once, cast to TextView
 * for the activity's mZanView and mComment fields, and given a listener that calls onZanClick or
 * onCommentClick. viewZan and viewComment keep their own references so unbind can detach the
 * listeners after the activity's fields are cleared.
 */
package com.drarono.autoeasy.module.cheyou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

public class CheyouAnswerDetailActivity_ViewBinding<T extends CheyouAnswerDetailActivity> implements Unbinder {
    protected T target;

    private View viewZan;
    private View viewComment;

    @UiThread
    public CheyouAnswerDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source,R.id.titleView, "field 'mTitle'", TitleView.class);
        target.mPtListView = Utils.findRequiredViewAsType(source,R.id.pt_list, "field 'mPtListView'", EndLoadListView.class);
        target.mFootView = Utils.findRequiredViewAsType(source,R.id.foot_view, "field 'mFootView'", LinearLayout.class);
        View view;
        // findRequiredView only checks that the id exists, and castView then checks the TextView
        // type. The message names both the field and the method, so a failure points at both uses
        // of the view.
        view = Utils.findRequiredView(source, R.id.tv_zan, "field 'mZanView' and method 'onZanClick'");
        target.mZanView = Utils.castView(view, R.id.tv_zan, "field 'mZanView'", TextView.class);
        viewZan = view;
        // Taps are debounced, so a quick double tap on the like view reaches onZanClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onZanClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mComment' and method 'onCommentClick'");
        target.mComment = Utils.castView(view, R.id.tv_comment, "field 'mComment'", TextView.class);
        viewComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitle = null;
        target.mPtListView = null;
        target.mFootView = null;
        target.mZanView = null;
        target.mComment = null;

        // Listeners are removed through the binding's own references because the activity's fields
        // were just set to null. Calling unbind twice throws before reaching here.
        viewZan.setOnClickListener(null);
        viewZan = null;
        viewComment.setOnClickListener(null);
        viewComment = null;

        this.target = null;
    }
}
