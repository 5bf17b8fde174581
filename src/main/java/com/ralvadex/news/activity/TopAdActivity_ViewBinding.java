package com.ralvadex.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.news.R;

/**
 * Binds TopAdActivity's views by id (and their click handlers); unbind() clears them.
 */
public class TopAdActivity_ViewBinding<T extends TopAdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TopAdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mAdImageView = Utils.findRequiredViewAsType(source, R.id.iv_top_ad, "field 'mAdImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAdImageView = null;

    this.target = null;
  }
}
