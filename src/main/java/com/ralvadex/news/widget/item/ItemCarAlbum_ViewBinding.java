/*
 * ButterKnife binding for ItemCarAlbum that assigns its six view fields from IDs in source,
 * including the custom title text view and the bottom bar, and nulls them all on unbind.
 * ItemCarAlbum.init builds its image array from three of these fields right after binding, so this
 * constructor has already run when that array is created.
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
import com.ralvadex.news.widget.view.MarkReadTextView;

public class ItemCarAlbum_ViewBinding<T extends ItemCarAlbum> implements Unbinder {
  protected T target;

  @UiThread
  public ItemCarAlbum_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from source or the view found is not of the
    // requested class, so the layout must contain all six views.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTitleView'", MarkReadTextView.class);
    target.mBarBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'mBarBottom'", ItemSubViewNewBottom.class);
    target.mArticleImage0Iv = Utils.findRequiredViewAsType(source, R.id.item_iv0, "field 'mArticleImage0Iv'", ImageView.class);
    target.mArticleImage1Iv = Utils.findRequiredViewAsType(source, R.id.item_iv1, "field 'mArticleImage1Iv'", ImageView.class);
    target.mArticleImage2Iv = Utils.findRequiredViewAsType(source, R.id.item_iv2, "field 'mArticleImage2Iv'", ImageView.class);
    target.mImageCount = Utils.findRequiredViewAsType(source, R.id.item_image_count, "field 'mImageCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mBarBottom = null;
    target.mArticleImage0Iv = null;
    target.mArticleImage1Iv = null;
    target.mArticleImage2Iv = null;
    target.mImageCount = null;

    this.target = null;
  }
}
