/*
 * Binds the views of a settings screen into the fields of a SettingFragment and releases them
 * again. The constructor looks up each view by its resource id in the inflated source view and
 * assigns it to the matching field on the target. unbind clears those same fields and then the
 * target reference. The two must be called in that order, once each. No click listeners are
 * attached here, so the fragment wires any behaviour itself after binding.
 */
package com.ralvadex.personalcenter.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.widgets.AvatarImageView;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks this binding as already
     * released.
     */
    protected T target;

    @UiThread
    public SettingFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is absent from the source view or if
        // the view is not of the given class. The quoted text names the field in that error. A
        // layout change that drops or retypes one of these ids fails at bind time rather than
        // later.
        target.mCheckVersionView = Utils.findRequiredViewAsType(source, R.id.more_check_versions_rl, "field 'mCheckVersionView'", RelativeLayout.class);
        target.mSetCleanCache = Utils.findRequiredViewAsType(source, R.id.more_clendata_rl, "field 'mSetCleanCache'", RelativeLayout.class);
        target.mCacheView = Utils.findRequiredViewAsType(source, R.id.more_cachesize_tv, "field 'mCacheView'", TextView.class);
        // findRequiredView checks only that the view exists, so this field and the other plain
        // lookups receive an untyped View.
        target.mRlMoreAbout = Utils.findRequiredView(source, R.id.more_about_rl, "field 'mRlMoreAbout'");
        target.mMoreSetting = Utils.findRequiredView(source, R.id.more_set_setting, "field 'mMoreSetting'");
        target.mPush = Utils.findRequiredViewAsType(source, R.id.more_bbs_push_ctl_rl, "field 'mPush'", RelativeLayout.class);
        target.mChangeIcon = Utils.findRequiredViewAsType(source, R.id.rlayout_change_icon, "field 'mChangeIcon'", RelativeLayout.class);
        target.mSetInviteFriend = Utils.findRequiredViewAsType(source, R.id.rlayout_invite_friend, "field 'mSetInviteFriend'", RelativeLayout.class);
        target.mExitBtn = Utils.findRequiredViewAsType(source, R.id.user_info_exit, "field 'mExitBtn'", Button.class);
        target.mRecevieAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'mRecevieAddress'", RelativeLayout.class);
        target.mFeedbackView = Utils.findRequiredView(source, R.id.more_feedback_rl, "field 'mFeedbackView'");
        target.mVideoAutoSetting = Utils.findRequiredViewAsType(source, R.id.rl_video_auto_setting, "field 'mVideoAutoSetting'", RelativeLayout.class);
        target.mVideoAutoStatus = Utils.findRequiredViewAsType(source, R.id.type_net_setting, "field 'mVideoAutoStatus'", TextView.class);
        target.mCustomerService = Utils.findRequiredViewAsType(source, R.id.customer_service, "field 'mCustomerService'", TextView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", AvatarImageView.class);
        target.mIvBigV = Utils.findRequiredViewAsType(source, R.id.iv_big_v, "field 'mIvBigV'", ImageView.class);
        target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
        target.tvProtocol = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol'");
        target.mTbNotifySwitch = Utils.findRequiredViewAsType(source, R.id.tb_notify_switch, "field 'mTbNotifySwitch'", ToggleButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind, or an unbind before the constructor ran, reaches this check and throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field assigned in the constructor is nulled here, so the fragment cannot reach
        // views of a destroyed layout. A field added to the constructor needs a matching line in
        // this method.
        target.mCheckVersionView = null;
        target.mSetCleanCache = null;
        target.mCacheView = null;
        target.mRlMoreAbout = null;
        target.mMoreSetting = null;
        target.mPush = null;
        target.mChangeIcon = null;
        target.mSetInviteFriend = null;
        target.mExitBtn = null;
        target.mRecevieAddress = null;
        target.mFeedbackView = null;
        target.mVideoAutoSetting = null;
        target.mVideoAutoStatus = null;
        target.mCustomerService = null;
        target.mAvatar = null;
        target.mIvBigV = null;
        target.rlVoice = null;
        target.tvProtocol = null;
        target.mTbNotifySwitch = null;

        this.target = null;
    }
}
