package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import com.ralvadex.news.widget.view.ImageStyleOneImageView;
import com.ralvadex.news.widget.view.ImageStyleThreeImageView;
import com.ralvadex.news.widget.view.ImageStyleTwoImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.news.R;

/**
 * Binds ItemImageStyleView's views by id (and their click handlers); unbind() clears them.
 */
public class ItemImageStyleView_ViewBinding<T extends ItemImageStyleView> implements Unbinder {
  protected T target;

  @UiThread
  public ItemImageStyleView_ViewBinding(final T target, View source) {
    this.target = target;

    target.mImageCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'mImageCount'", TextView.class);
    target.styleview1 = Utils.findRequiredViewAsType(source, R.id.styleview1, "field 'styleview1'", ImageStyleOneImageView.class);
    target.styleview2 = Utils.findRequiredViewAsType(source, R.id.styleview2, "field 'styleview2'", ImageStyleTwoImageView.class);
    target.styleview3 = Utils.findRequiredViewAsType(source, R.id.styleview3, "field 'styleview3'", ImageStyleThreeImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageCount = null;
    target.styleview1 = null;
    target.styleview2 = null;
    target.styleview3 = null;

    this.target = null;
  }
}
