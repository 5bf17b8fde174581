/*
 * Looks up the six required child views of an ItemSubImageView, the card, the three image cells,
 * the count label and the video badge, and writes them into its protected fields. The lookup order
 * does not matter, because each view is found by its own id. unbind clears every field and drops
 * the target.
 */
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

public class ItemSubImageView_ViewBinding<T extends ItemSubImageView> implements Unbinder {
  protected T target;

  @UiThread
  public ItemSubImageView_ViewBinding(T target, View source) {
    this.target = target;

    target.mArticleImage0Iv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleImage0Iv, "field 'mArticleImage0Iv'", ImageView.class);
    target.mArticleImage1Iv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleImage1Iv, "field 'mArticleImage1Iv'", ImageView.class);
    target.mArticleImage2Iv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleImage2Iv, "field 'mArticleImage2Iv'", ImageView.class);
    target.mArticleImageCountTv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleImageCountTv, "field 'mArticleImageCountTv'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    // The video badge is also required. If the layout lacks iv_has_video, binding fails at
    // construction instead of leaving the field null.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.iv_has_video, "field 'mVideoView'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mArticleImage0Iv = null;
    target.mArticleImage1Iv = null;
    target.mArticleImage2Iv = null;
    target.mArticleImageCountTv = null;
    target.mCardView = null;
    target.mVideoView = null;

    this.target = null;
  }
}
