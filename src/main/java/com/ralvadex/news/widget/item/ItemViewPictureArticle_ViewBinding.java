package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import com.ralvadex.news.widget.view.MarkReadTextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.news.R;

/**
 * Binds ItemViewPictureArticle's views by id (and their click handlers); unbind() clears them.
 */
public class ItemViewPictureArticle_ViewBinding<T extends ItemViewPictureArticle> implements Unbinder {
  protected T target;

  @UiThread
  public ItemViewPictureArticle_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", MarkReadTextView.class);
    target.mBarBottom = Utils.findRequiredViewAsType(source, R.id.mBarBottom, "field 'mBarBottom'", ItemSubViewNewBottom.class);
    target.mArticleImage0Iv = Utils.findRequiredViewAsType(source, R.id.article_image_0_iv, "field 'mArticleImage0Iv'", ImageView.class);
    target.mArticleImage1Iv = Utils.findRequiredViewAsType(source, R.id.article_image_1_iv, "field 'mArticleImage1Iv'", ImageView.class);
    target.mArticleImage2Iv = Utils.findRequiredViewAsType(source, R.id.article_image_2_iv, "field 'mArticleImage2Iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mBarBottom = null;
    target.mArticleImage0Iv = null;
    target.mArticleImage1Iv = null;
    target.mArticleImage2Iv = null;

    this.target = null;
  }
}
