/*
 * Binding helper in Butter Knife style: its constructor finds txt_title in the source view and
 * stores it in the holder's mTitleView, failing if that view is missing or of the wrong type.
 * unbind clears the field and the target, and a second call throws IllegalStateException.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class ItemShortVideoAdapter$ViewHodler_ViewBinding<T extends ItemShortVideoAdapter.ViewHodler> implements Unbinder {
  protected T target;

  @UiThread
  public ItemShortVideoAdapter$ViewHodler_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;

    this.target = null;
  }
}
