package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import com.ralvadex.news.widget.view.MarkReadTextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.news.R;

/**
 * Binds ItemVideoListAdapter.ViewHolder's views by id (and their click handlers); unbind() clears them.
 */
public class ItemVideoListAdapter$ViewHolder_ViewBinding<T extends ItemVideoListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ItemVideoListAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIvVideoBg = Utils.findRequiredViewAsType(source, R.id.iv_video_bg, "field 'mIvVideoBg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", MarkReadTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvVideoBg = null;
    target.mTvTitle = null;

    this.target = null;
  }
}
