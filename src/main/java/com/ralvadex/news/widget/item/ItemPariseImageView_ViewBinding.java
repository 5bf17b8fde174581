package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.news.R;

/**
 * Binds ItemPariseImageView's views by id (and their click handlers); unbind() clears them.
 */
public class ItemPariseImageView_ViewBinding<T extends ItemPariseImageView> implements Unbinder {
  protected T target;

  @UiThread
  public ItemPariseImageView_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.image_cardView, "field 'mCardView'", CardView.class);
    target.mImageIv0 = Utils.findRequiredViewAsType(source, R.id.image_iv_0, "field 'mImageIv0'", ImageView.class);
    target.mImageIv1 = Utils.findRequiredViewAsType(source, R.id.image_iv_1, "field 'mImageIv1'", ImageView.class);
    target.mImageIv2 = Utils.findRequiredViewAsType(source, R.id.image_iv_2, "field 'mImageIv2'", ImageView.class);
    target.mImageCount = Utils.findRequiredViewAsType(source, R.id.image_count, "field 'mImageCount'", TextView.class);
    target.mIvHasVideo = Utils.findRequiredViewAsType(source, R.id.iv_hasVideo, "field 'mIvHasVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCardView = null;
    target.mImageIv0 = null;
    target.mImageIv1 = null;
    target.mImageIv2 = null;
    target.mImageCount = null;
    target.mIvHasVideo = null;

    this.target = null;
  }
}
