package com.ralvadex.shortvideo.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.shortvideo.R;

public class ItemViewShortVideoList_ViewBinding<T extends ItemViewShortVideoList> implements Unbinder {
  protected T target;

  @UiThread
  public ItemViewShortVideoList_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvBase = Utils.findRequiredViewAsType(source, R.id.iv_base, "field 'mIvBase'", ImageView.class);
    target.mCivUser = Utils.findRequiredViewAsType(source, R.id.civ_user, "field 'mCivUser'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    target.mTvAudit = Utils.findRequiredViewAsType(source, R.id.tv_audit, "field 'mTvAudit'", TextView.class);
    target.mTvPlayTimes = Utils.findRequiredViewAsType(source, R.id.tv_play_times, "field 'mTvPlayTimes'", TextView.class);
    target.mTvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'mTvAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBase = null;
    target.mCivUser = null;
    target.mTvDesc = null;
    target.mTvName = null;
    target.mTvTopic = null;
    target.mTvAudit = null;
    target.mTvPlayTimes = null;
    target.mTvAd = null;

    this.target = null;
  }
}
