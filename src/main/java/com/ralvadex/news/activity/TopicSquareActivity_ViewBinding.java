/*
 * Binds the four views that TopicSquareActivity marks with @BindView to their layout ids and
 * clears them again on unbind. The constructor finds each id in source and casts the view to the
 * field's type. A missing view or a wrong type fails right there, and the message carries the
 * quoted field name.
 */
package com.ralvadex.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;

public class TopicSquareActivity_ViewBinding<T extends TopicSquareActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public TopicSquareActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.news_activity_topic_square_back, "field 'ivBack'", ImageView.class);
    target.flHolder = Utils.findRequiredViewAsType(source, R.id.news_activity_topic_square_holder, "field 'flHolder'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.news_activity_topic_square_refresh, "field 'refreshLayout'", BPRefreshLayout.class);
    target.rvTopics = Utils.findRequiredViewAsType(source, R.id.news_activity_topic_square_rv, "field 'rvTopics'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected even while the activity object is still
    // referenced.
    target.ivBack = null;
    target.flHolder = null;
    target.refreshLayout = null;
    target.rvTopics = null;

    this.target = null;
  }
}
