/*
 * Wires a LiveTitleView to its inflated view. It fills seven view fields and attaches debouncing
 * click listeners to the user image, share and close views. Each listener forwards to
 * onViewClicked inside click-tracking enter and exit calls. The three clickable views are kept so
 * unbind can detach their listeners. A second unbind throws IllegalStateException.
 */
package com.ralvadex.news.widget.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.FocusItemView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class LiveTitleView_ViewBinding<T extends LiveTitleView> implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value marks the bindings as cleared.
     */
    protected T target;
    /**
     * These three references exist only so unbind can remove the listeners attached below.
     */
    private View viewUserImage;
    private View viewLiveShare;
    private View viewLiveClose;

    @UiThread
    public LiveTitleView_ViewBinding(final T t, View view) {
        this.target = t;
        // A single lookup serves both the field and the listener. castView checks that the view is
        // a CircleImageView.
        View userImage = Utils.findRequiredView(view, R.id.user_image, "field 'mUserImage' and method 'onViewClicked'");
        t.mUserImage = Utils.castView(userImage, R.id.user_image, "field 'mUserImage'", CircleImageView.class);
        this.viewUserImage = userImage;
        userImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                t.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // These three views get fields but no listeners. The follow view handles its own clicks
        // through the listener set in LiveTitleView.
        t.mUserName = Utils.findRequiredViewAsType(view, R.id.live_username, "field 'mUserName'", TextView.class);
        t.mUserCount = Utils.findRequiredViewAsType(view, R.id.live_count, "field 'mUserCount'", TextView.class);
        t.mFocusView = Utils.findRequiredViewAsType(view, R.id.live_focus, "field 'mFocusView'", FocusItemView.class);
        View liveShare = Utils.findRequiredView(view, R.id.live_share, "field 'mShareView' and method 'onViewClicked'");
        t.mShareView = Utils.castView(liveShare, R.id.live_share, "field 'mShareView'", ImageView.class);
        this.viewLiveShare = liveShare;
        liveShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                t.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View liveClose = Utils.findRequiredView(view, R.id.live_close, "field 'mCloseView' and method 'onViewClicked'");
        t.mCloseView = Utils.castView(liveClose, R.id.live_close, "field 'mCloseView'", ImageView.class);
        this.viewLiveClose = liveClose;
        liveClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                t.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The share text is a separate view from the share button and has no click handler.
        t.mShareTxt = Utils.findRequiredViewAsType(view, R.id.share, "field 'mShareTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.mUserImage = null;
            t.mUserName = null;
            t.mUserCount = null;
            t.mFocusView = null;
            t.mShareView = null;
            t.mCloseView = null;
            t.mShareTxt = null;
            // Listeners are removed before each view reference is dropped, so the views stop
            // pointing back to the title view.
            this.viewUserImage.setOnClickListener(null);
            this.viewUserImage = null;
            this.viewLiveShare.setOnClickListener(null);
            this.viewLiveShare = null;
            this.viewLiveClose.setOnClickListener(null);
            this.viewLiveClose = null;
            // Cleared last so a repeated unbind reaches the guard and throws.
            this.target = null;
        }
    }
}
