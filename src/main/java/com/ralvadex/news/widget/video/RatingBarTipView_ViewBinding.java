/*
 * Binding that assigns RatingBarTipView's close icon and rating bar from the inflated layout, and
 * clears both fields on unbind. Unlike the article binding, it installs no listeners, so unbind
 * has nothing to detach.
 */
package com.ralvadex.news.widget.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.RatingBar;

public class RatingBarTipView_ViewBinding<T extends RatingBarTipView> implements Unbinder {
    protected T target;

    @UiThread
    public RatingBarTipView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view is not of the expected
        // class, and the message names the field.
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.mRbRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_rating_bar, "field 'mRbRatingBar'", RatingBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvClose = null;
        target.mRbRatingBar = null;

        this.target = null;
    }
}
