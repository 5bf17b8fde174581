/*
 * Connects a RecommendUserView to its inflated children. The constructor finds the five required
 * child views by id, checks their types and stores them in the target's fields. unbind clears
 * those fields and the target.
 */
package com.ralvadex.personalcenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;

public class RecommendUserView_ViewBinding<T extends RecommendUserView> implements Unbinder {
    protected T target;

    @UiThread
    public RecommendUserView_ViewBinding(T target, View source) {
        this.target = target;

        target.mFocusView = Utils.findRequiredViewAsType(source, R.id.focus_view, "field 'mFocusView'", FocusViewBlue2.class);
        target.mUserImage = Utils.findRequiredViewAsType(source, R.id.circle_img_user, "field 'mUserImage'", ImageView.class);
        target.mUserTxt = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserTxt'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mIvBigV = Utils.findRequiredViewAsType(source, R.id.iv_big_v, "field 'mIvBigV'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendUserView target = this.target;
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFocusView = null;
        target.mUserImage = null;
        target.mUserTxt = null;
        target.mTvDesc = null;
        target.mIvBigV = null;

        this.target = null;
    }
}
