/*
 * Binds the topic detail screen's views into a TopicDetailActivity and later releases them. The
 * constructor looks up each required view in the given root view and assigns it to the target's
 * fields. It also attaches debounced click handlers to the footer row and the ask/reply image,
 * both of which call target.onViewClicked. It keeps those two views in fields so that unbind can
 * detach their listeners. unbind then nulls every field it set and may be called only once.
 */
package com.ralvadex.libinteraction_qa.activity;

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

public class TopicDetailActivity_ViewBinding<T extends TopicDetailActivity> implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  protected T target;

  /**
   * Kept only so unbind can clear the footer's click listener; the target's own field is nulled
   * separately.
   */
  private View footerView;

  private View askReplyView;

  @UiThread
  public TopicDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here at bind time, and the quoted field name
    // goes into the error message.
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
    // Looked up as a plain View first so the same reference can be both cast into the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.rl_footer, "field 'rlFooter' and method 'onViewClicked'");
    target.rlFooter = Utils.castView(view, R.id.rl_footer, "field 'rlFooter'", RelativeLayout.class);
    footerView = view;
    // The debouncing listener drops repeated clicks until it resets, so a fast double tap on the
    // footer triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The enter and exit calls bracket the forwarded click so the instrumentation records it
        // as one event.
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        // Both bound views forward to this one method, so the target must tell them apart by the
        // clicked view or its id.
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ask_repley, "field 'ivAskRepley' and method 'onViewClicked'");
    target.ivAskRepley = Utils.castView(view, R.id.iv_ask_repley, "field 'ivAskRepley'", ImageView.class);
    askReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because the fields below would already be null.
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
    // Detached before the reference is dropped, so the view's listener no longer holds onto the
    // target.
    footerView.setOnClickListener(null);
    footerView = null;
    askReplyView.setOnClickListener(null);
    askReplyView = null;

    this.target = null;
  }
}
