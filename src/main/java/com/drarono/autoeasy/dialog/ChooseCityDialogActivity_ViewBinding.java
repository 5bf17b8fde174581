/*
 * Binds the choose-city dialog activity. The title text goes into the activity's field. The
 * go-to-city-settings link and the confirm button have no fields and only forward their clicks to
 * the activity's onViewClicked. unbind clears the title field and detaches both listeners, and a
 * second call throws.
 */
package com.drarono.autoeasy.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class ChooseCityDialogActivity_ViewBinding<T extends ChooseCityDialogActivity> implements Unbinder {
    protected T target;

    /**
     * These two views are reachable only through these fields, which unbind needs in order to
     * detach their listeners.
     */
    private View viewGoCitySettings;
    private View viewConfirm;

    @UiThread
    public ChooseCityDialogActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        // The description string names only the method, so a missing id raises an error that
        // points at onViewClicked.
        viewGoCitySettings = Utils.findRequiredView(source, R.id.tv_go_city_settings, "method 'onViewClicked'");
        viewGoCitySettings.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        viewConfirm = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleTv = null;

        viewGoCitySettings.setOnClickListener(null);
        viewGoCitySettings = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;

        this.target = null;
    }
}
