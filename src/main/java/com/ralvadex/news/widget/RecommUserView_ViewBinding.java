/*
 * Looks up the recommended-user row's follow container, avatar and name views in source and stores
 * them in the target's fields; unbind then nulls those fields and drops the target. Unbind works
 * once, because a second call finds target null and throws IllegalStateException.
 */
package com.ralvadex.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.UserImageView;

public class RecommUserView_ViewBinding<T extends RecommUserView> implements Unbinder {
    protected T target;

    @UiThread
    public RecommUserView_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name appears in the message.
        target.mFocusLayout = Utils.findRequiredViewAsType(source, R.id.focus_layout, "field 'mFocusLayout'", FrameLayout.class);
        target.mUserImage = Utils.findRequiredViewAsType(source, R.id.circle_img_user, "field 'mUserImage'", UserImageView.class);
        target.mUserTxt = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserTxt'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mFocusLayout = null;
        target.mUserImage = null;
        target.mUserTxt = null;

        this.target = null;
    }
}
