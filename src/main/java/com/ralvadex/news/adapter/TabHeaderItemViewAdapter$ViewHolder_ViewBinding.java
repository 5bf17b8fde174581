package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.news.R;

/**
 * Binds TabHeaderItemViewAdapter.ViewHolder's views by id (and their click handlers); unbind() clears them.
 */
public class TabHeaderItemViewAdapter$ViewHolder_ViewBinding<T extends TabHeaderItemViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TabHeaderItemViewAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCover = null;

    this.target = null;
  }
}
