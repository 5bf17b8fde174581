/*
 * Binds the ten views of the new-live screen into PublishNewLiveFragment and clears them again on
 * unbind(). No click listeners are wired here, because the fragment attaches its own in
 * initShareViews.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.RatioImageView;

public class PublishNewLiveFragment_ViewBinding<T extends PublishNewLiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PublishNewLiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type, naming the field in the message.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", RatioImageView.class);
    target.mTvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'mTvLiveTime'", TextView.class);
    target.mTvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'mTvLiveTitle'", TextView.class);
    target.mTvLiveType = Utils.findRequiredViewAsType(source, R.id.tv_live_type, "field 'mTvLiveType'", TextView.class);
    target.mIvWeChat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWeChat'", ImageView.class);
    target.mIvWeChatComment = Utils.findRequiredViewAsType(source, R.id.iv_wechat_comment, "field 'mIvWeChatComment'", ImageView.class);
    target.mIvWeiBo = Utils.findRequiredViewAsType(source, R.id.iv_weibo, "field 'mIvWeiBo'", ImageView.class);
    target.mIvQq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'mIvQq'", ImageView.class);
    target.mIvQZone = Utils.findRequiredViewAsType(source, R.id.iv_qzone, "field 'mIvQZone'", ImageView.class);
    target.mBtnStartLive = Utils.findRequiredViewAsType(source, R.id.btn_start_live, "field 'mBtnStartLive'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the view hierarchy be collected while the fragment lives on; the
    // fragment must not touch these views after this point.
    target.mIvImage = null;
    target.mTvLiveTime = null;
    target.mTvLiveTitle = null;
    target.mTvLiveType = null;
    target.mIvWeChat = null;
    target.mIvWeChatComment = null;
    target.mIvWeiBo = null;
    target.mIvQq = null;
    target.mIvQZone = null;
    target.mBtnStartLive = null;

    this.target = null;
  }
}
