/*
 * Finds RecommendShortVideo's four bound views by id in source and assigns them, failing with the
 * quoted field name if a view is missing or has the wrong type. unbind clears all four fields and
 * then the target.
 */
package com.ralvadex.news.widget.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class RecommendShortVideo_ViewBinding<T extends RecommendShortVideo> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendShortVideo_ViewBinding(T target, View source) {
    // The target is kept so that unbind can null the same instance's fields.
    this.target = target;

    target.mTopicxTxt = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTopicxTxt'", TextView.class);
    target.mTopicCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTopicCount'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_short_video, "field 'mRecycleView'", RecyclerView.class);
    target.mTopiclayout = Utils.findRequiredViewAsType(source, R.id.topic_layout, "field 'mTopiclayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopicxTxt = null;
    target.mTopicCount = null;
    target.mRecycleView = null;
    target.mTopiclayout = null;

    this.target = null;
  }
}
