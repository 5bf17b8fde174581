/*
 * ButterKnife binding for MemberHeader: the constructor looks up each of the six views by id in
 * the source view and assigns it to the matching field of the target, and unbind clears those
 * fields again.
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

public class MemberHeader_ViewBinding<T extends MemberHeader> implements Unbinder {

    protected T target;

    @UiThread
    public MemberHeader_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // from the layout or the view has a different type.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mIvBigVip = Utils.findRequiredViewAsType(source, R.id.iv_big_vip, "field 'mIvBigVip'", ImageView.class);
        target.mTvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'mTvOwner'", TextView.class);
        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
        target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvName = null;
        target.mIvAvatar = null;
        target.mIvBigVip = null;
        target.mTvOwner = null;
        target.mTvLevel = null;
        target.mIvLevel = null;

        this.target = null;
    }
}
