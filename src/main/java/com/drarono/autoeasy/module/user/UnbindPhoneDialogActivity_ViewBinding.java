/*
 * Binds a dialog activity's content text view and connects three clickable views: two click areas
 * and the close icon. All three call the same onViewClicked method with the clicked view, so the
 * activity tells them apart by id. unbind clears the field and the listeners, and throws if it is
 * called twice.
 */
package com.drarono.autoeasy.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class UnbindPhoneDialogActivity_ViewBinding<T extends UnbindPhoneDialogActivity>
        implements
        Unbinder {
    protected T target;

    /**
     * None of the three click views has a field on the target, so each is kept here only for
     * unbind to detach.
     */
    private View firstClickView;

    private View secondClickView;

    private View thirdClickView;

    @UiThread
    public UnbindPhoneDialogActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mDialogContentTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_tv,
                "field 'mDialogContentTv'", TextView.class);
        // This is a required lookup, so construction throws if source lacks this id.
        view = Utils.findRequiredView(source, R.id.firstClickV, "method 'onViewClicked'");
        firstClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view is passed on because all three listeners share one handler method.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.secondClickV, "method 'onViewClicked'");
        secondClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_close_iv, "method 'onViewClicked'");
        thirdClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mDialogContentTv = null;

        // Each listener captures target, so clearing them releases the activity from its views.
        firstClickView.setOnClickListener(null);
        firstClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
        thirdClickView.setOnClickListener(null);
        thirdClickView = null;

        this.target = null;
    }
}
