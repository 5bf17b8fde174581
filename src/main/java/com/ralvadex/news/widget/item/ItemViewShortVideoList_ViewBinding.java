/*
 * Connects ItemViewShortVideoList's two view fields to views in its layout and clears them again.
 * The constructor looks up each id under source and requires a view of the given type. unbind
 * nulls both fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.TouchRecyclerView;

public class ItemViewShortVideoList_ViewBinding<T extends ItemViewShortVideoList> implements Unbinder {
  protected T target;

  @UiThread
  public ItemViewShortVideoList_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", TouchRecyclerView.class);
    target.mShortVideoTitle = Utils.findRequiredViewAsType(source, R.id.shortvideo_title, "field 'mShortVideoTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;
    target.mShortVideoTitle = null;

    this.target = null;
  }
}
