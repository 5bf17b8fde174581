/*
 * Fills the four view fields of an ItemOneImageView by looking up each id in a source view, and
 * clears them again on unbind. Every lookup is required, so a layout lacking any of these ids
 * makes construction fail.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.MarkReadTextView;

public class ItemOneImageView_ViewBinding<T extends ItemOneImageView> implements Unbinder {
  protected T target;

  @UiThread
  public ItemOneImageView_ViewBinding(T target, View source) {
    this.target = target;

    target.mArticleTitleTv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleTitleTv, "field 'mArticleTitleTv'", MarkReadTextView.class);
    target.mArticleImageIv = Utils.findRequiredViewAsType(source, R.id.itemViewArticlePictureIv, "field 'mArticleImageIv'", ImageView.class);
    target.mBarBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'mBarBottom'", ItemSubViewNewBottom.class);
    target.mBarBottom2 = Utils.findRequiredViewAsType(source, R.id.bar_bottom_2, "field 'mBarBottom2'", ItemSubViewNewBottom.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mArticleTitleTv = null;
    target.mArticleImageIv = null;
    target.mBarBottom = null;
    target.mBarBottom2 = null;

    // Dropping the reference is what marks these bindings as cleared.
    this.target = null;
  }
}
