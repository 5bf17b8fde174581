package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.ralvadex.news.widget.item.ItemViewArticle3;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.news.R;

/**
 * Binds RelatedAlbumAdapter.RaViewHolder's views by id (and their click handlers); unbind() clears them.
 */
public class RelatedAlbumAdapter$RaViewHolder_ViewBinding<T extends RelatedAlbumAdapter.RaViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RelatedAlbumAdapter$RaViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mItem = Utils.findRequiredViewAsType(source, R.id.news_item_view_article, "field 'mItem'", ItemViewArticle3.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItem = null;

    this.target = null;
  }
}
