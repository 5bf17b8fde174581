/*
 * Connects a LiveCompleteView to the child views of its layout and later releases them. The
 * constructor looks up each required id under the source view, casts it to the declared type and
 * stores it in the target's fields. Three of these views (the user image, the other-live text and
 * the close icon) also get a click listener that forwards to the target's single onViewClicked,
 * which must tell them apart by view id. unbind undoes the binding and may run only once.
 */
package com.ralvadex.news.widget.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.FocusItemView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class LiveCompleteView_ViewBinding<T extends LiveCompleteView> implements Unbinder {
    protected T target;
    private View userImageView;
    private View liveOtherView;
    private View liveCloseView;
    @UiThread
    public LiveCompleteView_ViewBinding(final T target, View source) {
        this.target = target;

        target.mLiveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'mLiveTitle'", TextView.class);
        View userImage = Utils.findRequiredView(source, R.id.user_image, "field 'mUserImage' and method 'onViewClicked'");
        target.mUserImage = Utils.castView(userImage, R.id.user_image, "field 'mUserImage'", CircleImageView.class);
        // The raw view is kept in a field because unbind needs it to detach the listener after the
        // target's field has been cleared.
        userImageView = userImage;
        // The ButterKnife debouncing listener drops repeated clicks that arrive in quick
        // succession. The instrumentation enter and exit calls wrap the forwarded onViewClicked
        // call.
        userImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mLiveUserName = Utils.findRequiredViewAsType(source, R.id.live_user_name, "field 'mLiveUserName'", TextView.class);
        target.mFocusBtn = Utils.findRequiredViewAsType(source, R.id.focus_view, "field 'mFocusBtn'", FocusItemView.class);
        View liveOther = Utils.findRequiredView(source, R.id.live_other, "field 'mLiveOther' and method 'onViewClicked'");
        target.mLiveOther = Utils.castView(liveOther, R.id.live_other, "field 'mLiveOther'", TextView.class);
        liveOtherView = liveOther;
        liveOther.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View liveClose = Utils.findRequiredView(source, R.id.live_close, "field 'MliveClose' and method 'onViewClicked'");
        target.MliveClose = Utils.castView(liveClose, R.id.live_close, "field 'MliveClose'", ImageView.class);
        liveCloseView = liveClose;
        liveClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mLivefooter = Utils.findRequiredViewAsType(source, R.id.ll_live_footer, "field 'mLivefooter'", LinearLayout.class);
        target.mRecommend = Utils.findRequiredViewAsType(source, R.id.rl_live_recommend, "field 'mRecommend'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind on the same binding throws here, because the first call set target to
        // null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLiveTitle = null;
        target.mUserImage = null;
        target.mLiveUserName = null;
        target.mFocusBtn = null;
        target.mLiveOther = null;
        target.MliveClose = null;
        target.mLivefooter = null;
        target.mRecommend = null;

        // Removing the listeners means the views no longer hold the anonymous listeners that
        // capture the target.
        userImageView.setOnClickListener(null);
        userImageView = null;
        liveOtherView.setOnClickListener(null);
        liveOtherView = null;
        liveCloseView.setOnClickListener(null);
        liveCloseView = null;

        this.target = null;
    }
}
