package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.news.R;

/**
 * Binds ItemDynamicCarView's views by id (and their click handlers); unbind() clears them.
 */
public class ItemDynamicCarView_ViewBinding<T extends ItemDynamicCarView> implements Unbinder {
  protected T target;

  @UiThread
  public ItemDynamicCarView_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCarName = null;

    this.target = null;
  }
}
