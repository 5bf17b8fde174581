/*
 * Connects a QualityHotCategoryAdapter.ViewHolder to its card and image views and releases them
 * again. The constructor fills both fields from the item view, failing with the quoted field name
 * if either id is absent, and keeps the holder as target.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class QualityHotCategoryAdapter$ViewHolder_ViewBinding<T extends QualityHotCategoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QualityHotCategoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.new_quality_hot_category_card_cv, "field 'mCardView'", CardView.class);
    target.mItemIv = Utils.findRequiredViewAsType(source, R.id.new_quality_hot_category_card_item_iv, "field 'mItemIv'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCardView = null;
    target.mItemIv = null;

    this.target = null;
  }
}
