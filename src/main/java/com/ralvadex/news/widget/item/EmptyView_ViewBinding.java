/*
 * ButterKnife binding that looks up the two views of an EmptyView by ID, writes them into its
 * fields, and clears them again on unbind.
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

public class EmptyView_ViewBinding<T extends EmptyView> implements Unbinder {
  protected T target;

  @UiThread
  public EmptyView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from source or the view found has another type.
    target.mMessageTxt = Utils.findRequiredViewAsType(source, R.id.empty_txt, "field 'mMessageTxt'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.empty_iamge, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMessageTxt = null;
    target.mImageView = null;

    this.target = null;
  }
}
