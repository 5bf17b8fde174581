/*
 * Finds ItemRecommendCarView's RecyclerView and title TextView under the source view and assigns
 * them to its fields, failing if either is missing or has the wrong type; unbind clears them
 * again.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class ItemRecommendCarView_ViewBinding<T extends ItemRecommendCarView> implements Unbinder {
  protected T target;

  @UiThread
  public ItemRecommendCarView_ViewBinding(T target, View source) {
    this.target = target;

    target.mCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemViewCarModelRv, "field 'mCardRecyclerView'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_news_item_view_car_model_title, "field 'mTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works once per binding; a second call throws, because target is cleared at the
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCardRecyclerView = null;
    target.mTitleView = null;

    this.target = null;
  }
}
