/*
 * A ButterKnife binding that fills the title, bottom bar and image strip fields of
 * ItemViewCarAlbum from the given source view by id. unbind sets those fields to null and drops
 * the target.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.MarkReadTextView;

public class ItemViewCarAlbum_ViewBinding<T extends ItemViewCarAlbum> implements Unbinder {
  protected T target;

  @UiThread
  public ItemViewCarAlbum_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing or the view has
    // another type. The quoted field name is used in that message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTitleView'", MarkReadTextView.class);
    target.mBarBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'mBarBottom'", ItemSubViewNewBottom.class);
    target.mItemSubImageView = Utils.findRequiredViewAsType(source, R.id.item_car_image, "field 'mItemSubImageView'", ItemThreeAlbumImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so a second call throws here instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mBarBottom = null;
    target.mItemSubImageView = null;

    this.target = null;
  }
}
