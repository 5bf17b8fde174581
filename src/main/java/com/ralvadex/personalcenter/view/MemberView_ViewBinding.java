/*
 * Fills MemberView's view fields from a source view by resource id, and clears them again on
 * unbind. The constructor must run before the fields are used, and unbind may run only once per
 * binding.
 */
package com.ralvadex.personalcenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;

public class MemberView_ViewBinding<T extends MemberView> implements Unbinder {
    protected T target;

    @UiThread
    public MemberView_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type,
        // naming the field in the message; mViewSignBg only needs to exist, because it is a plain
        // View.
        target.mRlUserInfo = Utils.findRequiredViewAsType(source, R.id.root_user_info, "field 'mRlUserInfo'", ViewGroup.class);
        target.mBtnSign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'mBtnSign'", TextView.class);
        target.mGroupSign = Utils.findRequiredViewAsType(source, R.id.group_sign, "field 'mGroupSign'", Group.class);
        target.mViewSignBg = Utils.findRequiredView(source, R.id.view_sign_bg, "field 'mViewSignBg'");
        target.mIvSignIcon = Utils.findRequiredViewAsType(source, R.id.iv_sign_icon, "field 'mIvSignIcon'", ImageView.class);
        target.mIvSignIconStatic = Utils.findRequiredViewAsType(source, R.id.iv_sign_icon_static, "field 'mIvSignIconStatic'", ImageView.class);
        target.mLlOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'mLlOther'", LinearLayout.class);
        target.mRlNoLogin = Utils.findRequiredViewAsType(source, R.id.root_no_login, "field 'mRlNoLogin'", ViewGroup.class);
        target.mMemberHeader = Utils.findRequiredViewAsType(source, R.id.view_header, "field 'mMemberHeader'", MemberHeader.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRlUserInfo = null;
        target.mBtnSign = null;
        target.mGroupSign = null;
        target.mViewSignBg = null;
        target.mIvSignIcon = null;
        target.mIvSignIconStatic = null;
        target.mLlOther = null;
        target.mRlNoLogin = null;
        target.mMemberHeader = null;

        // Dropping the target reference lets the view be collected and marks this binding as used
        // up.
        this.target = null;
    }
}
