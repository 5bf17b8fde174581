/*
 * Binds the relevant car row's views into its ViewHolder by id and releases them again. The
 * constructor assigns the six fields, failing on any missing or mistyped view. unbind nulls the
 * same six fields and throws if the bindings were already cleared.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class RelevantCarLivePopAdapter$ViewHolder_ViewBinding<T extends RelevantCarLivePopAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RelevantCarLivePopAdapter$ViewHolder_ViewBinding(T target, View source) {
    // Kept so unbind knows which holder to clear; it becomes null afterwards.
    this.target = target;

    // The quoted description is used in the error message if the id is absent or the view has
    // another type.
    target.mIvRelevantCarPic = Utils.findRequiredViewAsType(source, R.id.relative_car_iv, "field 'mIvRelevantCarPic'", ImageView.class);
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    target.mTvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'mTvCarPrice'", TextView.class);
    target.mTvCarPriceDown = Utils.findRequiredViewAsType(source, R.id.tv_car_price_down, "field 'mTvCarPriceDown'", TextView.class);
    target.mCarNewTag = Utils.findRequiredViewAsType(source, R.id.relative_car_tag, "field 'mCarNewTag'", TextView.class);
    target.mAskPrice = Utils.findRequiredViewAsType(source, R.id.tv_ask_price, "field 'mAskPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing it again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvRelevantCarPic = null;
    target.mTvCarName = null;
    target.mTvCarPrice = null;
    target.mTvCarPriceDown = null;
    target.mCarNewTag = null;
    target.mAskPrice = null;

    this.target = null;
  }
}
