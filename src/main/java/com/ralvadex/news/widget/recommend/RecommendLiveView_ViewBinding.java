/*
 * Finds RecommendLiveView's seven bound views by id in source and assigns them to the target's
 * fields. Each lookup fails with the quoted field name if the view is absent or has another type.
 * unbind nulls every field and then the target.
 */
package com.ralvadex.news.widget.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.invoice.roundimageview.RoundedImageView;
import com.ralvadex.news.widget.view.CircleImageView;

public class RecommendLiveView_ViewBinding<T extends RecommendLiveView> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendLiveView_ViewBinding(T target, View source) {
    // The target is kept so that unbind can clear the same instance's fields later.
    this.target = target;

    target.mPicCoverImage = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPicCoverImage'", RoundedImageView.class);
    target.mLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mLiveStatus'", TextView.class);
    target.mUserIamge = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mUserIamge'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUserName'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mDescription'", TextView.class);
    target.mLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mLiveTitle'", TextView.class);
    target.mIvRpSataus = Utils.findRequiredViewAsType(source, R.id.iv_rp_status, "field 'mIvRpSataus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPicCoverImage = null;
    target.mLiveStatus = null;
    target.mUserIamge = null;
    target.mUserName = null;
    target.mDescription = null;
    target.mLiveTitle = null;
    target.mIvRpSataus = null;

    this.target = null;
  }
}
