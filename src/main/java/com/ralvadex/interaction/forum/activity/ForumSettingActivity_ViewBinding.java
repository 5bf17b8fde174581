/*
 * Binds ForumSettingActivity's setting-screen views to its fields and routes six of them to its
 * onViewClicked handler. The constructor looks up each view by id in source, requiring it to exist
 * and to have the field's type. The six clickable views are also kept in this class's own view
 * fields so that unbind can later detach their listeners. Each listener is a debouncing click
 * listener that wraps target.onViewClicked in instrumentation enter and exit calls. unbind nulls
 * every field, removes the six listeners and clears target, after which another unbind throws
 * IllegalStateException.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.views.permission.PermissionBanUserReasonLayout;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ForumSettingActivity_ViewBinding<T extends ForumSettingActivity> implements Unbinder {
    protected T target;

    /**
     * References to the six clickable views, held only so unbind can remove their click listeners.
     * They are set in the constructor and nulled in unbind.
     */
    private View view2131492955;
    private View view2131493221;
    private View view2131492945;
    private View view2131492946;
    private View view2131492948;
    private View view2131492950;

    /**
     * target is final because each anonymous listener captures it and calls its onViewClicked.
     */
    @UiThread
    public ForumSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTimeRl = Utils.findRequiredViewAsType(source, R.id.forum_rl_time, "field 'mTimeRl'", RelativeLayout.class);
        target.forumNavigationView = Utils.findRequiredViewAsType(source, R.id.forum_navigation_view, "field 'forumNavigationView'", BPNavigationView.class);
        target.forumTvTitle = Utils.findRequiredViewAsType(source, R.id.forum_tv_title, "field 'forumTvTitle'", TextView.class);
        target.forumFlTitle = Utils.findRequiredViewAsType(source, R.id.forum_fl_title, "field 'forumFlTitle'", FrameLayout.class);
        target.forumTvVerb = Utils.findRequiredViewAsType(source, R.id.forum_tv_verb, "field 'forumTvVerb'", TextView.class);
        target.forumTvNoun = Utils.findRequiredViewAsType(source, R.id.forum_tv_noun, "field 'forumTvNoun'", TextView.class);
        // Clickable views are first found untyped with findRequiredView, so the same View can
        // receive the listener and be stored for unbind; it is then cast for the typed field. The
        // description names both the field and the method so a missing view is reported against
        // both.
        View view = Utils.findRequiredView(source, R.id.forum_tv_time_start, "field 'forumTvTimeStart' and method 'onViewClicked'");
        target.forumTvTimeStart = Utils.castView(view, R.id.forum_tv_time_start, "field 'forumTvTimeStart'", TextView.class);
        view2131492955 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a rapid double
        // tap reaches onViewClicked once. Every listener in this constructor has the same enter,
        // handle, exit shape; only the view differs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Same pattern as the start-time view. Both pass the tapped view v to the shared
        // onViewClicked, where its id tells them apart.
        View view1 = Utils.findRequiredView(source, R.id.forum_tv_time_end, "field 'forumTvTimeEnd' and method 'onViewClicked'");
        target.forumTvTimeEnd = Utils.castView(view1, R.id.forum_tv_time_end, "field 'forumTvTimeEnd'", TextView.class);
        view2131493221 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Plain bound fields like these get no listener, so unbind only has to null them.
        target.forumRlRoot = Utils.findRequiredViewAsType(source, R.id.forum_rl_root, "field 'forumRlRoot'", LinearLayout.class);
        target.forumRbAll = Utils.findRequiredViewAsType(source, R.id.forum_rb_All, "field 'forumRbAll'", RadioButton.class);
        target.forumSelf = Utils.findRequiredViewAsType(source, R.id.forum_self, "field 'forumSelf'", RadioButton.class);
        target.forumRgVerb = Utils.findRequiredViewAsType(source, R.id.forum_rg_verb, "field 'forumRgVerb'", RadioGroup.class);
        target.forumRbOne = Utils.findRequiredViewAsType(source, R.id.forum_rb_one, "field 'forumRbOne'", RadioButton.class);
        target.forumThree = Utils.findRequiredViewAsType(source, R.id.forum_three, "field 'forumThree'", RadioButton.class);
        target.forumWeek = Utils.findRequiredViewAsType(source, R.id.forum_week, "field 'forumWeek'", RadioButton.class);
        target.forumDefinition = Utils.findRequiredViewAsType(source, R.id.forum_definition, "field 'forumDefinition'", RadioButton.class);
        target.forumRgNoum = Utils.findRequiredViewAsType(source, R.id.forum_rg_noum, "field 'forumRgNoum'", RadioGroup.class);
        View view2 = Utils.findRequiredView(source, R.id.forum_permission_top_sure, "field 'mTopSure' and method 'onViewClicked'");
        target.mTopSure = Utils.castView(view2, R.id.forum_permission_top_sure, "field 'mTopSure'", TextView.class);
        view2131492945 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mReasonLayout = Utils.findRequiredViewAsType(source, R.id.forum_reason_layout, "field 'mReasonLayout'", PermissionBanUserReasonLayout.class);
        target.mBanReplyLayout = Utils.findRequiredViewAsType(source, R.id.forum_ban_reply_layout, "field 'mBanReplyLayout'", LinearLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.forum_ban_reply_without, "field 'mBanNoHandle' and method 'onViewClicked'");
        target.mBanNoHandle = Utils.castView(view3, R.id.forum_ban_reply_without, "field 'mBanNoHandle'", TextView.class);
        view2131492946 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.forum_ban_reply_layout_delete_reply, "field 'mBanDeleteReply' and method 'onViewClicked'");
        target.mBanDeleteReply = Utils.castView(view4, R.id.forum_ban_reply_layout_delete_reply, "field 'mBanDeleteReply'", TextView.class);
        view2131492948 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // mBanDeleteAllReply is bound without a listener; in this group the click listener is
        // attached to mDeleteAllReplyContent, a LinearLayout.
        target.mBanDeleteAllReply = Utils.findRequiredViewAsType(source, R.id.forum_ban_reply_layout_delete_all_reply, "field 'mBanDeleteAllReply'", TextView.class);
        View view5 = Utils.findRequiredView(source, R.id.forum_ban_reply_layout_delete_all_reply_content, "field 'mDeleteAllReplyContent' and method 'onViewClicked'");
        target.mDeleteAllReplyContent = Utils.castView(view5, R.id.forum_ban_reply_layout_delete_all_reply_content, "field 'mDeleteAllReplyContent'", LinearLayout.class);
        view2131492950 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.forumDigestTv = Utils.findRequiredViewAsType(source, R.id.forum_digest_tv, "field 'forumDigestTv'", TextView.class);
        target.llDigestFooter = Utils.findRequiredViewAsType(source, R.id.ll_digest_footer, "field 'llDigestFooter'", LinearLayout.class);
        target.rbdigest = Utils.findRequiredViewAsType(source, R.id.forum_digest, "field 'rbdigest'", RadioButton.class);
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a repeated call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Drops the activity's references to every bound view.
        target.mTimeRl = null;
        target.forumNavigationView = null;
        target.forumTvTitle = null;
        target.forumFlTitle = null;
        target.forumTvVerb = null;
        target.forumTvNoun = null;
        target.forumTvTimeStart = null;
        target.forumTvTimeEnd = null;
        target.forumRlRoot = null;
        target.forumRbAll = null;
        target.forumSelf = null;
        target.forumRgVerb = null;
        target.forumRbOne = null;
        target.forumThree = null;
        target.forumWeek = null;
        target.forumDefinition = null;
        target.forumRgNoum = null;
        target.mTopSure = null;
        target.mReasonLayout = null;
        target.mBanReplyLayout = null;
        target.mBanNoHandle = null;
        target.mBanDeleteReply = null;
        target.mBanDeleteAllReply = null;
        target.mDeleteAllReplyContent = null;
        target.forumDigestTv = null;
        target.llDigestFooter = null;
        target.rbdigest = null;
        target.llTime = null;

        // Each anonymous listener holds target, so leaving a listener attached would keep the
        // activity reachable from its view; the stored references are cleared only after
        // detaching.
        view2131492955.setOnClickListener(null);
        view2131492955 = null;
        view2131493221.setOnClickListener(null);
        view2131493221 = null;
        view2131492945.setOnClickListener(null);
        view2131492945 = null;
        view2131492946.setOnClickListener(null);
        view2131492946 = null;
        view2131492948.setOnClickListener(null);
        view2131492948 = null;
        view2131492950.setOnClickListener(null);
        view2131492950 = null;

        // Clearing target last marks the binding as released for the check at the top of unbind.
        this.target = null;
    }
}
