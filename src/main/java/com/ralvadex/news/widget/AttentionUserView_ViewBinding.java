/*
 * Wires up the three views that AttentionUserView declares with @BindView. The constructor looks
 * each one up in the source view by id and required type and writes it into the target's fields.
 * unbind clears those fields again.
 */
package com.ralvadex.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.UserImageView;

public class AttentionUserView_ViewBinding<T extends AttentionUserView> implements Unbinder {
    protected T target;

    @UiThread
    public AttentionUserView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the inflated layout or the view
        // has another type, so the layout and the field types must match.
        target.mUserImage = Utils.findRequiredViewAsType(source, R.id.circle_img_user, "field 'mUserImage'", UserImageView.class);
        target.mUserTxt = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserTxt'", TextView.class);
        target.mLiveImage = Utils.findRequiredViewAsType(source, R.id.live_image, "field 'mLiveImage'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mUserImage = null;
        target.mUserTxt = null;
        target.mLiveImage = null;

        this.target = null;
    }
}
