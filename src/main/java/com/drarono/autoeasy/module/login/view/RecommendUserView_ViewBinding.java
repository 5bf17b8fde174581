/*
 * Connects RecommendUserView's five annotated fields to child views of source. The constructor
 * finds each view by ID and assigns it, failing if a view is missing or has the wrong type. unbind
 * sets those fields to null and drops the target.
 */
package com.drarono.autoeasy.module.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.module.login.R;
import com.ralvadex.personalcenter.view.FocusView;

public class RecommendUserView_ViewBinding<T extends RecommendUserView> implements Unbinder {
    protected T target;

    @UiThread
    public RecommendUserView_ViewBinding(T target, View source) {
        this.target = target;

        target.mFocusView = Utils.findRequiredViewAsType(source, R.id.focus_view, "field 'mFocusView'", FocusView.class);
        target.mUserImage = Utils.findRequiredViewAsType(source, R.id.circle_img_user, "field 'mUserImage'", ImageView.class);
        target.mUserTxt = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserTxt'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mIvBigV = Utils.findRequiredViewAsType(source, R.id.iv_big_v, "field 'mIvBigV'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mFocusView = null;
        target.mUserImage = null;
        target.mUserTxt = null;
        target.mTvDesc = null;
        target.mIvBigV = null;

        this.target = null;
    }
}
