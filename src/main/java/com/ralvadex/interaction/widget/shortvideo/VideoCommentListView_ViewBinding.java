/*
 * Connects VideoCommentListView's annotated fields and click handlers to views found under a
 * source view, and undoes that link on unbind. The constructor looks up each required view by id
 * and casts it where a type is needed. If a view is absent, the lookup fails with a message naming
 * the field or method. The comment hint and the hot-comments close button get debouncing click
 * listeners, and each listener calls the target's handler between enter and exit instrumentation
 * calls.
 */
package com.ralvadex.interaction.widget.shortvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.interaction.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class VideoCommentListView_ViewBinding<T extends VideoCommentListView> implements Unbinder {
  protected T target;

  /**
   * This and hotCommentsCloseView are kept so that unbind can remove the click listeners set
   * below.
   */
  private View commentHintView;

  private View hotCommentsCloseView;

  @UiThread
  public VideoCommentListView_ViewBinding(final T target, View source) {
    this.target = target;

    target.mAllCommentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_all_comments, "field 'mAllCommentsRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_container_smart, "field 'mRefreshLayout'", BPRefreshLayout.class);
    target.mTitleBarHotComments = Utils.findRequiredView(source, R.id.title_bar_hot_comments, "field 'mTitleBarHotComments'");
    target.mTvHotCommentsTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_comments_title, "field 'mTvHotCommentsTitle'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    View view;
    // comment_hint backs both a field and a click method. One lookup serves both, and its message
    // names both.
    view = Utils.findRequiredView(source, R.id.comment_hint, "field 'mTvComment' and method 'commentBarClick'");
    target.mTvComment = Utils.castView(view, R.id.comment_hint, "field 'mTvComment'", TextView.class);
    commentHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.commentBarClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hot_comments_close, "method 'hotCommentCloseClick'");
    hotCommentsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.hotCommentCloseClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAllCommentsRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTitleBarHotComments = null;
    target.mTvHotCommentsTitle = null;
    target.mIvAvatar = null;
    target.mTvComment = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the target.
    commentHintView.setOnClickListener(null);
    commentHintView = null;
    hotCommentsCloseView.setOnClickListener(null);
    hotCommentsCloseView = null;

    this.target = null;
  }
}
