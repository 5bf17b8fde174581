/*
 * ButterKnife view binding for ItemNakedCarPriceView. The constructor looks up the required
 * RecyclerView by id in the source view and assigns it to the target's field. unbind clears that
 * field and the target reference, and a second unbind throws IllegalStateException because the
 * target is already null.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class ItemNakedCarPriceView_ViewBinding<T extends ItemNakedCarPriceView> implements Unbinder {
  protected T target;

  @UiThread
  public ItemNakedCarPriceView_ViewBinding(T target, View source) {
    this.target = target;

    target.mCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemViewCarModelRv, "field 'mCardRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCardRecyclerView = null;

    this.target = null;
  }
}
