/*
 * Butter Knife binding for ImproveInfoMobileActivity. The constructor looks up each view in source
 * by id and assigns it to the activity's package-private fields, and unbind clears them again.
 */
package com.drarono.autoeasy.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.widget.PoliceView;
import com.drarono.autoeasy.module.login.widget.SelectionEditText;
import com.drarono.autoeasy.module.login.widget.SubmitView;

public class ImproveInfoMobileActivity_ViewBinding<T extends ImproveInfoMobileActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredView and findRequiredViewAsType throw when an id is missing from the layout or
     * the view has another type, so the layout must contain all seven ids; the quoted strings name
     * the field in that error.
     */
    @UiThread
    public ImproveInfoMobileActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", SelectionEditText.class);
        target.policeView = Utils.findRequiredViewAsType(source, R.id.tv_user_policy, "field 'policeView'", PoliceView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.submitView = Utils.findRequiredViewAsType(source, R.id.view_next, "field 'submitView'", SubmitView.class);
        target.tvTitleTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTitleTips'", TextView.class);
        target.viewSafely = Utils.findRequiredView(source, R.id.view_welfare_2, "field 'viewSafely'");
        target.tvSafely = Utils.findRequiredViewAsType(source, R.id.tv_savely, "field 'tvSafely'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPhone = null;
        target.policeView = null;
        target.ivBack = null;
        target.submitView = null;
        target.tvTitleTips = null;
        target.viewSafely = null;
        target.tvSafely = null;

        this.target = null;
    }
}
