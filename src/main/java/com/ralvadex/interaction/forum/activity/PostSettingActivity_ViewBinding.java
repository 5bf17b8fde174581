/*
 * Butter Knife binder that looks up PostSettingActivity's seven views in a root view and stores
 * them into its fields. unbind clears those fields and its own reference to the activity.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;

public class PostSettingActivity_ViewBinding<T extends PostSettingActivity> implements Unbinder {
    protected T target;

    /**
     * Butter Knife's findRequiredViewAsType throws if an id is missing or the view has the wrong
     * type; the quoted field name appears in that error.
     */
    @UiThread
    public PostSettingActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mChoiceReasonRv = Utils.findRequiredViewAsType(source, R.id.forum_rv_choice_reason, "field 'mChoiceReasonRv'", RecyclerView.class);
        target.mDigestTagRv = Utils.findRequiredViewAsType(source, R.id.forum_rv_digest_tag, "field 'mDigestTagRv'", RecyclerView.class);
        target.mNotifyRv = Utils.findRequiredViewAsType(source, R.id.forum_rv_notify, "field 'mNotifyRv'", RecyclerView.class);
        target.mSortTv = Utils.findRequiredViewAsType(source, R.id.forum_tv_sort, "field 'mSortTv'", TextView.class);
        target.mNotifyTv = Utils.findRequiredViewAsType(source, R.id.forum_tv_notify, "field 'mNotifyTv'", TextView.class);
        target.mReasonTv = Utils.findRequiredViewAsType(source, R.id.forum_tv_reason, "field 'mReasonTv'", TextView.class);
        target.mReasonEt = Utils.findRequiredViewAsType(source, R.id.forum_et_reason, "field 'mReasonEt'", EditText.class);
    }

    /**
     * A second call throws because target is already null. Nulling each field releases the views
     * from the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mChoiceReasonRv = null;
        target.mDigestTagRv = null;
        target.mNotifyRv = null;
        target.mSortTv = null;
        target.mNotifyTv = null;
        target.mReasonTv = null;
        target.mReasonEt = null;

        this.target = null;
    }
}
