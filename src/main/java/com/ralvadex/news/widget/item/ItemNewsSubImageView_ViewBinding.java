package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.news.R;

/**
 * Binds ItemNewsSubImageView's views by id (and their click handlers); unbind() clears them.
 */
public class ItemNewsSubImageView_ViewBinding<T extends ItemNewsSubImageView> implements Unbinder {
  protected T target;

  @UiThread
  public ItemNewsSubImageView_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPicCoverView = Utils.findRequiredViewAsType(source, R.id.pic_cover_view, "field 'mPicCoverView'", ImageView.class);
    target.mImageCount = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'mImageCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPicCoverView = null;
    target.mImageCount = null;

    this.target = null;
  }
}
