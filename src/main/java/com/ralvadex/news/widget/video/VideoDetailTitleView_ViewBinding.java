/*
 * Binds the eight child views of VideoDetailTitleView by id and routes arrow clicks to the view's
 * onViewClicked. The arrow view is kept in its own field so unbind can remove the click listener
 * after clearing the view fields and the target. The constructor must run on the UI thread, and
 * unbind may be called only once.
 */
package com.ralvadex.news.widget.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.newsdetial.DynamicUserView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class VideoDetailTitleView_ViewBinding<T extends VideoDetailTitleView> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener it installed.
   */
  private View arrowView;

  @UiThread
  public VideoDetailTitleView_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'mTvPlayNum'", TextView.class);
    target.mTvVideoDescr = Utils.findRequiredViewAsType(source, R.id.tv_video_descr, "field 'mTvVideoDescr'", TextView.class);
    target.mDescribeLayout = Utils.findRequiredViewAsType(source, R.id.describe_layout, "field 'mDescribeLayout'", LinearLayout.class);
    // One view backs both the mImageArrow field and the click method, so it is found once, then
    // cast and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.arrow_up, "field 'mImageArrow' and method 'onViewClicked'");
    target.mImageArrow = Utils.castView(view, R.id.arrow_up, "field 'mImageArrow'", ImageView.class);
    arrowView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before doClick runs, and
    // the instrumentation calls wrap the forwarded click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);;
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mUserView = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'mUserView'", DynamicUserView.class);
    target.mVideoInfoAnthorListView = Utils.findRequiredViewAsType(source, R.id.anthor_info, "field 'mVideoInfoAnthorListView'", VideoInfoAnthorListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPublishTime = null;
    target.mTvTitle = null;
    target.mTvPlayNum = null;
    target.mTvVideoDescr = null;
    target.mDescribeLayout = null;
    target.mImageArrow = null;
    target.mUserView = null;
    target.mVideoInfoAnthorListView = null;

    // The listener captures target, so removing it from the view stops the view from keeping the
    // old target reachable.
    arrowView.setOnClickListener(null);
    arrowView = null;

    this.target = null;
  }
}
