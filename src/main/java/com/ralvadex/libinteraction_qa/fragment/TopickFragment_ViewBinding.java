/*
 * Fills TopickFragment's view fields from a root view and wires two of those views, the footer and
 * the ask button, to target.onViewClicked. Each click goes through a debouncing listener and is
 * wrapped in instrumentation enter and exit calls. The binding keeps its own references to those
 * two views so that unbind can detach their listeners after clearing every field. unbind works
 * once; a second call throws.
 */
package com.ralvadex.libinteraction_qa.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libinteraction_qa.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TopickFragment_ViewBinding<T extends TopickFragment> implements Unbinder {
  protected T target;

  /**
   * Footer view that was given a click listener, kept so unbind can remove the listener even after
   * target.rlFooter has been set to null.
   */
  private View rlFooterView;

  /**
   * Ask button view that was given a click listener, kept for the same reason as rlFooterView.
   */
  private View ivAskReplyView;

  @UiThread
  public TopickFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Plain lookups: each one fails when the id is missing or the view cannot be cast, and the
    // quoted field description appears in the failure message.
    target.ivHeadContent = Utils.findRequiredViewAsType(source, R.id.interaction_qa_iv_head_content, "field 'ivHeadContent'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.interaction_qa_tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadContent = Utils.findRequiredViewAsType(source, R.id.interaction_qa_tv_head_content, "field 'tvHeadContent'", TextView.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.interaction_qa_ppbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.interaction_qa_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mYcRefreshLayout = Utils.findRequiredViewAsType(source, R.id.interaction_qa_bp_refresh, "field 'mYcRefreshLayout'", BPRefreshLayout.class);
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.interaction_qa_fl_title, "field 'mFlTitle'", FrameLayout.class);
    target.interactionQaEmptyFooter = Utils.findRequiredViewAsType(source, R.id.interaction_qa_footer, "field 'interactionQaEmptyFooter'", LinearLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.interaction_qa_navigation_view, "field 'mNavigationView'", BPNavigationView.class);
    target.mLlTopic = Utils.findRequiredViewAsType(source, R.id.interaction_qa_ll_title, "field 'mLlTopic'", LinearLayout.class);
    target.ivCarImage = Utils.findRequiredViewAsType(source, R.id.iv_car_image, "field 'ivCarImage'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    View view;
    // Views that carry a click handler are looked up once, and that same view is used both for the
    // field and for the listener. The description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_footer, "field 'rlFooter' and method 'onViewClicked'");
    target.rlFooter = Utils.castView(view, R.id.rl_footer, "field 'rlFooter'", RelativeLayout.class);
    rlFooterView = view;
    // The debouncing listener ignores a further click that arrives before it has re-enabled
    // itself, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The enter and exit calls bracket the handler, so the instrumentation records the click
        // around target.onViewClicked. The view passed in lets the handler tell the footer from
        // the ask button.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        target.onViewClicked(view);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ask_repley, "field 'ivAskRepley' and method 'onViewClicked'");
    target.ivAskRepley = Utils.castView(view, R.id.iv_ask_repley, "field 'ivAskRepley'", ImageView.class);
    ivAskReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        target.onViewClicked(view);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The remaining reward and live-section views get no listeners, so unbind only needs to clear
    // their fields.
    target.rewardTime = Utils.findRequiredViewAsType(source, R.id.interaction_qa_tv_reward_time, "field 'rewardTime'", TextView.class);
    target.tvLiveMiddlePadding = Utils.findRequiredViewAsType(source, R.id.tv_live_middle_padding, "field 'tvLiveMiddlePadding'", TextView.class);
    target.ivLiveCarImage = Utils.findRequiredViewAsType(source, R.id.iv_live_car_image, "field 'ivLiveCarImage'", ImageView.class);
    target.tvLiveState = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'tvLiveState'", TextView.class);
    target.tvLivePeople = Utils.findRequiredViewAsType(source, R.id.tv_live_people, "field 'tvLivePeople'", TextView.class);
    target.rlLiveImageFooter = Utils.findRequiredViewAsType(source, R.id.rl_live_image_footer, "field 'rlLiveImageFooter'", RelativeLayout.class);
    target.tvLiveContent = Utils.findRequiredViewAsType(source, R.id.tv_live_content, "field 'tvLiveContent'", TextView.class);
    target.interactionQaLiveHeaderIv = Utils.findRequiredViewAsType(source, R.id.interaction_qa_live_header_iv, "field 'interactionQaLiveHeaderIv'", ImageView.class);
    target.tvLiveUserName = Utils.findRequiredViewAsType(source, R.id.tv_live_user_name, "field 'tvLiveUserName'", TextView.class);
    target.ivLiveAddv = Utils.findRequiredViewAsType(source, R.id.iv_live_addv, "field 'ivLiveAddv'", ImageView.class);
    target.rlLiveFooter = Utils.findRequiredViewAsType(source, R.id.rl_live_footer, "field 'rlLiveFooter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when bindings were already cleared, because target is set to null at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadContent = null;
    target.tvHeadTitle = null;
    target.tvHeadContent = null;
    target.mAppbarLayout = null;
    target.mRecyclerView = null;
    target.mYcRefreshLayout = null;
    target.mFlTitle = null;
    target.interactionQaEmptyFooter = null;
    target.mNavigationView = null;
    target.mLlTopic = null;
    target.ivCarImage = null;
    target.tvCarName = null;
    target.rlFooter = null;
    target.ivAskRepley = null;
    target.rewardTime = null;
    target.tvLiveMiddlePadding = null;
    target.ivLiveCarImage = null;
    target.tvLiveState = null;
    target.tvLivePeople = null;
    target.rlLiveImageFooter = null;
    target.tvLiveContent = null;
    target.interactionQaLiveHeaderIv = null;
    target.tvLiveUserName = null;
    target.ivLiveAddv = null;
    target.rlLiveFooter = null;

    // Removing the listeners stops later clicks on views that are still alive from calling into a
    // fragment whose fields are now null.
    rlFooterView.setOnClickListener(null);
    rlFooterView = null;
    ivAskReplyView.setOnClickListener(null);
    ivAskReplyView = null;

    // Clearing target last is what makes a repeated unbind throw the exception above.
    this.target = null;
  }
}
