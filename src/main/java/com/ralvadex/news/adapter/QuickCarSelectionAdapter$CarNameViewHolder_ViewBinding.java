/*
 * Connects a QuickCarSelectionAdapter.CarNameViewHolder to its icon and name views and releases
 * them again. The constructor fills both fields from the item view, failing with the quoted field
 * name if either id is absent. unbind nulls the fields and the target, so a second call throws
 * IllegalStateException.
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

public class QuickCarSelectionAdapter$CarNameViewHolder_ViewBinding<T extends QuickCarSelectionAdapter.CarNameViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuickCarSelectionAdapter$CarNameViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon_quickCarSelectionName, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name_quickCarSelectionName, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_icon = null;
    target.tv_name = null;

    this.target = null;
  }
}
