/*
 * Connects the bound fields of a LiveInVideoView to the views in its inflated layout, and later
 * releases them. The constructor looks up each view by id in source and stores it on the target,
 * failing if a view is missing or has the wrong type; the description strings name the field for
 * that error. unbind nulls those same fields and then its own target reference, so it can run only
 * once per binding.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.RatioImageView;

public class LiveInVideoView_ViewBinding<T extends LiveInVideoView> implements Unbinder {
  protected T target;

  @UiThread
  public LiveInVideoView_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", RatioImageView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // mUserBarView is typed as a plain View, so no type check is done.
    target.mUserBarView = Utils.findRequiredView(source, R.id.rl_user_bar, "field 'mUserBarView'");
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.mListLiveRootView = Utils.findRequiredViewAsType(source, R.id.ll_list_live_root_view, "field 'mListLiveRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPic = null;
    target.mIvPlay = null;
    target.mTvState = null;
    target.mTvTitle = null;
    target.mUserBarView = null;
    target.mIvAvatar = null;
    target.mTvDescription = null;
    target.mUserName = null;
    target.mListLiveRootView = null;

    // Cleared last, so a repeat call hits the check above.
    this.target = null;
  }
}
