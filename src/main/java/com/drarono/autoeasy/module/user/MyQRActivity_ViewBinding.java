/*
 * Connects a MyQRActivity layout to the activity. The title, avatar, name, QR image and invite tip
 * views fill its fields. Four share rows fill further fields, and each sends taps to onShareClick
 * with the tapped view. The share row views are also kept here so unbind can detach their
 * listeners after clearing every activity field, and unbind may be called only once.
 */
package com.drarono.autoeasy.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ScaledNameView;

public class MyQRActivity_ViewBinding<T extends MyQRActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only for unbind, which removes each listener set in the constructor.
     */
    private View shareWXView;
    private View shareQQView;
    private View shareWBView;
    private View shareSMSView;

    @UiThread
    public MyQRActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'mTitle'", TitleView.class);
        target.mUserImage = Utils.findRequiredViewAsType(source, R.id.friend_image, "field 'mUserImage'", CircleImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.profile_name_tv, "field 'mUserName'", ScaledNameView.class);
        target.mQRImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mQRImage'", ImageView.class);
        target.mInviteTip = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mInviteTip'", TextView.class);
        // Share rows are found untyped first because one view serves both the field, after the
        // cast, and the click listener.
        View view = Utils.findRequiredView(source, R.id.shareWX, "field 'mShareWX' and method 'onShareClick'");
        target.mShareWX = Utils.castView(view, R.id.shareWX, "field 'mShareWX'", LinearLayout.class);
        shareWXView = view;
        // All four rows share one handler. onShareClick gets only the clicked view, so it must
        // tell the rows apart from that view, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick(p0);
            }
        });
        // The local view is reused for each row, so its value is stored in the matching field
        // before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.shareQQ, "field 'mShareQQ' and method 'onShareClick'");
        target.mShareQQ = Utils.castView(view, R.id.shareQQ, "field 'mShareQQ'", LinearLayout.class);
        shareQQView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shareWB, "field 'mShareWB' and method 'onShareClick'");
        target.mShareWB = Utils.castView(view, R.id.shareWB, "field 'mShareWB'", LinearLayout.class);
        shareWBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shareSMS, "field 'mShareSMS' and method 'onShareClick'");
        target.mShareSMS = Utils.castView(view, R.id.shareSMS, "field 'mShareSMS'", LinearLayout.class);
        shareSMSView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are nulled before the listeners are removed. The stored row views let the
        // listener removal still work after the activity fields are gone.
        target.mTitle = null;
        target.mUserImage = null;
        target.mUserName = null;
        target.mQRImage = null;
        target.mInviteTip = null;
        target.mShareWX = null;
        target.mShareQQ = null;
        target.mShareWB = null;
        target.mShareSMS = null;

        // Each row loses its listener so a late tap cannot call onShareClick on a released
        // activity.
        shareWXView.setOnClickListener(null);
        shareWXView = null;
        shareQQView.setOnClickListener(null);
        shareQQView = null;
        shareWBView.setOnClickListener(null);
        shareWBView = null;
        shareSMSView.setOnClickListener(null);
        shareSMSView = null;
        this.target = null;
    }
}
