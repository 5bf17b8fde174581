package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import com.ralvadex.news.widget.view.UserImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.news.R;

/**
 * Binds YcRecommendUserViewAdapter.ViewHolder's views by id (and their click handlers); unbind() clears them.
 */
public class YcRecommendUserViewAdapter$ViewHolder_ViewBinding<T extends YcRecommendUserViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public YcRecommendUserViewAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCircleImgUser = Utils.findRequiredViewAsType(source, R.id.circle_img_user, "field 'mCircleImgUser'", UserImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCircleImgUser = null;
    target.mTvName = null;

    this.target = null;
  }
}
