/*
 * Binds the five view fields of SingleChatSettingActivity from a source view and clears them
 * again. The constructor looks up each view by id with a required, typed lookup. unbind nulls all
 * five fields and then drops the target.
 */
package com.ralvadex.rongyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.rongyun.R;

public class SingleChatSettingActivity_ViewBinding<T extends SingleChatSettingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SingleChatSettingActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // field name string appears in that error.
        target.mLlPersonal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'mLlPersonal'", LinearLayout.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
        target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mTxtUserName'", TextView.class);
        target.mToggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'mToggle'", ToggleButton.class);
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BPNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws, so bindings can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mLlPersonal = null;
        target.mAvatar = null;
        target.mTxtUserName = null;
        target.mToggle = null;
        target.navigation = null;

        // Dropping the target is what lets a repeat call fail the check above.
        this.target = null;
    }
}
