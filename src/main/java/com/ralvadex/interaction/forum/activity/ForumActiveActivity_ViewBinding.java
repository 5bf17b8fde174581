/*
 * Butter Knife view binding for ForumActiveActivity. The constructor finds each view by id in
 * source and casts it into the target's fields. It also sets debouncing click listeners on the two
 * close icons and the ensure button, each forwarding to target.onViewClicked between the tracing
 * instrumentation's enter and exit calls. The clickable views are kept in their own fields so
 * unbind can detach their listeners, and unbind clears every field it set and then the target.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ForumActiveActivity_ViewBinding<T extends ForumActiveActivity> implements Unbinder {
    /**
     * Set to null by unbind; a second unbind checks this and throws IllegalStateException.
     */
    protected T target;

    private View closeView;

    private View ensureView;

    /**
     * The empty-state close icon has no field on the activity; it is looked up only so it can
     * receive clicks.
     */
    private View emptyCloseView;

    @UiThread
    public ForumActiveActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method for the exception findRequiredView
        // throws when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.forum_iv_close, "field 'forum_iv_close' and method 'onViewClicked'");
        target.forum_iv_close = Utils.castView(view, R.id.forum_iv_close, "field 'forum_iv_close'", ImageView.class);
        closeView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap on ensure does not call submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // These views take no clicks, so they are found and cast in one call without keeping a
        // separate reference.
        target.forumEtUsername = Utils.findRequiredViewAsType(source, R.id.forum_et_username, "field 'forumEtUsername'", EditText.class);
        target.forumEtTelephone = Utils.findRequiredViewAsType(source, R.id.forum_et_telephone, "field 'forumEtTelephone'", EditText.class);
        target.forumEtJoinPeople = Utils.findRequiredViewAsType(source, R.id.forum_et_join_people, "field 'forumEtJoinPeople'", EditText.class);
        target.forumEtQq = Utils.findRequiredViewAsType(source, R.id.forum_et_qq, "field 'forumEtQq'", EditText.class);
        target.forumEtMessage = Utils.findRequiredViewAsType(source, R.id.forum_et_message, "field 'forumEtMessage'", EditText.class);
        view = Utils.findRequiredView(source, R.id.forum_tv_ensure, "field 'forumTvEnsure' and method 'onViewClicked'");
        target.forumTvEnsure = Utils.castView(view, R.id.forum_tv_ensure, "field 'forumTvEnsure'", TextView.class);
        ensureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mLlFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'mLlFooter'", LinearLayout.class);
        target.mllEmpty = Utils.findRequiredViewAsType(source, R.id.ll_footer_empty, "field 'mllEmpty'", LinearLayout.class);
        target.mSlfooter = Utils.findRequiredViewAsType(source, R.id.sl_footer, "field 'mSlfooter'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.forum_iv_close_empty, "method 'onViewClicked'");
        emptyCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the null check and the field clearing use one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.forum_iv_close = null;
        target.forumEtUsername = null;
        target.forumEtTelephone = null;
        target.forumEtJoinPeople = null;
        target.forumEtQq = null;
        target.forumEtMessage = null;
        target.forumTvEnsure = null;
        target.mLlFooter = null;
        target.mllEmpty = null;
        target.mSlfooter = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        closeView.setOnClickListener(null);
        closeView = null;
        ensureView.setOnClickListener(null);
        ensureView = null;
        emptyCloseView.setOnClickListener(null);
        emptyCloseView = null;

        this.target = null;
    }
}
