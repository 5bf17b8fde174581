/*
 * Connects the four @BindView fields of a VideoInfoAuthorView to the views with matching ids under
 * source, and clears them again. The constructor looks up each id and casts it to the field's
 * type. unbind nulls the fields and then the target, so a second unbind throws
 * IllegalStateException.
 */
package com.ralvadex.news.widget.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.UserImageView;

public class VideoInfoAuthorView_ViewBinding<T extends VideoInfoAuthorView> implements Unbinder {
    protected T target;

    @UiThread
    public VideoInfoAuthorView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id, and the message names the field
        // that could not be bound.
        target.mFocusLayout = Utils.findRequiredViewAsType(source, R.id.focus_layout, "field 'mFocusLayout'", FrameLayout.class);
        target.mUserImage = Utils.findRequiredViewAsType(source, R.id.circle_img_user, "field 'mUserImage'", UserImageView.class);
        target.mUserTxt = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserTxt'", TextView.class);
        target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_role_label, "field 'mUserInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFocusLayout = null;
        target.mUserImage = null;
        target.mUserTxt = null;
        target.mUserInfo = null;

        // Clearing target last makes the null check above reject any later unbind.
        this.target = null;
    }
}
