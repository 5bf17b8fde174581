/*
 * ButterKnife binding for ItemAdView: the constructor assigns the title and cover views found by
 * ID in source, and unbind nulls both fields and drops the target.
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

public class ItemAdView_ViewBinding<T extends ItemAdView> implements Unbinder {
  protected T target;

  @UiThread
  public ItemAdView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from source or the view is not of the given type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_ad, "field 'mTitleView'", TextView.class);
    target.mPicCoverView = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'mPicCoverView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mPicCoverView = null;

    this.target = null;
  }
}
