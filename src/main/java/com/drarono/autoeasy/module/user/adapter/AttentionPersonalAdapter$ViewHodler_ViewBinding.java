/*
 * Binds the five views of one person row to the fields of AttentionPersonalAdapter.ViewHodler:
 * round portrait, user name, fan count, car logo and follow button. Each lookup is required and
 * type-checked, so a missing id or a wrong view type makes construction throw. unbind clears all
 * five fields and the target, and throws if it is called again.
 */
package com.drarono.autoeasy.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.AttentionView;
import com.drarono.autoeasy.widget.CircleImageView;

public class AttentionPersonalAdapter$ViewHodler_ViewBinding<T extends AttentionPersonalAdapter.ViewHodler>
        implements
        Unbinder {
    protected T target;

    @UiThread
    public AttentionPersonalAdapter$ViewHodler_ViewBinding(T target, View source) {
        this.target = target;

        // The portrait must be a CircleImageView, not just any ImageView, or the type check
        // throws.
        target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.focus_person_portrait,
                "field 'mCircleImageView'", CircleImageView.class);
        target.mUserName =
                Utils.findRequiredViewAsType(source, R.id.focus_person_username, "field 'mUserName'",
                        TextView.class);
        target.mAttentionNum =
                Utils.findRequiredViewAsType(source, R.id.focus_person_active_num, "field 'mAttentionNum'",
                        TextView.class);
        target.ivCarLogo = Utils.findRequiredViewAsType(source, R.id.iv_car_logo, "field 'ivCarLogo'",
                ImageView.class);
        target.mAttentionView =
                Utils.findRequiredViewAsType(source, R.id.attentionview, "field 'mAttentionView'",
                        AttentionView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of clearing fields that are already empty.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mCircleImageView = null;
        target.mUserName = null;
        target.mAttentionNum = null;
        target.ivCarLogo = null;
        target.mAttentionView = null;

        this.target = null;
    }
}
