/*
 * Connects a SearchUserCardView to its layout. The constructor resolves each required view by id
 * into the target's fields and attaches debounced click listeners to three views, all of which
 * forward to target.onClick. Two of the clickable views also fill target fields, while the user
 * area is only a click source. The three clickable views are held here so that unbind can detach
 * their listeners. unbind may run once: it nulls every bound field, clears the listeners and
 * releases the target, and it throws if called again.
 */
package com.ralvadex.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.search.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SearchUserCardView_ViewBinding<T extends SearchUserCardView> implements Unbinder {
    /**
     * Null after unbind, and checked there to reject a second call.
     */
    protected T target;
    /**
     * concernView, moreView and userView are the listener holders that unbind clears. The first
     * two are the same views as the target's follow and more fields, while userView has no field
     * on the target.
     */
    private View concernView;
    private View moreView;
    private View userView;

    @UiThread
    public SearchUserCardView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field when an id is missing from the
        // source, so the layout must contain every id listed here.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.rootView = Utils.findRequiredView(source, R.id.cl_root, "field 'rootView'");
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.user_iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mIvBigV = Utils.findRequiredViewAsType(source, R.id.user_iv_big_v, "field 'mIvBigV'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.user_tv_name, "field 'mTvUserName'", TextView.class);
        target.mTvUserFans = Utils.findRequiredViewAsType(source, R.id.user_tv_fans, "field 'mTvUserFans'", TextView.class);
        target.mTvUserDescription = Utils.findRequiredViewAsType(source, R.id.user_tv_description, "field 'mTvUserDescription'", TextView.class);
        target.mViewIdentify = Utils.findRequiredView(source, R.id.user_ll_identify, "field 'mViewIdentify'");
        target.mIvMasterLogo = Utils.findRequiredViewAsType(source, R.id.user_master_logo, "field 'mIvMasterLogo'", ImageView.class);
        target.flRefresh = Utils.findRequiredView(source, R.id.clude, "field 'flRefresh'");
        target.searchProgram = Utils.findRequiredViewAsType(source, R.id.search_program, "field 'searchProgram'", ProgressBar.class);
        // Fetched once and used both for the field and as the click source, so the follow text and
        // its listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.search_tv_sd_art_concern, "field 'tvUserConcern' and method 'onClick'");
        target.tvUserConcern = Utils.castView(view, R.id.search_tv_sd_art_concern, "field 'tvUserConcern'", TextView.class);
        concernView = view;
        // Debouncing drops a second click that arrives before the first has been handled, so a
        // double tap on follow reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The check mark is bound only as a field and gets no click listener.
        target.tvUserSelectTrue = Utils.findRequiredViewAsType(source, R.id.search_tv_sd_live_selcet_true, "field 'tvUserSelectTrue'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.user_tv_more, "field 'mTvMore' and method 'onClick'");
        target.mTvMore = Utils.castView(view, R.id.user_tv_more, "field 'mTvMore'", TextView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // user_view has no field on the target and is bound only for the onClick method.
        view = Utils.findRequiredView(source, R.id.user_view, "method 'onClick'");
        userView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Without this check, a second unbind would call setOnClickListener on references that
        // were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.rootView = null;
        target.mIvAvatar = null;
        target.mIvBigV = null;
        target.mTvUserName = null;
        target.mTvUserFans = null;
        target.mTvUserDescription = null;
        target.mViewIdentify = null;
        target.mIvMasterLogo = null;
        target.flRefresh = null;
        target.searchProgram = null;
        target.tvUserConcern = null;
        target.tvUserSelectTrue = null;
        target.mTvMore = null;

        // Each listener is removed before its reference is dropped, so the anonymous listeners,
        // which capture the target, stop linking these views back to the card.
        concernView.setOnClickListener(null);
        concernView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        userView.setOnClickListener(null);
        userView = null;

        this.target = null;
    }
}
