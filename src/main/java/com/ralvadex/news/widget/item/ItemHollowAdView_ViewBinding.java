/*
 * ButterKnife binding for ItemHollowAdView. The constructor looks up three child views by id and
 * assigns them to the target's fields, and unbind clears them again.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.HollowAdImageView;

public class ItemHollowAdView_ViewBinding<T extends ItemHollowAdView> implements Unbinder {
  protected T target;

  @UiThread
  public ItemHollowAdView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout must contain all three views.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.itemHollowAdTitle, "field 'mTitleView'", TextView.class);
    target.mAdImageView = Utils.findRequiredViewAsType(source, R.id.itemHollowAdImage, "field 'mAdImageView'", HollowAdImageView.class);
    target.mAdCoverImageView = Utils.findRequiredViewAsType(source, R.id.itemHollowAdCoverImage, "field 'mAdCoverImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mAdImageView = null;
    target.mAdCoverImageView = null;

    this.target = null;
  }
}
