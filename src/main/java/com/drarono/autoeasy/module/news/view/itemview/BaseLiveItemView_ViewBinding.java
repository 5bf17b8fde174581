/*
 * Connects BaseLiveItemView's view fields to its inflated layout. The constructor looks up each
 * field's view under source by id, checks its type, and assigns it. It must run after inflation,
 * because every lookup is required: a missing view or wrong type throws, with the field name in
 * the message. unbind nulls the same fields and the target, so it may be called only once.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.RatioImageView;

public class BaseLiveItemView_ViewBinding<T extends BaseLiveItemView> implements Unbinder {
  /**
   * The target is held until unbind clears it.
   */
  protected T target;

  @UiThread
  public BaseLiveItemView_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is absent or has the
    // wrong type.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", RatioImageView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPublisher = Utils.findRequiredViewAsType(source, R.id.tv_publisher, "field 'mTvPublisher'", TextView.class);
    target.mTvPlayedTimes = Utils.findRequiredViewAsType(source, R.id.tv_played_times, "field 'mTvPlayedTimes'", TextView.class);
    target.mVideoIcon = Utils.findRequiredViewAsType(source, R.id.video_icon, "field 'mVideoIcon'", ImageView.class);
    // mShadowTop and mDevider are plain View fields, so they are looked up without a type check.
    target.mShadowTop = Utils.findRequiredView(source, R.id.v_content_shadow_top, "field 'mShadowTop'");
    target.mGuessLikeRoot = Utils.findRequiredViewAsType(source, R.id.root_recommend, "field 'mGuessLikeRoot'", RelativeLayout.class);
    target.mBlockDes = Utils.findRequiredViewAsType(source, R.id.tv_block_desc, "field 'mBlockDes'", TextView.class);
    target.mRecommendChange = Utils.findRequiredViewAsType(source, R.id.tv_change_recommend, "field 'mRecommendChange'", TextView.class);
    target.mGoMediaView = Utils.findRequiredViewAsType(source, R.id.root_channel_go, "field 'mGoMediaView'", RelativeLayout.class);
    target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_channel_go, "field 'mMoreTv'", TextView.class);
    target.mDevider = Utils.findRequiredView(source, R.id.v_color_column, "field 'mDevider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPic = null;
    target.mTvState = null;
    target.mTvTitle = null;
    target.mTvPublisher = null;
    target.mTvPlayedTimes = null;
    target.mVideoIcon = null;
    target.mShadowTop = null;
    target.mGuessLikeRoot = null;
    target.mBlockDes = null;
    target.mRecommendChange = null;
    target.mGoMediaView = null;
    target.mMoreTv = null;
    target.mDevider = null;

    // Nulling target is what makes any later unbind call throw.
    this.target = null;
  }
}
