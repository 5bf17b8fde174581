/*
 * Connects LiveRemindView's annotated fields to the views found by id in the inflated layout,
 * casting each view to its field's type. Clicks on the close, avatar, remind and share views all
 * go to onViewClicked. Each click passes through a debouncing listener wrapped in instrumentation
 * enter and exit calls. unbind clears the fields and detaches those listeners, and a second unbind
 * throws.
 */
package com.ralvadex.news.widget.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.FocusItemView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class LiveRemindView_ViewBinding<T extends LiveRemindView> implements Unbinder {
  protected T target;

  /**
   * References to the four clickable views are kept so unbind can remove their listeners.
   */
  private View viewLiveClose;

  private View viewUserImage;

  private View viewLiveRemind;

  private View viewLiveShare;

  @UiThread
  public LiveRemindView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.live_close, "field 'mliveClose' and method 'onViewClicked'");
    target.mliveClose = Utils.castView(view, R.id.live_close, "field 'mliveClose'", ImageView.class);
    viewLiveClose = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has handled the
    // first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls bracket the target call so the instrumentation sees the whole
        // click handling.
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.mLiveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'mLiveTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_image, "field 'mUserImage' and method 'onViewClicked'");
    target.mUserImage = Utils.castView(view, R.id.user_image, "field 'mUserImage'", CircleImageView.class);
    viewUserImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mLiveUserName = Utils.findRequiredViewAsType(source, R.id.live_user_name, "field 'mLiveUserName'", TextView.class);
    target.mFocusBtn = Utils.findRequiredViewAsType(source, R.id.focus_view, "field 'mFocusBtn'", FocusItemView.class);
    view = Utils.findRequiredView(source, R.id.live_remind, "field 'mLiveRemind' and method 'onViewClicked'");
    target.mLiveRemind = Utils.castView(view, R.id.live_remind, "field 'mLiveRemind'", TextView.class);
    viewLiveRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_share, "field 'mLiveShare' and method 'onViewClicked'");
    target.mLiveShare = Utils.castView(view, R.id.live_share, "field 'mLiveShare'", TextView.class);
    viewLiveShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mLiveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'mLiveTime'", TextView.class);
    target.mVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.video_view_container, "field 'mVideoViewContainer'", FrameLayout.class);
    target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.live_coverimage, "field 'mCoverImage'", ImageView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.mRemindTxt = Utils.findRequiredViewAsType(source, R.id.remind_txt, "field 'mRemindTxt'", TextView.class);
    target.mShareTxt = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShareTxt'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of a successful unbind, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields makes LiveRemindView's null check in updateRemindButton return early
    // after unbinding.
    target.mliveClose = null;
    target.mLiveTitle = null;
    target.mUserImage = null;
    target.mLiveUserName = null;
    target.mFocusBtn = null;
    target.mLiveRemind = null;
    target.mLiveShare = null;
    target.mLiveTime = null;
    target.mVideoViewContainer = null;
    target.mCoverImage = null;
    target.mFrameLayout = null;
    target.mRemindTxt = null;
    target.mShareTxt = null;

    // Removing the listeners drops the views' references back to the target.
    viewLiveClose.setOnClickListener(null);
    viewLiveClose = null;
    viewUserImage.setOnClickListener(null);
    viewUserImage = null;
    viewLiveRemind.setOnClickListener(null);
    viewLiveRemind = null;
    viewLiveShare.setOnClickListener(null);
    viewLiveShare = null;

    this.target = null;
  }
}
