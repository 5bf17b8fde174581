/*
 * Connects a QuickCarSelectionAdapter.CarTypeViewHolder to its one text view and releases it
 * again. The constructor fills the field, failing with the quoted name if the id is absent. unbind
 * nulls the field and the target, so a second call throws IllegalStateException.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class QuickCarSelectionAdapter$CarTypeViewHolder_ViewBinding<T extends QuickCarSelectionAdapter.CarTypeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuickCarSelectionAdapter$CarTypeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type_quickCarSelectionType, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_type = null;

    this.target = null;
  }
}
