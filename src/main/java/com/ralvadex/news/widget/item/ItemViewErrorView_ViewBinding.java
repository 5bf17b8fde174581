/*
 * ButterKnife binding for ItemViewErrorView: the constructor assigns three required child views to
 * the target's fields, and unbind clears them. Utils.findRequiredViewAsType fails at construction
 * time if a view id is missing or has the wrong type.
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

public class ItemViewErrorView_ViewBinding<T extends ItemViewErrorView> implements Unbinder {
  protected T target;

  @UiThread
  public ItemViewErrorView_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_toastInfo = Utils.findRequiredViewAsType(source, R.id.empty_txt, "field 'tv_toastInfo'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.empty_iamge, "field 'mImageView'", ImageView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh_itemEmpty, "field 'tv_refresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_toastInfo = null;
    target.mImageView = null;
    target.tv_refresh = null;

    // Clearing the target last lets the null check above catch repeated calls.
    this.target = null;
  }
}
