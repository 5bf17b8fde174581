/*
 * Connects VideoCommentListView to its layout. The constructor finds six views by id and copies
 * them into the view's fields, then wires three buttons to the matching click methods. Each
 * listener is a DebouncingOnClickListener, which suppresses rapid repeat clicks. The button views
 * are kept so that unbind can detach their listeners before it nulls the fields and the target.
 * Calling unbind a second time throws.
 */
package com.drarono.autoeasy.module.shortvideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

public class VideoCommentListView_ViewBinding<T extends VideoCommentListView> implements Unbinder {
  protected T target;

  private View hotCommentCloseView;

  private View loadAgainView;

  private View commentBarView;

  @UiThread
  public VideoCommentListView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAllCommentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_all_comments, "field 'mAllCommentsRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.yc_refresh_layout, "field 'mRefreshLayout'", YCRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mLoadFailureView = Utils.findRequiredView(source, R.id.load_failure_view, "field 'mLoadFailureView'");
    target.mTitleBarHotComments = Utils.findRequiredView(source, R.id.title_bar_hot_comments, "field 'mTitleBarHotComments'");
    target.mTvHotCommentsTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_comments_title, "field 'mTvHotCommentsTitle'", TextView.class);
    // The quoted method name only appears in the error raised when btn_close is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'hotCommentCloseClick'");
    hotCommentCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hotCommentCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_load_again, "method 'loadAgainClick'");
    loadAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadAgainClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_bar, "method 'commentBarClick'");
    commentBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentBarClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAllCommentsRecyclerView = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;
    target.mLoadFailureView = null;
    target.mTitleBarHotComments = null;
    target.mTvHotCommentsTitle = null;

    // Detaching each listener drops the anonymous listener's reference to the target, so the
    // released view is no longer held by its buttons.
    hotCommentCloseView.setOnClickListener(null);
    hotCommentCloseView = null;
    loadAgainView.setOnClickListener(null);
    loadAgainView = null;
    commentBarView.setOnClickListener(null);
    commentBarView = null;

    this.target = null;
  }
}
